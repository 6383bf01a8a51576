// Stand-in for Mojang's com.mojang.blaze3d.platform.InputConstants: only what the mod and the stand-in game call.
package com.mojang.blaze3d.platform;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

/** Keys and mouse buttons as the game names them; key codes are GLFW's (org.lwjgl.glfw.GLFW). */
public class InputConstants {
    private InputConstants() {}

    public enum Type {
        KEYSYM("key.keyboard"),
        MOUSE("key.mouse");

        private final String prefix;
        private final Map<Integer, Key> keys = new HashMap<>();

        Type(String prefix) {
            this.prefix = prefix;
        }

        /** The one Key of this type with that value. */
        public synchronized Key getOrCreate(int value) {
            return keys.computeIfAbsent(value, v -> new Key(keyName(this, v), this, v));
        }

        private static String keyName(Type type, int value) {
            if (value == -1) return "key.keyboard.unknown";
            if (type == MOUSE) {
                return switch (value) {
                    case 0 -> "key.mouse.left";
                    case 1 -> "key.mouse.right";
                    case 2 -> "key.mouse.middle";
                    default -> "key.mouse." + (value + 1);
                };
            }
            // GLFW's printable keys (space, digits, letters...) carry their ASCII code.
            if (type == KEYSYM && value >= 32 && value <= 96) {
                return type.prefix + "." + String.valueOf((char) value).toLowerCase(Locale.ROOT);
            }
            return type.prefix + "." + value;
        }
    }

    public static final class Key {
        private final String name;
        private final Type type;
        private final int value;

        private Key(String name, Type type, int value) {
            this.name = name;
            this.type = type;
            this.value = value;
        }

        public String getName() {
            return name;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Key k && k.type == type && k.value == value;
        }

        @Override
        public int hashCode() {
            return Objects.hash(type, value);
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
