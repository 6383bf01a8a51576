// Stand-in for NeoForge's net.neoforged.neoforge.client.settings.KeyConflictContext: only what the mod and the stand-in game call.
package net.neoforged.neoforge.client.settings;

import net.minecraft.client.Minecraft;

/** NeoForge's contexts: always, while a screen is open (GUI), or while playing with no screen (IN_GAME). */
public enum KeyConflictContext implements IKeyConflictContext {
    UNIVERSAL {
        @Override
        public boolean isActive() {
            return true;
        }
    },
    GUI {
        @Override
        public boolean isActive() {
            Minecraft mc = Minecraft.getInstance();
            return mc != null && mc.screen != null;
        }
    },
    IN_GAME {
        @Override
        public boolean isActive() {
            return !GUI.isActive();
        }
    }
}
