// Stand-in for NeoForge's net.neoforged.neoforge.client.event.InputEvent: only what the mod and the stand-in game call.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.KeyMapping;
import net.minecraft.world.InteractionHand;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

/** Input from the keyboard and mouse, posted on NeoForge.EVENT_BUS on the client. */
public abstract class InputEvent extends Event {
    protected InputEvent() {}

    /** A key pressed (action 1), released (0) or repeated (2); key codes are GLFW's. */
    public static class Key extends InputEvent {
        public Key(int key, int scanCode, int action, int modifiers) {
        }
    }

    /** A mouse button (0 left, 1 right, 2 middle) pressed (action 1) or released (0). */
    public static abstract class MouseButton extends InputEvent {
        protected MouseButton(int button, int action, int modifiers) {
        }

        /** Before the game handles the button; cancelling stops the game's handling. */
        public static class Pre extends MouseButton implements ICancellableEvent {
            public Pre(int button, int action, int modifiers) {
                super(button, action, modifiers);
            }
        }

        /** After the game has handled the button (its state is already set). */
        public static class Post extends MouseButton {
            public Post(int button, int action, int modifiers) {
                super(button, action, modifiers);
            }
        }
    }

    /**
     * The attack (button 0), use (1) or pick-block (2) mapping triggered. Cancelling stops the
     * action; the hand still swings unless setSwingHand(false).
     */
    public static class InteractionKeyMappingTriggered extends InputEvent implements ICancellableEvent {
        private final int button;
        private boolean handSwing = true;

        public InteractionKeyMappingTriggered(int button, KeyMapping keyMapping, InteractionHand hand) {
            this.button = button;
        }

        public void setSwingHand(boolean value) {
            this.handSwing = value;
        }

        public boolean shouldSwingHand() {
            return handSwing;
        }

        public boolean isAttack() {
            return button == 0;
        }
    }
}
