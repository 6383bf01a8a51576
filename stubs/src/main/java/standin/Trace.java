// Stand-in only: not a host class. What the stand-in game shows a player (chat, sounds, particles,
// animations, draws, bones, arms) is recorded here as it happens, for the example and the tests.
package standin;

import java.util.ArrayList;
import java.util.List;

public final class Trace {
    /** One recorded happening: its kind ("chat", "sound", "particle", "animation", "blit", "text", "bone", "arm", ...) and a line of text. */
    public record Entry(String kind, String text) {
        @Override
        public String toString() {
            return kind + ": " + text;
        }
    }

    private static final List<Entry> ENTRIES = new ArrayList<>();
    private static int read = 0;

    private Trace() {}

    public static synchronized void add(String kind, String text) {
        ENTRIES.add(new Entry(kind, text));
    }

    /** Everything recorded since the last call. */
    public static synchronized List<Entry> drain() {
        List<Entry> out = new ArrayList<>(ENTRIES.subList(read, ENTRIES.size()));
        read = ENTRIES.size();
        return out;
    }

    public static synchronized List<Entry> all() {
        return new ArrayList<>(ENTRIES);
    }

    public static synchronized List<String> of(String kind) {
        List<String> out = new ArrayList<>();
        for (Entry e : ENTRIES) {
            if (e.kind().equals(kind)) out.add(e.text());
        }
        return out;
    }

    public static synchronized void clear() {
        ENTRIES.clear();
        read = 0;
    }
}
