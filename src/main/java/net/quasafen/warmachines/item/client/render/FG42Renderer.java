/*
 * Draws the FG42 item with GeckoLib's item renderer and an FG42Model created for each renderer
 * instance, adding nothing else.
 */
package net.quasafen.warmachines.item.client.render;

import net.quasafen.warmachines.item.client.model.FG42Model;
import net.quasafen.warmachines.item.custom.TestFolder1.FG42;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class FG42Renderer extends GeoItemRenderer<FG42>
{
    public FG42Renderer()
    {
        super(new FG42Model());
    }
}
