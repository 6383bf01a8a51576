// Stand-in for Minecraft's net.minecraft.network.chat.MutableComponent: only what the mod and the stand-in game call.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

/** A component whose style and siblings can be changed. */
public class MutableComponent implements Component {
    private static final Pattern ARG = Pattern.compile("%(?:(\\d+)\\$)?s|%%");

    private final String literal;
    private final String key;
    private final Object[] args;
    private final List<ChatFormatting> formats = new ArrayList<>();

    MutableComponent(String literal, String key, Object[] args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    public MutableComponent withStyle(ChatFormatting format) {
        formats.add(format);
        return this;
    }

    @Override
    public String getString() {
        return literal != null ? literal : translate();
    }

    private String translate() {
        String pattern = Language.getInstance().getOrDefault(key);
        if (args.length == 0) return pattern;
        Matcher m = ARG.matcher(pattern);
        StringBuilder out = new StringBuilder();
        int next = 0;
        while (m.find()) {
            String replacement;
            if (m.group().equals("%%")) {
                replacement = "%";
            } else {
                int index = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
                // Here an index outside the arguments gives an empty string, whereas Minecraft
                // fails the format and shows the whole translated pattern unformatted.
                Object arg = index >= 0 && index < args.length ? args[index] : "";
                replacement = arg instanceof Component c ? c.getString() : String.valueOf(arg);
            }
            m.appendReplacement(out, Matcher.quoteReplacement(replacement));
        }
        m.appendTail(out);
        return out.toString();
    }

    /**
     * This gives the plain text, whereas Minecraft's toString describes the component's contents,
     * style and siblings.
     */
    @Override
    public String toString() {
        return getString();
    }
}
