package net.quasafen.warmachines.example;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Set;

import standin.StandInGame;
import standin.Trace;

/**
 * A player's session with the warmachines mod in the stand-in game: reads commands from standard
 * input, one a line (see README), and prints what the player would see.
 */
public class PlayerSession {
    /** Trace kinds that are drawing; the hud and render commands list them, the rest print as they happen. */
    private static final Set<String> DRAWS = Set.of("blit", "text", "draw", "bone", "arm", "hand", "render");

    public static void main(String[] args) throws Exception {
        StandInGame game = StandInGame.start();
        print(game.describe());
        happenings();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            try {
                run(game, line.split("\\s+"));
            } catch (RuntimeException e) {
                System.out.println("! " + e);
            }
            happenings();
        }
    }

    private static void run(StandInGame game, String[] a) {
        switch (a[0]) {
            case "give" -> game.give(a[1], a.length > 2 ? Integer.parseInt(a[2]) : 1);
            case "select" -> game.select(Integer.parseInt(a[1]));
            case "swap" -> game.swap();
            case "key" -> game.key(a[1].charAt(0));
            case "press" -> game.press();
            case "release" -> game.release();
            case "click" -> game.click();
            case "use" -> game.use();
            case "sneak" -> game.sneak(on(a[1]));
            case "sprint" -> game.sprint(on(a[1]));
            case "shift" -> game.shift(on(a[1]));
            case "look" -> game.look(Float.parseFloat(a[1]), Float.parseFloat(a[2]));
            case "spawn" -> game.spawnZombie(Double.parseDouble(a[a.length - 1]));
            case "tick" -> game.tick(a.length > 1 ? Integer.parseInt(a[1]) : 1);
            case "inv" -> print(game.inventory());
            case "tooltip" -> print(game.tooltip());
            case "hud" -> printDraws(game.hud());
            case "fov" -> System.out.println("  fov " + game.fov());
            case "render" -> printDraws(game.render());
            case "entities" -> print(game.entities());
            case "tab" -> print(game.tab(a[1]));
            case "guiscale" -> game.guiScale(Integer.parseInt(a[1]));
            case "fullscreen" -> game.fullscreen(on(a[1]));
            default -> System.out.println("? unknown command " + a[0]);
        }
    }

    private static boolean on(String word) {
        return word.equals("on");
    }

    private static void print(List<String> lines) {
        if (lines.isEmpty()) System.out.println("  (none)");
        for (String line : lines) System.out.println("  " + line);
    }

    /** Prints a drawing command's list, which already holds what happened while drawing. */
    private static void printDraws(List<String> lines) {
        print(lines);
        Trace.drain();
    }

    /** Prints what happened since the last command (chat, sounds, particles, animations ...), draws left out. */
    private static void happenings() {
        for (Trace.Entry e : Trace.drain()) {
            if (!DRAWS.contains(e.kind())) System.out.println("  [" + e.kind() + "] " + e.text());
        }
    }
}
