package net.quasafen.warmachines.util;

import java.util.Timer;
import java.util.TimerTask;

import net.quasafen.warmachines.event.handler.TriggerPullHandler;

public class WarMachinesUtil {
    private static Timer idleTimer;

    /**
     * Waits the given number of milliseconds, then lets the held gun's idle animation play by
     * setting timerIdleHasFinished. A new call replaces a wait that is still running, so the idle
     * animation only starts once the gun has been left alone for the whole delay.
     */
    public static synchronized void gunFireCooldownToTriggerIdleAnim(int delay) {
        if (idleTimer != null) {
            idleTimer.cancel();
        }
        // A daemon timer, so a pending wait never keeps the game from closing.
        idleTimer = new Timer(true);
        idleTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                TriggerPullHandler.ClientForgeEvents.timerIdleHasFinished = true;
            }
        }, delay);
    }
}
