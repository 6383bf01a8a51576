// Stand-in only: not a host class. The stand-in game: one JVM holding the client (Minecraft.getInstance())
// and an integrated server, as singleplayer does, driven tick by tick by the example and the tests.
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ServerItemCooldowns;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.event.RenderGuiOverlayEvent;
import net.neoforged.neoforge.client.event.RenderHandEvent;
import net.neoforged.neoforge.client.event.ViewportEvent;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;
import net.neoforged.neoforge.client.gui.overlay.ExtendedGui;
import net.neoforged.neoforge.client.gui.overlay.NamedGuiOverlay;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.TickEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.registration.NetworkRegistry;
import org.lwjgl.glfw.GLFW;

/**
 * The game a player's session runs in. {@link #start()} loads the mod (once per JVM) and joins a fresh
 * world: the client's LocalPlayer in a ClientLevel and the integrated server's ServerPlayer in a
 * ServerLevel. Commands act as the player's input; {@link #tick(int)} runs game ticks. What happens
 * (chat, sounds, particles, animations, draws) is recorded in {@link Trace}; the methods return what
 * a command asks for.
 */
public final class StandInGame {
    /** Light and overlay values the real client passes for a fully lit first-person item. */
    private static final int FULL_BRIGHT = 0xF000F0;
    private static final int NO_OVERLAY = 0xA0000;

    /** Nothing is drawn for real: every render type gets the same vertex sink. */
    private static final VertexConsumer VERTICES = new VertexConsumer() {};

    private static ModLoader loaded;

    public final ModLoader mod;
    public final Minecraft minecraft;
    public final ClientLevel clientLevel;
    public final LocalPlayer clientPlayer;
    public final ServerLevel serverLevel;
    public final ServerPlayer serverPlayer;
    /** The HUD the overlays draw for. */
    private final ExtendedGui gui;

    /** Per container slot, the server stack as last sent to the client. */
    private final ItemStack[] synced;
    private int syncedSelected;
    /** The player state last sent to the server (vanilla sends rotation, sprint, sneak and slot on change). */
    private PlayerState sentState;

    private StandInGame(ModLoader mod, Minecraft minecraft) {
        this.mod = mod;
        this.minecraft = minecraft;
        this.gui = new ExtendedGui(minecraft);
        this.serverLevel = new ServerLevel();
        this.serverPlayer = new ServerPlayer(serverLevel);
        this.serverPlayer.moveTo(0.5, 64.0, 0.5, 0.0F, 0.0F);
        this.clientLevel = new ClientLevel();
        this.clientPlayer = new LocalPlayer(minecraft, clientLevel);
        this.clientPlayer.moveTo(0.5, 64.0, 0.5, 0.0F, 0.0F);
        this.synced = new ItemStack[serverPlayer.getInventory().getContainerSize()];
        java.util.Arrays.fill(synced, ItemStack.EMPTY);
    }

    /**
     * Starts the game: the client, the mod (loaded on the first start only: registries fill once per
     * JVM), the integrated server and the player's login.
     */
    public static synchronized StandInGame start() {
        ModLoader.quietBusLogging();
        PacketDistributor.SERVERBOUND.clear();
        PacketDistributor.CLIENTBOUND.clear();
        Screen.setShiftDown(false);
        Minecraft minecraft = new Minecraft();
        if (loaded == null) {
            loaded = ModLoader.load();
        } else {
            loaded.registerKeyMappings(minecraft);
        }
        minecraft.getEntityRenderDispatcher().createRenderers(loaded.rendererEvent.getRenderers());
        StandInGame game = new StandInGame(loaded, minecraft);
        game.serverLevel.addNewPlayer(game.serverPlayer);
        minecraft.level = game.clientLevel;
        minecraft.player = game.clientPlayer;
        game.clientLevel.addFreshEntity(game.clientPlayer);
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(game.serverPlayer));
        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingIn(game.clientPlayer));
        game.syncToClient();
        game.sentState = game.currentState();
        return game;
    }

    // ---- input -------------------------------------------------------------------------------

    /** As /give: the item (id with or without namespace) goes into the server player's inventory, and the change reaches the client. */
    public boolean give(String id, int count) {
        Item item = item(id);
        boolean all = true;
        while (count > 0) {
            int n = Math.min(count, item.getMaxStackSize());
            all &= serverPlayer.getInventory().add(new ItemStack(item, n));
            count -= n;
        }
        syncToClient();
        return all;
    }

    /** Selects a hotbar slot (0-8) on the client; the server learns it on the next tick. */
    public void select(int slot) {
        if (slot < 0 || slot > 8) throw new IllegalArgumentException("hotbar slot 0-8: " + slot);
        clientPlayer.getInventory().selected = slot;
    }

    /** Swaps main and off hand (the F key): the server does it and the client gets the result. */
    public void swap() {
        PacketDistributor.SERVERBOUND.add(new SwapHands());
    }

    /** Presses and releases a letter or digit key. */
    public void key(char c) {
        key((int) Character.toUpperCase(c));
    }

    /** Presses and releases a key (a GLFW key code): its mappings are clicked and InputEvent.Key is posted for both. */
    public void key(int glfwKey) {
        InputConstants.Key key = InputConstants.Type.KEYSYM.getOrCreate(glfwKey);
        KeyMapping.set(key, true);
        KeyMapping.click(key);
        NeoForge.EVENT_BUS.post(new InputEvent.Key(glfwKey, 0, GLFW.GLFW_PRESS, 0));
        KeyMapping.set(key, false);
        NeoForge.EVENT_BUS.post(new InputEvent.Key(glfwKey, 0, GLFW.GLFW_RELEASE, 0));
    }

    /** Left mouse button down: the mouse state, InputEvent.MouseButton.Pre/Post and the attack key mapping. */
    public void press() {
        mouse(GLFW.GLFW_MOUSE_BUTTON_LEFT, true);
    }

    /** Left mouse button up. */
    public void release() {
        mouse(GLFW.GLFW_MOUSE_BUTTON_LEFT, false);
    }

    /** Press, one tick, release. */
    public void click() {
        press();
        tick(1);
        release();
    }

    /** Right click: press and release the right mouse button, which triggers use. */
    public void use() {
        mouse(GLFW.GLFW_MOUSE_BUTTON_RIGHT, true);
        mouse(GLFW.GLFW_MOUSE_BUTTON_RIGHT, false);
    }

    private void mouse(int button, boolean down) {
        int action = down ? GLFW.GLFW_PRESS : GLFW.GLFW_RELEASE;
        if (NeoForge.EVENT_BUS.post(new InputEvent.MouseButton.Pre(button, action, 0)).isCanceled()) return;
        if (button == GLFW.GLFW_MOUSE_BUTTON_LEFT) minecraft.mouseHandler.setLeftPressed(down);
        if (button == GLFW.GLFW_MOUSE_BUTTON_RIGHT) minecraft.mouseHandler.setRightPressed(down);
        InputConstants.Key key = InputConstants.Type.MOUSE.getOrCreate(button);
        KeyMapping.set(key, down);
        NeoForge.EVENT_BUS.post(new InputEvent.MouseButton.Post(button, action, 0));
        if (down && button == GLFW.GLFW_MOUSE_BUTTON_LEFT) startAttack();
        if (down && button == GLFW.GLFW_MOUSE_BUTTON_RIGHT) startUseItem();
    }

    /** As the client's startAttack: the mapping event first; a cancelled one may still swing. Nothing is targeted (all air), so an attack misses. */
    private void startAttack() {
        InputEvent.InteractionKeyMappingTriggered event = new InputEvent.InteractionKeyMappingTriggered(
                GLFW.GLFW_MOUSE_BUTTON_LEFT, minecraft.options.keyAttack, InteractionHand.MAIN_HAND);
        if (NeoForge.EVENT_BUS.post(event).isCanceled()) {
            if (event.shouldSwingHand()) Trace.add("swing", "main hand");
            return;
        }
        Trace.add("attack", "miss with " + describe(clientPlayer.getMainHandItem()));
        Trace.add("swing", "main hand");
    }

    /** As the client's startUseItem for the main hand: the item's use on the client, then (queued) on the server. */
    private void startUseItem() {
        InteractionHand hand = InteractionHand.MAIN_HAND;
        InputEvent.InteractionKeyMappingTriggered event = new InputEvent.InteractionKeyMappingTriggered(
                GLFW.GLFW_MOUSE_BUTTON_RIGHT, minecraft.options.keyUse, hand);
        if (NeoForge.EVENT_BUS.post(event).isCanceled()) {
            if (event.shouldSwingHand()) Trace.add("swing", "main hand");
            return;
        }
        ItemStack stack = clientPlayer.getItemInHand(hand);
        if (stack.isEmpty()) return;
        stack.getItem().use(clientLevel, clientPlayer, hand);
        PacketDistributor.SERVERBOUND.add(new UseItem(hand));
    }

    /** Sneaking (SHIFT as the sneak key) on the client; the server learns it on the next tick. */
    public void sneak(boolean on) {
        clientPlayer.setShiftKeyDown(on);
    }

    /** Sprinting on the client; the server learns it on the next tick. */
    public void sprint(boolean on) {
        clientPlayer.setSprinting(on);
    }

    /** SHIFT held for screens (tooltips' Screen.hasShiftDown()). */
    public void shift(boolean on) {
        Screen.setShiftDown(on);
    }

    /** Turns the player (degrees); the server learns it on the next tick. */
    public void look(float yaw, float pitch) {
        clientPlayer.setYRot(yaw);
        clientPlayer.setXRot(pitch);
    }

    /** A 20-health zombie on the server, the given distance straight ahead of the player (horizontally), facing them. */
    public Zombie spawnZombie(double distance) {
        float yaw = serverPlayer.getYRot();
        double rad = Math.toRadians(yaw);
        Vec3 ahead = new Vec3(-Math.sin(rad), 0.0, Math.cos(rad)).scale(distance);
        Zombie zombie = new Zombie(serverLevel);
        zombie.moveTo(serverPlayer.getX() + ahead.x, serverPlayer.getY(), serverPlayer.getZ() + ahead.z, yaw + 180.0F, 0.0F);
        serverLevel.addFreshEntity(zombie);
        return zombie;
    }

    public void guiScale(int scale) {
        minecraft.options.guiScale().set(scale);
    }

    public void fullscreen(boolean on) {
        minecraft.options.fullscreen().set(on);
    }

    // ---- ticks -------------------------------------------------------------------------------

    /** Runs n game ticks: the client tick, the server tick, then what changed on the server goes to the client. */
    public void tick(int n) {
        for (int i = 0; i < n; i++) {
            clientTick();
            serverTick();
            syncToClient();
        }
    }

    public void tick() {
        tick(1);
    }

    private void clientTick() {
        NeoForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        PlayerState state = currentState();
        if (!state.equals(sentState)) {
            PacketDistributor.SERVERBOUND.add(state);
            sentState = state;
        }
        clientPlayer.tickCount++;
        NeoForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        clientPlayer.getCooldowns().tick();
    }

    private void serverTick() {
        CustomPacketPayload payload;
        while ((payload = PacketDistributor.SERVERBOUND.poll()) != null) {
            if (payload instanceof ServerAction action) {
                action.apply(this);
            } else {
                NetworkRegistry.handleServerbound(payload, serverPlayer);
            }
        }
        for (ServerPlayer player : serverLevel.players()) {
            player.getInventory().tick();
        }
        serverLevel.tick();
        for (ServerPlayer player : serverLevel.players()) {
            player.getCooldowns().tick();
        }
    }

    /** Sends the client what changed on the server: inventory slots (copies), the selected slot, cooldowns, payloads, chat. */
    public void syncToClient() {
        Inventory server = serverPlayer.getInventory();
        Inventory client = clientPlayer.getInventory();
        for (int slot = 0; slot < synced.length; slot++) {
            ItemStack now = server.getItem(slot);
            if (!ItemStack.matches(now, synced[slot])) {
                synced[slot] = now.copy();
                client.setItem(slot, now.copy());
            }
        }
        if (server.selected != syncedSelected) {
            syncedSelected = server.selected;
            client.selected = server.selected;
        }
        ServerItemCooldowns cooldowns = (ServerItemCooldowns) serverPlayer.getCooldowns();
        for (Map.Entry<Item, Integer> started : cooldowns.startedCooldowns) {
            if (started.getValue() > 0) {
                clientPlayer.getCooldowns().addCooldown(started.getKey(), started.getValue());
            } else {
                clientPlayer.getCooldowns().removeCooldown(started.getKey());
            }
        }
        cooldowns.startedCooldowns.clear();
        CustomPacketPayload payload;
        while ((payload = PacketDistributor.CLIENTBOUND.poll()) != null) {
            NetworkRegistry.handleClientbound(payload, clientPlayer);
        }
        for (Component line : serverPlayer.pendingChat) {
            Trace.add("chat", line.getString());
        }
        serverPlayer.pendingChat.clear();
    }

    // ---- what the player sees ----------------------------------------------------------------

    /** The client's inventory, one line per filled slot: slot, id, count, tag (41 slots; 36-39 armour, 40 off hand). */
    public List<String> inventory() {
        return inventory(clientPlayer);
    }

    private static List<String> inventory(Player player) {
        Inventory inv = player.getInventory();
        List<String> out = new ArrayList<>();
        for (int slot = 0; slot < inv.getContainerSize(); slot++) {
            ItemStack stack = inv.getItem(slot);
            if (stack.isEmpty()) continue;
            String mark = slot == inv.selected ? " (selected)" : slot == Inventory.SLOT_OFFHAND ? " (off hand)" : "";
            out.add("slot " + slot + mark + ": " + id(stack.getItem()) + " x" + stack.getCount()
                    + (stack.hasTag() ? " " + stack.getTag() : ""));
        }
        return out;
    }

    /** The main-hand stack's tooltip lines, as the client shows them (SHIFT as set by {@link #shift(boolean)}). */
    public List<String> tooltip() {
        ItemStack stack = clientPlayer.getMainHandItem();
        List<String> out = new ArrayList<>();
        if (stack.isEmpty()) return out;
        for (Component line : stack.getTooltipLines(clientPlayer, TooltipFlag.NORMAL)) {
            out.add(line.getString());
        }
        return out;
    }

    /**
     * Draws the GUI: each overlay (vanilla's and the mod's, in registered order) behind
     * RenderGuiOverlayEvent.Pre, followed by .Post. Returns the overlays and what each drew.
     */
    public List<String> hud() {
        GuiGraphics graphics = new GuiGraphics(minecraft);
        int width = minecraft.getWindow().getGuiScaledWidth();
        int height = minecraft.getWindow().getGuiScaledHeight();
        List<String> out = new ArrayList<>();
        out.add("gui " + width + "x" + height + " (scale " + (int) minecraft.getWindow().getGuiScale() + ")");
        for (NamedGuiOverlay overlay : mod.overlayEvent.getOverlays()) {
            int mark = Trace.all().size();
            RenderGuiOverlayEvent.Pre pre = new RenderGuiOverlayEvent.Pre(minecraft.getWindow(), graphics, 0.0F, overlay);
            if (NeoForge.EVENT_BUS.post(pre).isCanceled()) {
                out.add(overlay.id() + ": skipped (Pre cancelled)");
                continue;
            }
            overlay.overlay().render(gui, graphics, 0.0F, width, height);
            NeoForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(minecraft.getWindow(), graphics, 0.0F, overlay));
            List<Trace.Entry> drawn = since(mark);
            out.add(overlay.id() + ":" + (drawn.isEmpty() ? " nothing" : ""));
            for (Trace.Entry e : drawn) out.add("  " + e);
        }
        return out;
    }

    /** This frame's field of view: ViewportEvent.ComputeFov from the options' FOV. */
    public double fov() {
        ViewportEvent.ComputeFov event = new ViewportEvent.ComputeFov(minecraft.gameRenderer,
                minecraft.gameRenderer.getMainCamera(), 0.0, minecraft.options.fov().get(), true);
        NeoForge.EVENT_BUS.post(event);
        return event.getFOV();
    }

    /**
     * Draws a frame's first-person hands: RenderHandEvent for each hand; a hand not cancelled draws its
     * item, one whose item model has the builtin/entity parent through its custom renderer. Returns
     * the draws (bones, arms, hands).
     */
    public List<String> render() {
        int mark = Trace.all().size();
        NeoForge.EVENT_BUS.post(new TickEvent.RenderTickEvent(TickEvent.Phase.START, 0.0F));
        double fov = fov();
        renderHand(InteractionHand.MAIN_HAND);
        renderHand(InteractionHand.OFF_HAND);
        NeoForge.EVENT_BUS.post(new TickEvent.RenderTickEvent(TickEvent.Phase.END, 0.0F));
        List<String> out = new ArrayList<>();
        out.add("fov: " + fov);
        for (Trace.Entry e : since(mark)) out.add(e.toString());
        return out;
    }

    private void renderHand(InteractionHand hand) {
        String which = hand == InteractionHand.MAIN_HAND ? "main" : "off";
        ItemStack stack = clientPlayer.getItemInHand(hand);
        PoseStack poseStack = new PoseStack();
        MultiBufferSource buffers = renderType -> VERTICES;
        RenderHandEvent event = new RenderHandEvent(hand, poseStack, buffers, FULL_BRIGHT, 0.0F,
                clientPlayer.getXRot(), 0.0F, 0.0F, stack);
        if (NeoForge.EVENT_BUS.post(event).isCanceled()) {
            Trace.add("hand", which + " skipped");
            return;
        }
        if (stack.isEmpty()) {
            if (hand == InteractionHand.MAIN_HAND) Trace.add("hand", "main draws the bare arm");
            return;
        }
        String id = id(stack.getItem());
        if (!isBuiltinEntityModel(stack.getItem())) {
            Trace.add("hand", which + " draws " + id + " (item model)");
            return;
        }
        Trace.add("hand", which + " draws " + id);
        BlockEntityWithoutLevelRenderer renderer = IClientItemExtensions.of(stack).getCustomRenderer();
        ItemDisplayContext context = hand == InteractionHand.MAIN_HAND
                ? ItemDisplayContext.FIRST_PERSON_RIGHT_HAND : ItemDisplayContext.FIRST_PERSON_LEFT_HAND;
        renderer.renderByItem(stack, context, poseStack, buffers, FULL_BRIGHT, NO_OVERLAY);
    }

    /** Whether assets/&lt;ns&gt;/models/item/&lt;path&gt;.json has the "builtin/entity" parent. */
    public static boolean isBuiltinEntityModel(Item item) {
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(item);
        if (id == null) return false;
        String path = "assets/" + id.getNamespace() + "/models/item/" + id.getPath() + ".json";
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) loader = StandInGame.class.getClassLoader();
        try (InputStream in = loader.getResourceAsStream(path)) {
            if (in == null) return false;
            JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            JsonElement parent = json.get("parent");
            if (parent == null) return false;
            String p = parent.getAsString();
            return p.equals("builtin/entity") || p.equals("minecraft:builtin/entity");
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }

    /** The server's entities: type, id, position and, for living ones, health. */
    public List<String> entities() {
        List<String> out = new ArrayList<>();
        for (Entity e : serverLevel.getAllEntities()) {
            String line = BuiltInRegistries.ENTITY_TYPE.getKey(e.getType()) + " #" + e.getId()
                    + String.format(Locale.ROOT, " at %.2f,%.2f,%.2f", e.getX(), e.getY(), e.getZ());
            line += String.format(Locale.ROOT, " facing %.1f,%.1f", e.getYRot(), e.getXRot());
            if (e instanceof LivingEntity living) line += String.format(Locale.ROOT, " health %.1f", living.getHealth());
            if (e.isRemoved()) line += " (removed)";
            out.add(line);
        }
        return out;
    }

    /** A creative tab (id with or without namespace): its title, then its items in order. */
    public List<String> tab(String id) {
        CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.get(location(id));
        if (tab == null) throw new IllegalArgumentException("no creative tab " + id);
        tab.buildContents(new CreativeModeTab.ItemDisplayParameters(false));
        List<String> out = new ArrayList<>();
        out.add(tab.getDisplayName().getString());
        for (ItemStack stack : tab.getDisplayItems()) {
            out.add(id(stack.getItem()) + (stack.getCount() != 1 ? " x" + stack.getCount() : ""));
        }
        return out;
    }

    /**
     * What the host loaded for the mod: its items, creative tabs, particle types, entity types (with
     * their renderers), sounds, payloads, key mappings, GUI overlays and custom item renderers.
     */
    public List<String> describe() {
        List<String> out = new ArrayList<>();
        out.add("mod " + mod.modId + " (" + mod.modInstance.getClass().getName() + ")");
        out.add("items: " + ids(BuiltInRegistries.ITEM.keySet()));
        out.add("creative tabs: " + ids(BuiltInRegistries.CREATIVE_MODE_TAB.keySet()));
        out.add("particle types: " + ids(BuiltInRegistries.PARTICLE_TYPE.keySet()));
        List<String> types = new ArrayList<>();
        for (ResourceLocation id : BuiltInRegistries.ENTITY_TYPE.keySet()) {
            if (!id.getNamespace().equals(mod.modId)) continue;
            EntityType<?> type = BuiltInRegistries.ENTITY_TYPE.get(id);
            Object renderer = mod.rendererEvent.getRenderers().containsKey(type)
                    ? minecraft.getEntityRenderDispatcher().getRenderer(type.create(clientLevel)) : null;
            types.add(id.getPath() + (renderer != null ? " (renderer " + renderer.getClass().getSimpleName() + ")" : " (no renderer)"));
        }
        out.add("entity types: " + String.join(" ", types));
        out.add("sound events: " + ids(BuiltInRegistries.SOUND_EVENT.keySet()));
        out.add("payloads: " + ids(mod.payloadIds));
        List<String> keys = new ArrayList<>();
        for (KeyMapping k : mod.keyMappings) keys.add(k.getName() + "=" + k.getKey().getName());
        out.add("key mappings: " + String.join(" ", keys));
        out.add("overlays: " + ids(mod.overlays));
        List<String> renderers = new ArrayList<>();
        for (Map.Entry<Item, IClientItemExtensions> e : mod.clientExtensions.entrySet()) {
            renderers.add(BuiltInRegistries.ITEM.getKey(e.getKey()).getPath() + "=" + e.getValue().getCustomRenderer().getClass().getSimpleName());
        }
        out.add("custom renderers: " + String.join(" ", renderers));
        return out;
    }

    /** The ids in the mod's namespace, by path, space-separated. */
    private String ids(java.util.Collection<ResourceLocation> ids) {
        List<String> out = new ArrayList<>();
        for (ResourceLocation id : ids) {
            if (id.getNamespace().equals(mod.modId)) out.add(id.getPath());
        }
        return String.join(" ", out);
    }

    // ---- accessors and helpers ---------------------------------------------------------------

    /** A registered item by id; a bare id is in the mod's namespace, else in minecraft's. */
    public Item item(String id) {
        ResourceLocation loc = location(id);
        if (!BuiltInRegistries.ITEM.containsKey(loc) && id.indexOf(':') < 0) loc = new ResourceLocation(id);
        Item item = BuiltInRegistries.ITEM.get(loc);
        if (item == null || !BuiltInRegistries.ITEM.containsKey(loc)) throw new IllegalArgumentException("no item " + id);
        return item;
    }

    private ResourceLocation location(String id) {
        return id.indexOf(':') >= 0 ? new ResourceLocation(id) : new ResourceLocation(mod.modId, id);
    }

    private static String id(Item item) {
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(item);
        return id == null ? String.valueOf(item) : id.toString();
    }

    private static String describe(ItemStack stack) {
        return stack.isEmpty() ? "empty hand" : id(stack.getItem());
    }

    private static List<Trace.Entry> since(int mark) {
        List<Trace.Entry> all = Trace.all();
        return new ArrayList<>(all.subList(Math.min(mark, all.size()), all.size()));
    }

    private PlayerState currentState() {
        return new PlayerState(clientPlayer.getYRot(), clientPlayer.getXRot(), clientPlayer.isSprinting(),
                clientPlayer.isShiftKeyDown(), clientPlayer.getInventory().selected);
    }

    // ---- the vanilla client-to-server packets the stand-in game sends itself ------------------------

    /** A vanilla packet, queued with the mod's payloads so the server handles both in order. */
    private interface ServerAction extends CustomPacketPayload {
        void apply(StandInGame game);

        @Override
        default void write(FriendlyByteBuf buffer) {}

        @Override
        default ResourceLocation id() {
            return new ResourceLocation("minecraft", getClass().getSimpleName().toLowerCase(Locale.ROOT));
        }
    }

    /** Rotation, sprint, sneak and the selected hotbar slot (vanilla's move, player command, input and carried item packets). */
    private record PlayerState(float yRot, float xRot, boolean sprinting, boolean shiftKeyDown, int selected) implements ServerAction {
        @Override
        public void apply(StandInGame game) {
            ServerPlayer p = game.serverPlayer;
            p.setYRot(yRot);
            p.setXRot(xRot);
            p.setSprinting(sprinting);
            p.setShiftKeyDown(shiftKeyDown);
            p.getInventory().selected = selected;
            game.syncedSelected = selected;
        }
    }

    /** Vanilla's use-item packet: the item's use on the server. */
    private record UseItem(InteractionHand hand) implements ServerAction {
        @Override
        public void apply(StandInGame game) {
            ItemStack stack = game.serverPlayer.getItemInHand(hand);
            if (!stack.isEmpty()) stack.getItem().use(game.serverLevel, game.serverPlayer, hand);
        }
    }

    /** Vanilla's swap-with-off-hand action. */
    private record SwapHands() implements ServerAction {
        @Override
        public void apply(StandInGame game) {
            Inventory inv = game.serverPlayer.getInventory();
            ItemStack off = inv.getItem(Inventory.SLOT_OFFHAND);
            inv.setItem(Inventory.SLOT_OFFHAND, inv.getItem(inv.selected));
            inv.setItem(inv.selected, off);
        }
    }
}
