/*
 * Draws the tactical knife item with GeckoLib's item renderer and a fresh TacticalKnifeModel, with
 * no further rendering changes.
 */
package net.quasafen.warmachines.item.client.render;

import net.quasafen.warmachines.item.client.model.TacticalKnifeModel;
import net.quasafen.warmachines.item.custom.TestFolder3.TacticalKnife;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class TacticalKnifeRenderer extends GeoItemRenderer<TacticalKnife>
{
    public TacticalKnifeRenderer()
    {
        super(new TacticalKnifeModel());
    }
}
