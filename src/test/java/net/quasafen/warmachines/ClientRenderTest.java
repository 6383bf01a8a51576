/*
 * Checks what the client draws and plays while a gun is held: HUD placement at two GUI scales, the
 * shader colour each overlay leaves, magazine, speed-loader and muzzle-flash bones across reload,
 * unload and firing, an unselected gun's inventory render, recoil, and the sprint animations.
 * Results are read from render and hud lists, the renderer's last frame, the held tag and Trace.
 */
package net.quasafen.warmachines;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import com.mojang.blaze3d.systems.RenderSystem;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.client.event.RenderGuiOverlayEvent;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;
import net.neoforged.neoforge.common.NeoForge;
import org.junit.jupiter.api.Test;
import software.bernie.geckolib.renderer.GeoItemRenderer;
import standin.Trace;

/** Jobs 14 to 17: the HUD, the first-person render, recoil and the sprint animations. */
class ClientRenderTest extends GameTest {

    /** Draws a first-person frame and returns how it left the bone: "shown" or "hidden". */
    private String boneAfterFrame(String bone) {
        game.render();
        ItemStack stack = game.clientPlayer.getMainHandItem();
        GeoItemRenderer<?> renderer = (GeoItemRenderer<?>) IClientItemExtensions.of(stack).getCustomRenderer();
        // A frame line starts with the bone name and a space, so a name that only begins another
        // bone's name cannot match; orElseThrow fails the test if the bone is not drawn.
        String line = renderer.lastFrame().stream().filter(l -> l.startsWith(bone + " ")).findFirst().orElseThrow();
        // For a line such as "muzzle_flash shown,..." the text after "muzzle_flash " is split at
        // commas, and the first part, "shown", is returned.
        return line.substring(bone.length() + 1).split(",")[0];
    }

    @Test
    void theHudShowsThePanelAmmoAndFireModeAtGuiScaleTwo() {
        game.give("ak47", 1);
        game.tick();
        game.guiScale(2);
        List<String> hud = game.hud();
        // At GUI scale 2 the panel sits at 383,190 and measures 150x50, with the empty gun's count
        // '0/0' drawn in red.
        assertTrue(hud.contains("  blit: warmachines:textures/ammo/base_ammo_background.png at 383,190 size 150x50 (exists)"));
        assertTrue(hud.contains("  text: '0/0' at 488,212 color ff0000"));
        assertTrue(hud.contains("  blit: warmachines:textures/ammo/semi.png at 433,202 size 26x26 (exists)"));

        game.guiScale(1);
        // At scale 1 the same panel moves to 877,-480 and measures 200x75.
        assertTrue(game.hud().contains("  blit: warmachines:textures/ammo/base_ammo_background.png at 877,-480 size 200x75 (exists)"));

        game.select(1);
        // Slot 1 holds nothing here, so none of the mod's textures or text may be drawn.
        assertFalse(game.hud().stream().anyMatch(line -> line.contains("warmachines:textures") || line.contains("text:")));
    }

    @Test
    void eachHudOverlayLeavesTheShaderColourOpaqueForTheNextOne() {
        game.give("ak47", 1);
        game.tick();
        List<String> left = new ArrayList<>();
        Consumer<RenderGuiOverlayEvent.Post> listener = event -> left.add(event.getOverlay().id() + " " + Arrays.toString(RenderSystem.getShaderColor()));
        NeoForge.EVENT_BUS.addListener(listener);
        try {
            game.hud();
        } finally {
            NeoForge.EVENT_BUS.unregister(listener);
        }
        // Vanilla overlays are filtered out; the mod's four come in registration order, and each
        // leaves opaque white.
        assertEquals(List.of("warmachines:zoom_hud [1.0, 1.0, 1.0, 1.0]", "warmachines:ammo_background_hud [1.0, 1.0, 1.0, 1.0]",
                "warmachines:ammo_text_hud [1.0, 1.0, 1.0, 1.0]", "warmachines:firemode_hud [1.0, 1.0, 1.0, 1.0]"),
                left.stream().filter(line -> line.startsWith("warmachines:")).toList());
    }

    /**
     * Draws the frame that starts the animation R triggered and one n ticks later, whose keyframes
     * send their payloads; the server takes them on the next tick.
     */
    private void playAnimationFrames(int ticks) {
        game.render();
        game.tick(ticks);
        game.render();
        game.tick();
    }

    @Test
    void reloadShowsTheMagazinesBoneAndUnloadHidesIt() {
        giveAndReload("ak47", "ak47_30rnd_magazine", 1);
        // Before any frame of the reload animation is drawn, the inserted magazine's bone is still
        // hidden.
        assertEquals("hidden", boneAfterFrame("ak47_30rnd_magazine"));
        playAnimationFrames(10);
        assertFalse(held().getBoolean("magIsHidden"));
        assertEquals("shown", boneAfterFrame("ak47_30rnd_magazine"));
        // Only the 30-round magazine went in, so the 75-round one stays hidden.
        assertEquals("hidden", boneAfterFrame("ak47_75rnd_magazine"));
        assertTrue(Trace.of("arm").stream().anyMatch(line -> line.startsWith("left at ")));
        assertTrue(Trace.of("arm").stream().anyMatch(line -> line.startsWith("right at ")));

        // 110 ticks is the AK-47's reload time from the tooltip test, and after it the click
        // fires.
        game.tick(110);
        game.click();
        assertEquals("shown", boneAfterFrame("muzzle_flash"));
        // The flash is shown on the first frame after the shot and is gone by the next one.
        assertEquals("hidden", boneAfterFrame("muzzle_flash"));

        game.tick(3);
        game.key('r');
        game.tick();
        playAnimationFrames(10);
        assertTrue(held().getBoolean("magIsHidden"));
        assertEquals(1, count("ak47_30rnd_magazine"));
        assertEquals("hidden", boneAfterFrame("ak47_30rnd_magazine"));
    }

    @Test
    void theSpeedLoaderShowsDuringTheRevolversReload() {
        giveAndReload("webley_mk6", "webley_455", 10);
        assertEquals("hidden", boneAfterFrame("speed_loader"));
        // Two ticks in, the speed loader is shown; ten ticks and one frame later it is hidden
        // again.
        playAnimationFrames(2);
        assertEquals("shown", boneAfterFrame("speed_loader"));
        game.tick(10);
        game.render();
        game.tick();
        assertEquals("hidden", boneAfterFrame("speed_loader"));
    }

    @Test
    void theRevolverDrawnInTheInventoryFollowsItsOwnTag() {
        game.give("webley_mk6", 1);
        game.give("webley_455", 6);
        game.tick();
        game.select(1);
        ItemStack revolver = game.clientPlayer.getInventory().getItem(0);
        GeoItemRenderer<?> renderer = (GeoItemRenderer<?>) IClientItemExtensions.of(revolver).getCustomRenderer();
        // Drawn in the GUI context into a vertex consumer that does nothing, with full-bright
        // light and the no-overlay value, so only the bone states in lastFrame matter.
        renderer.renderByItem(revolver, ItemDisplayContext.GUI, new PoseStack(), type -> new VertexConsumer() {}, 0xF000F0, 0xA0000);
        assertTrue(renderer.lastFrame().stream().anyMatch(line -> line.startsWith("speed_loader hidden")));
    }

    @Test
    void aRifleShotKicksTheViewUp() {
        giveAndReload("ak47", "ak47_30rnd_magazine", 1);
        game.tick(110);
        // A lower pitch means looking further up, so the value after the shot must be smaller.
        float pitch = game.clientPlayer.getXRot();
        game.click();
        game.tick();
        assertTrue(game.clientPlayer.getXRot() < pitch);
    }

    @Test
    void sprintingPlaysTheRunningAnimationsUntilItStops() {
        game.give("ak47", 1);
        game.tick();
        game.render();
        game.sprint(true);
        game.tick();
        game.render();
        game.tick(11);
        game.render();
        game.sprint(false);
        game.tick();
        game.render();
        List<String> running = Trace.of("animation").stream()
                .filter(line -> line.contains(" running ")).map(line -> line.substring(line.indexOf(" running ") + 1)).toList();
        assertEquals(List.of("running plays runningStart", "running plays running", "running stops running"), running);
    }
}
