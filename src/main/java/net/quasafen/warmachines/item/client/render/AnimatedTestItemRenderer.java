/*
 * Draws the animated test item with GeckoLib's item renderer and a new AnimatedTestItemModel,
 * adding no behaviour of its own.
 */
package net.quasafen.warmachines.item.client.render;

import net.quasafen.warmachines.item.client.model.AnimatedTestItemModel;
import net.quasafen.warmachines.item.custom.TestFolder3.AnimatedTestItem;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class AnimatedTestItemRenderer extends GeoItemRenderer<AnimatedTestItem> {
    public AnimatedTestItemRenderer() {
        super(new AnimatedTestItemModel());
    }
}
