/*
 * Draws GunItem4 items with GeckoLib's item renderer, using whatever model the caller passes in
 * instead of building its own.
 */
package net.quasafen.warmachines.item.client.render;

import net.quasafen.warmachines.item.custom.TestFolder4.GunItem4;

import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoItemRenderer;

public class GunItemRenderer extends GeoItemRenderer<GunItem4>
{
    public GunItemRenderer(GeoModel<GunItem4> model) {
        super(model);
    }
}
