/*
 * A projectile that starts at the owner's eye and, on each tick, tests its path for a hit, applies
 * damage and moves along its slowing velocity. A hit on anything but the owner sets the synced HIT
 * flag on the server, and the bullet is then discarded. It also goes when it sits inside blocks or
 * water, or after 300 ticks. The constructor sets no velocity, and baseDamage stays 0 until
 * setBaseDamage is called.
 */
package net.quasafen.warmachines.entity.custom;

import net.quasafen.warmachines.entity.ModEntities;
import net.quasafen.warmachines.item.GunItem;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.entity.IEntityWithComplexSpawn;
import net.neoforged.neoforge.event.EventHooks;

public class BulletEntity extends Projectile implements IEntityWithComplexSpawn {

    private GunItem gunItem;

    private float baseDamage;

    private static final EntityDataAccessor<Boolean> HIT = SynchedEntityData.defineId(BulletEntity.class, EntityDataSerializers.BOOLEAN);

    private int hitTick = 0;

    public BulletEntity(EntityType<? extends Projectile> entityType, Level level) {
        super(entityType, level);
    }

    public BulletEntity(Level level, ServerPlayer player){
        super(ModEntities.BULLET_ENTITY.get(), level);
        setOwner(player);

        // Eye position at partial tick 1.0, meaning the player's current position.
        Vec3 eye = player.getEyePosition(1.0f);
        moveTo(eye.x, eye.y, eye.z);
    }

    @Override
    public void tick() {
        super.tick();

        // HIT is synced to clients. hitTick is set only on the server, where it holds the impact
        // tick, so removal follows on the next tick.
        if (entityData.get(HIT) && tickCount >= hitTick){
            discard();
        }

        // Lifetime cap of 300 ticks, which is 15 seconds at 20 ticks per second.
        if (tickCount >= 300){
            this.remove(RemovalReason.DISCARDED);
        }

        Vec3 velocity = this.getDeltaMovement();

        // Casts along this tick's velocity, so fast bullets do not skip past targets between
        // positions.
        HitResult hitresult = ProjectileUtil.getHitResultOnMoveVector(this, (entity) -> this.canHitEntity(entity));

        // A true result from the impact event cancels the hit.
        if (hitresult.getType() != HitResult.Type.MISS && !EventHooks.onProjectileImpact(this, hitresult)){
            this.onHit(hitresult);
        }
        // The next position uses the velocity from before friction, so this tick moves the full
        // distance.
        double nextX = this.getX() + velocity.x;
        double nextY = this.getY() + velocity.y;
        double nextZ = this.getZ() + velocity.z;

        this.updateRotation();

        // Speed drops by 1% per tick: a speed of 3.0 becomes 2.97 after one tick and about 1.1
        // after 100 ticks.
        double friction = 0.99f;

        // Discards only when no block state in the bounding box is air, so a box still partly in
        // air keeps flying.
        if (this.level().getBlockStates(this.getBoundingBox()).noneMatch(BlockBehaviour.BlockStateBase::isAir)) {
            this.discard();

        } else if (this.isInWaterOrBubble()) {
            this.discard();
        } else {
            this.setDeltaMovement(velocity.scale(friction));

            this.setPos(nextX, nextY, nextZ);

        }

    }

    @Override
    protected void onHitEntity(EntityHitResult hitResult) {
        super.onHitEntity(hitResult);
        Entity entity = hitResult.getEntity();
        Entity owner = getOwner();
        // On the client a bullet touching its own owner is ignored; on the server it goes on.
        if (entity == owner && this.level().isClientSide()){
            return;
        }

        LivingEntity livingOwner = owner instanceof LivingEntity ? (LivingEntity)owner : null;

        // The first hit is credited to the owner when the owner is living, otherwise to no
        // attacker.
        boolean isHurt = entity.hurt(this.damageSources().mobProjectile(this, livingOwner), baseDamage);

        if (isHurt){

            if (entity instanceof LivingEntity livingEntity){
                assert livingOwner != null;
                // The first hit's hurt immunity is cleared, so the extra damage is dealt in full.
                livingEntity.invulnerableTime = 0;
                livingEntity.hurt(this.level().damageSources().generic(), baseDamage);
            }

        }

    }

    @Override
    protected void onHit(HitResult hitResult) {
        super.onHit(hitResult);

        if (this.level().isClientSide()) {
            return;
        }

        // Hitting the owner leaves HIT unset, so the bullet keeps flying; block hits always set
        // it.
        if (hitResult.getType() == HitResult.Type.ENTITY && hitResult instanceof EntityHitResult entityHitResult) {
            Entity hitEntity = entityHitResult.getEntity();
            Entity owner = this.getOwner();

            if (owner != hitEntity){
                this.entityData.set(HIT, true);
                this.hitTick = tickCount;
            }
        }
        else {
            this.entityData.set(HIT, true);
            this.hitTick = tickCount;
        }
    }

    @Override
    protected void defineSynchedData() {
        entityData.define(HIT, false);
    }

    /**
     * Used for both damage calls, so a living target can take up to twice this value.
     */
    public void setBaseDamage(float baseDamage){
        this.baseDamage = baseDamage;
    }

    @Override
    public void writeSpawnData(FriendlyByteBuf buffer) {

    }

    @Override
    public void readSpawnData(FriendlyByteBuf additionalData) {

    }
}
