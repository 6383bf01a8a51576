// Stand-in for GeckoLib's software.bernie.geckolib.cache.GeckoLibCache: only what the mod and the stand-in game call.
package software.bernie.geckolib.cache;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.keyframe.event.data.CustomInstructionKeyframeData;
import software.bernie.geckolib.core.keyframe.event.data.SoundKeyframeData;

import standin.Trace;

/**
 * Baked models and animations, read on first use from the class path (assets/<namespace>/<path>)
 * with gson and kept for the life of the JVM, so every renderer of a model shares its bones.
 * Geo json (Bedrock): "minecraft:geometry"[0].bones[] with name, parent, pivot, rotation, cubes.
 * Animation json: "animations": { name: { animation_length (seconds), loop, bones,
 * sound_effects, timeline } }.
 */
public final class GeckoLibCache {
    /**
     * Filled lazily on the first request for a location and never cleared, unlike GeckoLib, which
     * bakes every model and animation file from the game's resources on each resource reload.
     */
    private static final Map<String, BakedGeoModel> MODELS = new HashMap<>();
    private static final Map<String, Map<String, Animation>> ANIMATIONS = new HashMap<>();

    private GeckoLibCache() {}

    /** The baked model of a geo json; a missing file is an error, as for GeckoLib. */
    public static synchronized BakedGeoModel getBakedModel(ResourceLocation location) {
        BakedGeoModel model = MODELS.get(location.toString());
        if (model == null) {
            JsonObject json = read(location);
            if (json == null) {
                throw new IllegalStateException("Unable to find model " + location);
            }
            model = bakeModel(json);
            MODELS.put(location.toString(), model);
        }
        return model;
    }

    /** The animations of an animation json by name; a missing file is recorded once and has none. */
    public static synchronized Map<String, Animation> getBakedAnimations(ResourceLocation location) {
        Map<String, Animation> animations = ANIMATIONS.get(location.toString());
        if (animations == null) {
            JsonObject json = read(location);
            if (json == null) {
                Trace.add("animation", "animation file " + location + " missing");
                animations = Map.of();
            } else {
                animations = bakeAnimations(json);
            }
            ANIMATIONS.put(location.toString(), animations);
        }
        return animations;
    }

    /** Whether assets/<namespace>/<path> is on the class path. */
    public static boolean exists(ResourceLocation location) {
        try (InputStream in = open(location)) {
            return in != null;
        } catch (IOException e) {
            return false;
        }
    }

    private static InputStream open(ResourceLocation location) {
        // Only the class path is searched, first through the thread's context class loader and
        // then through this class's loader, so resource packs play no part, unlike GeckoLib, which
        // reads through the game's resource manager.
        String path = "assets/" + location.getNamespace() + "/" + location.getPath();
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        InputStream in = loader == null ? null : loader.getResourceAsStream(path);
        return in != null ? in : GeckoLibCache.class.getClassLoader().getResourceAsStream(path);
    }

    private static JsonObject read(ResourceLocation location) {
        try (InputStream in = open(location)) {
            if (in == null) {
                return null;
            }
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("Unable to read " + location, e);
        }
    }

    private static BakedGeoModel bakeModel(JsonObject json) {
        JsonObject geometry = json.getAsJsonArray("minecraft:geometry").get(0).getAsJsonObject();
        Map<String, JsonObject> byName = new LinkedHashMap<>();
        if (geometry.has("bones")) {
            for (JsonElement element : geometry.getAsJsonArray("bones")) {
                JsonObject bone = element.getAsJsonObject();
                byName.put(bone.get("name").getAsString(), bone);
            }
        }
        Map<String, GeoBone> baked = new HashMap<>();
        List<GeoBone> topLevel = new ArrayList<>();
        for (String name : byName.keySet()) {
            bakeBone(name, byName, baked, topLevel);
        }
        return new BakedGeoModel(topLevel);
    }

    private static GeoBone bakeBone(String name, Map<String, JsonObject> byName, Map<String, GeoBone> baked, List<GeoBone> topLevel) {
        GeoBone done = baked.get(name);
        if (done != null) {
            return done;
        }
        JsonObject json = byName.get(name);
        String parentName = json.has("parent") ? json.get("parent").getAsString() : null;
        GeoBone parent = parentName != null && byName.containsKey(parentName) && !parentName.equals(name)
                ? bakeBone(parentName, byName, baked, topLevel) : null;
        // Only the cube count is kept, unlike GeckoLib, which bakes each cube's quads and vertices
        // from its origin, size and uv.
        int cubes = json.has("cubes") ? json.getAsJsonArray("cubes").size() : 0;
        GeoBone bone = new GeoBone(parent, name, cubes);
        float[] pivot = vector(json, "pivot");
        bone.setPivotX(-pivot[0]);
        bone.setPivotY(pivot[1]);
        bone.setPivotZ(pivot[2]);
        float[] rotation = vector(json, "rotation");
        bone.setRotX((float) -Math.toRadians(rotation[0]));
        bone.setRotY((float) -Math.toRadians(rotation[1]));
        bone.setRotZ((float) Math.toRadians(rotation[2]));
        bone.saveInitialSnapshot();
        baked.put(name, bone);
        if (parent != null) {
            parent.getChildBones().add(bone);
        } else {
            topLevel.add(bone);
        }
        return bone;
    }

    private static float[] vector(JsonObject json, String key) {
        float[] out = new float[3];
        if (json.has(key) && json.get(key).isJsonArray()) {
            JsonArray array = json.getAsJsonArray(key);
            for (int i = 0; i < 3 && i < array.size(); i++) {
                out[i] = array.get(i).getAsFloat();
            }
        }
        return out;
    }

    private static Map<String, Animation> bakeAnimations(JsonObject json) {
        Map<String, Animation> out = new LinkedHashMap<>();
        if (!json.has("animations")) {
            return out;
        }
        // The bone keyframes under "bones" are not baked into per-bone animations and serve here
        // only to work out a missing length, unlike GeckoLib, whose Animation carries each bone's
        // rotation, position and scale keyframes.
        for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject("animations").entrySet()) {
            JsonObject anim = entry.getValue().getAsJsonObject();
            double length = anim.has("animation_length")
                    ? anim.get("animation_length").getAsDouble() * 20 : boneKeyframesLength(anim);
            List<SoundKeyframeData> sounds = new ArrayList<>();
            if (anim.has("sound_effects")) {
                for (Map.Entry<String, JsonElement> kf : anim.getAsJsonObject("sound_effects").entrySet()) {
                    JsonElement value = kf.getValue();
                    for (JsonElement one : value.isJsonArray() ? value.getAsJsonArray() : List.of(value)) {
                        String effect = one.isJsonObject() && one.getAsJsonObject().has("effect")
                                ? one.getAsJsonObject().get("effect").getAsString() : one.toString();
                        sounds.add(new SoundKeyframeData(Double.parseDouble(kf.getKey()) * 20, effect));
                    }
                }
            }
            List<CustomInstructionKeyframeData> instructions = new ArrayList<>();
            if (anim.has("timeline")) {
                for (Map.Entry<String, JsonElement> kf : anim.getAsJsonObject("timeline").entrySet()) {
                    JsonElement value = kf.getValue();
                    List<String> parts = new ArrayList<>();
                    for (JsonElement one : value.isJsonArray() ? value.getAsJsonArray() : List.of(value)) {
                        parts.add(one.getAsString());
                    }
                    instructions.add(new CustomInstructionKeyframeData(Double.parseDouble(kf.getKey()) * 20, String.join("; ", parts)));
                }
            }
            sounds.sort(Comparator.comparingDouble(SoundKeyframeData::getStartTick));
            instructions.sort(Comparator.comparingDouble(CustomInstructionKeyframeData::getStartTick));
            out.put(entry.getKey(), new Animation(entry.getKey(), length, loopType(anim.get("loop")),
                    new Animation.Keyframes(sounds, instructions)));
        }
        return out;
    }

    private static Animation.LoopType loopType(JsonElement loop) {
        if (loop == null || !loop.isJsonPrimitive()) {
            return Animation.LoopType.PLAY_ONCE;
        }
        if (loop.getAsJsonPrimitive().isBoolean()) {
            return loop.getAsBoolean() ? Animation.LoopType.LOOP : Animation.LoopType.PLAY_ONCE;
        }
        return switch (loop.getAsString()) {
            case "true", "loop" -> Animation.LoopType.LOOP;
            case "hold_on_last_frame" -> Animation.LoopType.HOLD_ON_LAST_FRAME;
            default -> Animation.LoopType.PLAY_ONCE;
        };
    }

    /** Without animation_length: the last bone keyframe's time, in ticks (0 if there is none). */
    private static double boneKeyframesLength(JsonObject anim) {
        double max = 0;
        if (anim.has("bones")) {
            for (Map.Entry<String, JsonElement> bone : anim.getAsJsonObject("bones").entrySet()) {
                if (!bone.getValue().isJsonObject()) {
                    continue;
                }
                for (Map.Entry<String, JsonElement> channel : bone.getValue().getAsJsonObject().entrySet()) {
                    if (!channel.getValue().isJsonObject()) {
                        continue;
                    }
                    for (String time : channel.getValue().getAsJsonObject().keySet()) {
                        try {
                            max = Math.max(max, Double.parseDouble(time) * 20);
                        } catch (NumberFormatException ignored) {
                            // not a keyframe time
                        }
                    }
                }
            }
        }
        return max;
    }
}
