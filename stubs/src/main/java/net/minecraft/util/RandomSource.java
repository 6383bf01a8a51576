// Stand-in for Minecraft's net.minecraft.util.RandomSource: only what the mod and the stand-in game call.
package net.minecraft.util;

import java.util.Random;

/** A source of random numbers. */
public interface RandomSource {
    static RandomSource create() {
        return of(new Random());
    }

    static RandomSource createNewThreadLocalInstance() {
        return of(new Random());
    }

    private static RandomSource of(Random random) {
        return new RandomSource() {
            @Override
            public int nextInt(int bound) {
                return random.nextInt(bound);
            }

            @Override
            public double nextDouble() {
                return random.nextDouble();
            }
        };
    }

    int nextInt(int bound);

    double nextDouble();

    /** A value around mean, at most deviation away, more likely near the mean. */
    default double triangle(double mean, double deviation) {
        return mean + deviation * (nextDouble() - nextDouble());
    }
}
