/*
 * Counts ticks down from a start value and stops at zero. isFinished is true once the count
 * reaches zero, or at once if the start was zero or negative.
 */
package net.quasafen.warmachines.util;

public class CountdownUtil {
    private int remainingTicks;

    public CountdownUtil(int initialTicks) {
        this.remainingTicks = initialTicks;
    }

    public void tick() {
        // The guard stops the count at zero. A negative start value is never changed.
        if (remainingTicks > 0) {
            remainingTicks--;
        }
    }

    public int getRemainingTicks() {
        return remainingTicks;
    }

    public boolean isFinished() {
        return remainingTicks <= 0;
    }
}
