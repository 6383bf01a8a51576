// Stand-in for Minecraft's net.minecraft.locale.Language: only what the mod and the stand-in game call.
package net.minecraft.locale;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/** The en_us translations of every loaded namespace. A missing key translates to itself. */
public class Language {
    private static final Language INSTANCE = new Language();

    private final Map<String, String> entries = new HashMap<>();

    public static Language getInstance() {
        return INSTANCE;
    }

    public String getOrDefault(String key) {
        return getOrDefault(key, key);
    }

    public String getOrDefault(String key, String fallback) {
        return entries.getOrDefault(key, fallback);
    }

    /**
     * Stand-in only (the real game loads resource packs): reads assets/&lt;ns&gt;/lang/en_us.json from
     * the class path, if there, and adds its entries. Returns how many were read.
     */
    public static int loadNamespace(String namespace) {
        String path = "assets/" + namespace + "/lang/en_us.json";
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) loader = Language.class.getClassLoader();
        try (InputStream in = loader.getResourceAsStream(path)) {
            if (in == null) return 0;
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                int n = 0;
                for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                    INSTANCE.entries.put(e.getKey(), e.getValue().getAsString());
                    n++;
                }
                return n;
            }
        } catch (IOException e) {
            throw new IllegalStateException("Could not read " + path, e);
        }
    }
}
