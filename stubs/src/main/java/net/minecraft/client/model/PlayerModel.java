// Stand-in for Minecraft's net.minecraft.client.model.PlayerModel: only what the mod and the stand-in game call.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

/** The player's model: a biped with wide (Steve) or slim (Alex) arms. */
public class PlayerModel<T extends LivingEntity> extends HumanoidModel<T> {

    public PlayerModel(ModelPart root, boolean slim) {
        super(root);
    }
}
