// Stand-in for Minecraft's net.minecraft.client.KeyMapping: only what the mod and the stand-in game call.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.mojang.blaze3d.platform.InputConstants;

import net.neoforged.neoforge.client.settings.IKeyConflictContext;
import net.neoforged.neoforge.client.settings.KeyConflictContext;

/**
 * A named action bound to a key or mouse button. Each press of the bound key counts one click,
 * which {@link #consumeClick()} takes back one at a time; {@link #isDown()} is whether it is held.
 * Every mapping made is bound at once (the constructor records it under its key).
 */
public class KeyMapping {
    private static final Map<String, KeyMapping> ALL = new LinkedHashMap<>();
    private static final Map<InputConstants.Key, List<KeyMapping>> MAP = new LinkedHashMap<>();

    private final String name;
    private final String category;
    private final IKeyConflictContext keyConflictContext;
    private final InputConstants.Key key;
    private int clickCount;

    public KeyMapping(String name, InputConstants.Type type, int keyCode, String category) {
        this(name, KeyConflictContext.UNIVERSAL, type, keyCode, category);
    }

    public KeyMapping(String name, IKeyConflictContext keyConflictContext, InputConstants.Type inputType,
                      int keyCode, String category) {
        this.name = name;
        this.category = category;
        this.keyConflictContext = keyConflictContext;
        this.key = inputType.getOrCreate(keyCode);
        synchronized (KeyMapping.class) {
            ALL.put(name, this);
            MAP.computeIfAbsent(this.key, k -> new ArrayList<>()).add(this);
        }
    }

    /** A press of that key: one more click on each active mapping bound to it. */
    public static synchronized void click(InputConstants.Key key) {
        for (KeyMapping mapping : bound(key)) {
            if (mapping.keyConflictContext.isActive()) {
                mapping.clickCount++;
            }
        }
    }

    /** That key going down or up: the held state of each mapping bound to it. */
    public static synchronized void set(InputConstants.Key key, boolean down) {
        for (KeyMapping mapping : bound(key)) {
            mapping.setDown(down);
        }
    }

    private static List<KeyMapping> bound(InputConstants.Key key) {
        return List.copyOf(MAP.getOrDefault(key, List.of()));
    }

    /** Takes one counted click; false when none is left. */
    public synchronized boolean consumeClick() {
        if (clickCount == 0) {
            return false;
        }
        clickCount--;
        return true;
    }

    public void setDown(boolean down) {
    }

    public String getName() {
        return name;
    }

    public InputConstants.Key getKey() {
        return key;
    }

    @Override
    public String toString() {
        return name + " (" + key.getName() + ", " + category + ")";
    }
}
