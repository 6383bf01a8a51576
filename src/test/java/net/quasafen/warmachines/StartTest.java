/*
 * Checks what loading the mod registered and what new stacks hold after one tick. It reads the
 * game's built-in registries, the payload ids, key mappings, overlays, renderers and client
 * extensions recorded on game.mod, the creative tab listings, and the item tags. ids keeps only
 * the "warmachines" namespace in registry iteration order, so the list comparisons check order as
 * well as content.
 */
package net.quasafen.warmachines;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.quasafen.warmachines.entity.ModEntities;
import net.quasafen.warmachines.item.client.render.AssaultRifleRenderer;
import net.quasafen.warmachines.item.client.render.DoubleActionRevolverRenderer;
import net.quasafen.warmachines.item.client.render.MusketRenderer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;
import org.junit.jupiter.api.Test;

/** Jobs 1 to 3: the mod loads, its creative tabs list their items, and new stacks get their data. */
class StartTest extends GameTest {

    /** The paths of the registry's warmachines entries, in registration order. */
    private static <T> List<String> ids(Registry<T> registry) {
        // The registry's own iteration gives the order, which the assertions below compare
        // exactly.
        List<String> out = new ArrayList<>();
        for (T entry : registry) {
            ResourceLocation id = registry.getKey(entry);
            if (id.getNamespace().equals("warmachines")) out.add(id.getPath());
        }
        return out;
    }

    @Test
    void theHostLoadsEveryPartOfTheMod() {
        assertTrue(game.mod.modInstance instanceof WarMachines);
        // The registry also holds the placeholders, m16 and aug, which the creative tab lists
        // below leave out.
        assertEquals(List.of("ak47_30rnd_magazine", "ak47_75rnd_magazine", "magazine_placeholder", "bullet_placeholder",
                "webley_455", "musket_ball", "ak47", "m16", "webley_mk6", "aug", "1815_enfield_musket",
                "charleville_musket", "aluminium_ingot"), ids(BuiltInRegistries.ITEM));
        assertEquals(List.of("materials_tab", "gun_tab", "ammo_tab"), ids(BuiltInRegistries.CREATIVE_MODE_TAB));
        // Only the count of particle types is checked, not their names.
        assertEquals(2, ids(BuiltInRegistries.PARTICLE_TYPE).size());
        assertEquals(List.of("gun_fire_1"), ids(BuiltInRegistries.SOUND_EVENT));
        assertEquals(List.of("bullet_entity"), ids(BuiltInRegistries.ENTITY_TYPE));
        assertTrue(game.mod.rendererEvent.getRenderers().containsKey(ModEntities.BULLET_ENTITY.get()));
        // Counts only the payload ids in the mod's namespace: 18 of them.
        assertEquals(18, game.mod.payloadIds.stream().filter(id -> id.getNamespace().equals("warmachines")).count());
        assertEquals(List.of("key.warmachines.reload", "key.warmachines.change_fire_mode"),
                game.mod.keyMappings.stream().map(k -> k.getName()).toList());
        assertEquals(List.of("zoom_hud", "ammo_background_hud", "ammo_text_hud", "firemode_hud"),
                game.mod.overlays.stream().filter(id -> id.getNamespace().equals("warmachines")).map(ResourceLocation::getPath).toList());
        // Each gun family gets its own item renderer through the client extensions, which number
        // six in all.
        assertTrue(IClientItemExtensions.of(new ItemStack(item("ak47"))).getCustomRenderer() instanceof AssaultRifleRenderer);
        assertTrue(IClientItemExtensions.of(new ItemStack(item("webley_mk6"))).getCustomRenderer() instanceof DoubleActionRevolverRenderer);
        assertTrue(IClientItemExtensions.of(new ItemStack(item("charleville_musket"))).getCustomRenderer() instanceof MusketRenderer);
        assertEquals(6, game.mod.clientExtensions.size());
    }

    @Test
    void creativeTabsListTheirItemsUnderTheLangTitles() {
        // Each tab listing starts with the title from the lang file, followed by the item ids in
        // the tab's order.
        assertEquals(List.of("War Machines Guns", "warmachines:ak47", "warmachines:1815_enfield_musket",
                "warmachines:charleville_musket", "warmachines:webley_mk6"), game.tab("gun_tab"));
        assertEquals(List.of("War Machines Ammunition", "warmachines:ak47_30rnd_magazine", "warmachines:ak47_75rnd_magazine",
                "warmachines:musket_ball", "warmachines:webley_455"), game.tab("ammo_tab"));
        assertEquals(List.of("War Machines Materials", "warmachines:aluminium_ingot"), game.tab("materials_tab"));
    }

    @Test
    void newGunsAndMagazinesGetTheirDataOnTheFirstTick() {
        // Given in this order, the five stacks fill slots 0 to 4.
        for (String id : List.of("ak47", "charleville_musket", "webley_mk6", "ak47_30rnd_magazine", "ak47_75rnd_magazine")) {
            game.give(id, 1);
        }
        // Before a tick the stacks carry no tag at all.
        assertFalse(game.clientPlayer.getInventory().getItem(0).hasTag());
        game.tick();

        // A rifle starts empty with "nothing" as its magazine and the magazine hidden, and its tag
        // has no "isCocked" key.
        CompoundTag ak47 = game.clientPlayer.getInventory().getItem(0).getTag();
        assertEquals(0, ak47.getInt("internalAmmoCapacity"));
        assertEquals(0, ak47.getInt("maxAmmoCapacity"));
        assertEquals("nothing", ak47.getString("currentMagazine"));
        assertTrue(ak47.getBoolean("magIsHidden"));
        assertFalse(ak47.getBoolean("hasMagazineInserted"));
        assertFalse(ak47.contains("isCocked"));
        CompoundTag musket = game.clientPlayer.getInventory().getItem(1).getTag();
        // contains is needed because getBoolean reads false both for a missing key and for a
        // stored false.
        assertTrue(musket.contains("isCocked"));
        assertFalse(musket.getBoolean("isCocked"));
        assertTrue(game.clientPlayer.getInventory().getItem(2).getTag().getBoolean("magIsHidden"));
        // Magazines start full: 30 and 75 rounds.
        assertEquals(30, game.clientPlayer.getInventory().getItem(3).getTag().getInt("magazineCurrentAmmo"));
        assertEquals(75, game.clientPlayer.getInventory().getItem(4).getTag().getInt("magazineCurrentAmmo"));
    }
}
