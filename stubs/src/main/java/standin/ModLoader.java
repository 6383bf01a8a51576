// Stand-in only: not a host class. The stand-in's mod loader, doing for one mod on the class path what
// NeoForge's loader does at start-up on the client: construct the @Mod class, register its event bus
// subscribers, fire the registry, network and client set-up events.
package standin;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.locale.Language;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterGuiOverlaysEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlerEvent;
import net.neoforged.neoforge.network.registration.NetworkRegistry;
import net.neoforged.neoforge.registries.RegisterEvent;

/** Loads the one mod whose META-INF/mods.toml is on the class path, as the client dist. */
public final class ModLoader {
    private static final Pattern MOD_ID = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"");

    /** The registries in the order the loader fires their RegisterEvent: items before creative tabs. */
    public static final List<ResourceKey<? extends Registry<?>>> REGISTRY_ORDER = List.of(
            Registries.SOUND_EVENT, Registries.PARTICLE_TYPE, Registries.ENTITY_TYPE,
            Registries.ITEM, Registries.CREATIVE_MODE_TAB);

    public final String modId;
    public final IEventBus modBus;
    public final Object modInstance;
    /** Each registered subscriber class with the bus it went on ("MOD" or "FORGE"). */
    public final Map<Class<?>, String> subscribers = new LinkedHashMap<>();
    public final List<ResourceLocation> payloadIds = new ArrayList<>();
    public final List<KeyMapping> keyMappings = new ArrayList<>();
    /** All GUI overlays, vanilla and the mod's, in drawing order. */
    public final List<ResourceLocation> overlays = new ArrayList<>();
    /** The overlay registration, which keeps the overlays in drawing order. */
    public final RegisterGuiOverlaysEvent overlayEvent = new RegisterGuiOverlaysEvent();
    /** The entity renderer registration, which keeps each entity type's renderer provider. */
    public final EntityRenderersEvent.RegisterRenderers rendererEvent = new EntityRenderersEvent.RegisterRenderers();
    /** The mod's items that gave an IClientItemExtensions from initializeClient, with it. */
    public final Map<Item, IClientItemExtensions> clientExtensions = new LinkedHashMap<>();

    private ModLoader(String modId, IEventBus modBus, Object modInstance) {
        this.modId = modId;
        this.modBus = modBus;
        this.modInstance = modInstance;
    }

    /** Finds the mod on the class path and runs its start-up; the client (Minecraft.getInstance()) must exist. */
    public static ModLoader load() {
        quietBusLogging();
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) loader = ModLoader.class.getClassLoader();
        URL modsToml = loader.getResource("META-INF/mods.toml");
        if (modsToml == null) throw new IllegalStateException("No META-INF/mods.toml on the class path");
        String modId = readModId(modsToml);
        List<Class<?>> classes = classesBeside(modsToml, loader);

        Class<?> modClass = null;
        for (Class<?> c : classes) {
            Mod mod = annotation(c, Mod.class);
            if (mod != null && mod.value().equals(modId)) modClass = c;
        }
        if (modClass == null) throw new IllegalStateException("No @Mod(\"" + modId + "\") class beside " + modsToml);

        IEventBus modBus = BusBuilder.builder().build();
        Object instance = construct(modClass, modBus);

        Map<Class<?>, String> subscribers = new LinkedHashMap<>();
        for (Class<?> c : classes) {
            Mod.EventBusSubscriber sub = annotation(c, Mod.EventBusSubscriber.class);
            if (sub == null) continue;
            if (!sub.modid().isEmpty() && !sub.modid().equals(modId)) continue;
            if (sub.value().length > 0 && !Arrays.asList(sub.value()).contains(Dist.CLIENT)) continue;
            if (!hasStaticSubscriber(c)) continue;
            boolean onModBus = sub.bus() == Mod.EventBusSubscriber.Bus.MOD;
            (onModBus ? modBus : NeoForge.EVENT_BUS).register(c);
            subscribers.put(c, onModBus ? "MOD" : "FORGE");
        }

        Language.loadNamespace(modId);

        for (ResourceKey<? extends Registry<?>> key : REGISTRY_ORDER) {
            modBus.post(new RegisterEvent(key));
        }
        modBus.post(new RegisterPayloadHandlerEvent());

        ModLoader result = new ModLoader(modId, modBus, instance);
        result.subscribers.putAll(subscribers);
        result.payloadIds.addAll(NetworkRegistry.ids());
        result.registerKeyMappings(Minecraft.getInstance());
        modBus.post(result.overlayEvent);
        result.overlays.addAll(result.overlayEvent.getOrderedIds());
        modBus.post(result.rendererEvent);

        for (Item item : BuiltInRegistries.ITEM) {
            ResourceLocation id = BuiltInRegistries.ITEM.getKey(item);
            if (id == null || !id.getNamespace().equals(modId)) continue;
            item.initializeClient(ext -> {
                IClientItemExtensions.register(item, ext);
                result.clientExtensions.put(item, ext);
            });
        }
        return result;
    }

    /**
     * Posts RegisterKeyMappingsEvent for a client's options (the loader does it for the first client;
     * the stand-in game again for each later one) and keeps the mappings registered.
     */
    public void registerKeyMappings(Minecraft minecraft) {
        int before = minecraft.options.keyMappings.length;
        modBus.post(new RegisterKeyMappingsEvent(minecraft.options));
        keyMappings.clear();
        keyMappings.addAll(Arrays.asList(minecraft.options.keyMappings).subList(before, minecraft.options.keyMappings.length));
    }

    /**
     * The event bus logs through log4j-api; with no log4j implementation on the class path it would
     * complain once on stderr, so its simple logger is chosen (before the first bus is built).
     */
    static void quietBusLogging() {
        if (System.getProperty("log4j2.loggerContextFactory") == null) {
            System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
        }
    }

    private static String readModId(URL modsToml) {
        try (InputStream in = modsToml.openStream()) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            Matcher m = MOD_ID.matcher(text);
            if (!m.find()) throw new IllegalStateException("No modId=\"...\" in " + modsToml);
            return m.group(1);
        } catch (IOException e) {
            throw new IllegalStateException("Could not read " + modsToml, e);
        }
    }

    /** The classes of the class-path root (directory or jar) that holds the mods.toml. */
    private static List<Class<?>> classesBeside(URL modsToml, ClassLoader loader) {
        List<String> names = new ArrayList<>();
        try {
            if (modsToml.getProtocol().equals("jar")) {
                JarURLConnection conn = (JarURLConnection) modsToml.openConnection();
                conn.setUseCaches(false);
                try (JarFile jar = new JarFile(new File(conn.getJarFileURL().toURI()))) {
                    for (Enumeration<JarEntry> en = jar.entries(); en.hasMoreElements(); ) {
                        String name = en.nextElement().getName();
                        if (name.endsWith(".class")) names.add(name);
                    }
                }
            } else {
                Path root = Path.of(modsToml.toURI()).getParent().getParent();
                try (Stream<Path> files = Files.walk(root)) {
                    files.filter(p -> p.toString().endsWith(".class"))
                            .forEach(p -> names.add(root.relativize(p).toString().replace(File.separatorChar, '/')));
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Could not list the classes beside " + modsToml, e);
        }
        Collections.sort(names);
        List<Class<?>> classes = new ArrayList<>();
        for (String name : names) {
            if (name.endsWith("module-info.class") || name.endsWith("package-info.class")) continue;
            String className = name.substring(0, name.length() - ".class".length()).replace('/', '.');
            try {
                classes.add(Class.forName(className, false, loader));
            } catch (ClassNotFoundException | LinkageError e) {
                // A class that cannot be loaded on this host is not a candidate.
            }
        }
        return classes;
    }

    private static <A extends java.lang.annotation.Annotation> A annotation(Class<?> c, Class<A> type) {
        try {
            return c.getAnnotation(type);
        } catch (LinkageError | RuntimeException e) {
            return null;
        }
    }

    private static boolean hasStaticSubscriber(Class<?> c) {
        try {
            for (Method m : c.getDeclaredMethods()) {
                if (m.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(m.getModifiers())) return true;
            }
        } catch (LinkageError e) {
            // Methods naming classes this host does not have: not a subscriber here.
        }
        return false;
    }

    private static Object construct(Class<?> modClass, IEventBus modBus) {
        try {
            try {
                return modClass.getConstructor(IEventBus.class).newInstance(modBus);
            } catch (NoSuchMethodException e) {
                return modClass.getConstructor().newInstance();
            }
        } catch (ReflectiveOperationException e) {
            Throwable cause = e.getCause() != null ? e.getCause() : e;
            throw new IllegalStateException("Could not construct " + modClass.getName() + ": " + cause, cause);
        }
    }
}
