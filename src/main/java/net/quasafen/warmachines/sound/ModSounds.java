/*
 * Keeps the mod's sound events in a deferred register, which fills only after register has been
 * called with the mod event bus; until then GUN_FIRE_1 cannot be resolved.
 */
package net.quasafen.warmachines.sound;

import java.util.function.Supplier;

import net.quasafen.warmachines.WarMachines;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Sound events in the "warmachines" namespace. Each name needs an entry in sounds.json.
 */
public class ModSounds {
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS =
            DeferredRegister.create(BuiltInRegistries.SOUND_EVENT, "warmachines");

    /**
     * A variable-range event, so how far the shot is heard follows the volume it is played at.
     */
    public static final Supplier<SoundEvent> GUN_FIRE_1 = SOUND_EVENTS.register("gun_fire_1",
            () -> SoundEvent.createVariableRangeEvent(WarMachines.location("gun_fire_1")));

    public static void register(IEventBus eventBus) {
        SOUND_EVENTS.register(eventBus);
    }
}
