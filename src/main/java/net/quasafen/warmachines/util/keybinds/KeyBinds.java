/*
 * Declares the mod's client key mappings as static constants. Each pairs a translation key with a
 * default GLFW key in one shared category, and KeyConflictContext.IN_GAME makes them active only
 * during play, not on open screens.
 */
package net.quasafen.warmachines.util.keybinds;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.neoforged.neoforge.client.settings.KeyConflictContext;
import org.lwjgl.glfw.GLFW;

public class KeyBinds {

    public static final String KEY_CATEGORY = "key.category.warmachines.warmachinecategory";
    public static final String KEY_RELOAD = "key.warmachines.reload";
    public static final String KEY_FIRE = "key.warmachines.fire";
    public static final String KEY_RELOAD_TEST = "key.warmachines.reload_test";
    public static final String KEY_FIRE_MODE = "key.warmachines.change_fire_mode";


    /**
     * The defaults are R for reload, O for the reload test and X to change fire mode. Players can
     * rebind a KeyMapping, so code should query the mapping rather than the raw key.
     */
    public static final KeyMapping RELOADING_KEY = new KeyMapping(KEY_RELOAD,
            KeyConflictContext.IN_GAME, InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_R,KEY_CATEGORY);

    public static final KeyMapping TEST_RELOADING_KEY = new KeyMapping(KEY_RELOAD_TEST,
            KeyConflictContext.IN_GAME, InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_O,KEY_CATEGORY);

    public static final KeyMapping CHANGE_FIRE_MODE = new KeyMapping(KEY_FIRE_MODE,
            KeyConflictContext.IN_GAME, InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_X,KEY_CATEGORY);

}
