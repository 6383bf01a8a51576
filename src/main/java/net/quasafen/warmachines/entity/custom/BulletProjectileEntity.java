package net.quasafen.warmachines.entity.custom;

import net.quasafen.warmachines.entity.ModEntities;
import net.quasafen.warmachines.item.custom.TestFolder4.GunItem4;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.network.NetworkHooks;

/**
 * Moves itself each tick by its own velocity. It is removed after a recorded hit, after 300 ticks,
 * when the block check fails, or in water.
 */
public class BulletProjectileEntity extends Projectile {
    /**
     * Damage for the first hit on an entity. Callers can change it through setBaseDamage.
     */
    private float baseDamage = 2.00f;
    /**
     * Synced flag, so the client also sees that the bullet has hit something.
     */
    private static final EntityDataAccessor<Boolean> HIT = SynchedEntityData.m_135353_(BulletProjectileEntity.class, EntityDataSerializers.f_135035_);

    /**
     * Tick count when the hit was recorded on the server. It stays 0 on the client.
     */
    private int hitTick = 0;

    public BulletProjectileEntity(EntityType<? extends Projectile> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    /**
     * Sets the owner and the start point but no motion. The caller must give the bullet its
     * velocity.
     */
    public BulletProjectileEntity(Level level, Player player) {
        super(ModEntities.BULLET_PROJECTILE.get(), level);

        // Set the owner of the bullet
        m_5602_(player);

        // Set the start position (same as player's eye position)
        Vec3 startPos = player.m_20299_(1.0F);
        m_6027_(startPos.f_82479_, startPos.f_82480_, startPos.f_82481_);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        // hitTick is never above the current tick count, so removal comes on the first tick after
        // HIT is set. On the client hitTick stays 0, so the synced flag alone triggers removal
        // there.
        if(f_19804_.m_135370_(HIT) && f_19797_ >= hitTick)
        {
            m_146870_();
        }
        // 300 ticks is 15 seconds at 20 ticks per second.
        if (this.f_19797_ >= 300)m_142687_(RemovalReason.DISCARDED);
        // Captured before the hit check so the step below uses this tick's velocity.
        Vec3 moveVec = m_20184_();

        HitResult hitresult = ProjectileUtil.m_278158_(this, this::m_5603_);

        // Impact is handled only for a real hit that the Forge event did not cancel.
        if (hitresult.m_6662_() != HitResult.Type.MISS && !net.minecraftforge.event.ForgeEventFactory.onProjectileImpact(this, hitresult)) {
            this.m_6532_(hitresult);
        }

        // The next position is the current one plus one tick of velocity, e.g. x 10.0 + 1.5 =
        // 11.5.
        double nextX = this.m_20185_() + moveVec.f_82479_;
        double nextY = this.m_20186_() + moveVec.f_82480_;
        double nextZ = this.m_20189_() + moveVec.f_82481_;

        m_37283_();

        // Removal here or in water happens before the move, so the bullet does not take this
        // tick's step.
        if(m_9236_().m_45556_(m_20191_()).noneMatch(BlockBehaviour.BlockStateBase::m_60795_)) {
            m_146870_();
        } else if(this.m_20072_()) {
            m_146870_();
        } else {
            // Velocity shrinks 1% per tick. After 100 ticks about 0.366 of the start speed remains
            // (0.99^100).
            this.m_20256_(moveVec.m_82490_(0.99F));
            this.m_6034_(nextX, nextY, nextZ);
        }
    }

    @Override
    protected void m_5790_(EntityHitResult entityHitResult) {
        super.m_5790_(entityHitResult);

        Entity entity = entityHitResult.m_82443_();
        Entity owner = m_19749_();

        // The owner is passed as attacker only when it is a living entity; otherwise the attacker
        // is null.
        if (entity != owner || !m_9236_().m_5776_()) {
            // Use the owner as the attacker only if it is a LivingEntity
            LivingEntity livingOwner = owner instanceof LivingEntity ? (LivingEntity) owner : null;

            // Apply damage to the entity being hit
            boolean isHurt = entity.m_6469_(this.m_269291_().m_269299_(this, livingOwner), this.baseDamage);

            if (isHurt && entity instanceof LivingEntity livingEntity) {

                assert livingOwner != null;

                // Extra damage from the gun held by the shooter
                if (livingOwner instanceof Player player) {
                    ItemStack stack = player.m_21120_(InteractionHand.MAIN_HAND);
                    if (stack.m_41720_() instanceof GunItem4 gun) {
                        // Clear the hurt immunity from the first hit so the extra damage is not dropped
                        livingEntity.f_19802_ = 0;
                        livingEntity.m_6469_(m_9236_().m_269111_().m_269264_(), gun.getBulletDamage());
                    }
                }
            }
        }
    }

    @Override
    protected void m_6532_(HitResult pResult) {
        super.m_6532_(pResult);

        // Server only. The flag then reaches the client through synced data.
        if (!m_9236_().m_5776_()) {
            if (pResult.m_6662_() == HitResult.Type.ENTITY && pResult instanceof EntityHitResult entityHitResult) {
                // Cast pResult to EntityHitResult if it's a EntityHitResult
                Entity hitEntity = entityHitResult.m_82443_();
                Entity shooter = m_19749_(); // The player who fired the shot

                // Check if the hit entity is not the shooter
                if (shooter != hitEntity) {
                    // Only set the HIT flag and hitTick if a valid entity is hit
                    this.f_19804_.m_135381_(HIT, true);
                    // Hitting the shooter records nothing, so the bullet keeps flying.
                    this.hitTick = f_19797_;
                }
            } else {
                // If the hit result is not an EntityHitResult (e.g., hit a block), handle it
                this.f_19804_.m_135381_(HIT, true);
                // Any result that is not an entity, such as a block, always ends the bullet.
                this.hitTick = this.f_19797_;
            }
        }
    }


    @Override
    protected void m_8097_() {
        // HIT must be defined with a default here before anything reads or writes it.
        this.f_19804_.m_135372_(HIT, false);
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    /**
     * No bounds are checked. The value is used on the next entity hit.
     */
    public void setBaseDamage(float baseDamage) {
        this.baseDamage = baseDamage;
    }

}
