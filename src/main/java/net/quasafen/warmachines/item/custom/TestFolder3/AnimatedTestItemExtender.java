/*
 * Specializes AnimatedTestItem with fixed animation names and a client renderer. The overridden
 * getters return literals, so they yield real names even while the parent's field initializers
 * run, which happens before this constructor's body.
 */
package net.quasafen.warmachines.item.custom.TestFolder3;

import java.util.function.Consumer;

import net.quasafen.warmachines.item.client.render.AnimatedTestItemExtenderRenderer;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.item.Item;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

public class AnimatedTestItemExtender extends AnimatedTestItem{
    public AnimatedTestItemExtender(Item.Properties pProperties) {
        super(pProperties);
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            private AnimatedTestItemExtenderRenderer renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {

                // Created on the first request and reused afterwards.
                if (renderer == null) {
                    renderer = new AnimatedTestItemExtenderRenderer();
                }

                return renderer;
            }
        });
    }

    @Override
    public String getFire1AnimationName() {
        // Serves both as the trigger name and as the animation that AUTO_FIRE plays.
        return "auto_fire";
    }

    @Override
    public String getEmptyReload1AnimationName() {
        return "empty_reload_auto";
    }
}
