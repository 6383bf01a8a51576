/*
 * Draws a GunItem with GeckoLib's default item rendering through a new TwoHandedGunModel, adding
 * no behaviour of its own.
 */
package net.quasafen.warmachines.item.client.render;

import net.quasafen.warmachines.item.GunItem;
import net.quasafen.warmachines.item.client.model.TwoHandedGunModel;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class TestRenderer extends GeoItemRenderer<GunItem> {

    public TestRenderer() {
        super(new TwoHandedGunModel());
    }
}
