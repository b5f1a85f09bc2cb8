/*
 * Tracks tree cuts as process-wide static state in two ways: a rolling one-minute rate built from
 * timestamps that addCut records, and a pausable session whose cut count and active time feed an
 * average rate and a duration string. HUD position and scale fields and the feature toggles sit
 * alongside; the toggle methods and setNotifyScale call ForageBitesConfig.save, while the plain
 * setters don't. Pause, unpause, stop and addSessionCut ignore calls made in the wrong session
 * state, but sessionStart always resets the session.
 */
package drabenix.foragebites;

import java.util.ArrayList;
import java.util.List;

public class TreesPerMinute {
    /**
     * Cut timestamps in milliseconds, appended in call order so the first entry is the oldest;
     * getTPM drops entries older than 60 seconds.
     */
    private static final List<Long> cutTimes = new ArrayList<>();
    private static boolean enabled = true;

    public static int hudX = 50;
    public static int hudY = 50;
    public static int sessionHudX = 50;
    public static int sessionHudY = 62;

    // Separate chat notification system
    public static int notifyHudX = 150;
    public static int notifyHudY = 100;
    public static float notifyScale = 1.0f;

    public static long lastTreeGiftTime = 0;
    private static boolean chatNotifyEnabled = true;

    // Session tracking
    private static boolean sessionActive = false;
    private static boolean sessionPaused = false;
    /**
     * Active time banked from finished running stretches; it excludes time spent paused.
     */
    private static long sessionElapsedMs = 0;
    /**
     * Non-null only while a session runs unpaused, holding the start of the current running
     * stretch.
     */
    private static Long sessionResumeTime = null;
    private static int sessionCuts = 0;

    public static boolean toggle() {
        enabled = !enabled;
        ForageBitesConfig.save();
        return enabled;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean value) {
        enabled = value;
    }

    public static void addCut() {
        cutTimes.add(System.currentTimeMillis());
    }

    public static String getTPM() {
        long now = System.currentTimeMillis();
        // Pruning happens only here, so the list keeps growing between getTPM calls.
        cutTimes.removeIf(time -> now - time > 60000);

        if (cutTimes.isEmpty()) {
            return "0.00";
        }

        // The rate spans from the oldest kept cut to now, floored at 10 seconds so one fresh cut
        // can't give a huge rate: 3 cuts with the oldest 5 s ago gives 3/10*60 = 18.00, and 3 cuts
        // over 30 s gives 6.00.
        double elapsedSeconds = (now - cutTimes.getFirst()) / 1000.0;
        double effectiveSeconds = Math.max(elapsedSeconds, 10.0);

        double tpm = (cutTimes.size() / effectiveSeconds) * 60.0;
        return String.format("%.2f", tpm);
    }

    public static void setNotifyScale(float scale) {
        notifyScale = scale;
        ForageBitesConfig.save();
    }

    public static boolean toggleChatNotify() {
        chatNotifyEnabled = !chatNotifyEnabled;
        ForageBitesConfig.save();
        return chatNotifyEnabled;
    }

    public static boolean isChatNotifyEnabled() {
        return chatNotifyEnabled;
    }

    public static void setChatNotifyEnabled(boolean value) {
        chatNotifyEnabled = value;
    }

    public static void triggerTreeGift() {
        lastTreeGiftTime = System.currentTimeMillis();
    }

    // --- Session Cut Tracking ---

    public static boolean isSessionActive() {
        return sessionActive;
    }

    public static boolean isSessionPaused() {
        return sessionPaused;
    }

    public static void sessionStart() {
        sessionActive = true;
        sessionPaused = false;
        sessionElapsedMs = 0;
        sessionCuts = 0;
        sessionResumeTime = System.currentTimeMillis();
    }

    public static void sessionPause() {
        if (sessionActive && !sessionPaused) {
            // Banks the running stretch before clearing the resume time, so readers then use
            // sessionElapsedMs alone.
            sessionElapsedMs += System.currentTimeMillis() - sessionResumeTime;
            sessionResumeTime = null;
            sessionPaused = true;
        }
    }

    public static void sessionUnpause() {
        if (sessionActive && sessionPaused) {
            sessionResumeTime = System.currentTimeMillis();
            sessionPaused = false;
        }
    }

    public static void sessionStop() {
        if (sessionActive) {
            // A paused session has already banked its time and holds a null resume time, so
            // subtracting it again would throw on unboxing.
            if (!sessionPaused) {
                sessionElapsedMs += System.currentTimeMillis() - sessionResumeTime;
                sessionResumeTime = null;
            }
            sessionActive = false;
            sessionPaused = false;
        }
    }

    public static void addSessionCut() {
        // Cuts made while paused or stopped are not counted.
        if (sessionActive && !sessionPaused) sessionCuts++;
    }

    public static String getSessionAvgTPM() {
        long totalMs = sessionElapsedMs;
        if (sessionActive && !sessionPaused && sessionResumeTime != null) {
            totalMs += System.currentTimeMillis() - sessionResumeTime;
        }
        // Elapsed time is floored at one minute before averaging.
        double effectiveMs = Math.max(totalMs, 60_000);
        double minutes = effectiveMs / 60_000.0;
        double avg = sessionCuts / minutes;
        return String.format("%.1f", avg);
    }

    public static int getSessionCuts() {
        return sessionCuts;
    }

    public static String getSessionDurationString() {
        long totalMs = sessionElapsedMs;
        if (sessionActive && !sessionPaused && sessionResumeTime != null) {
            totalMs += System.currentTimeMillis() - sessionResumeTime;
        }
        // For 3,725,000 ms this gives 3725 s, then 62 minutes, then 1 hour and 2 minutes, so "1h
        // 2m"; seconds are dropped once hours show.
        long totalSeconds = totalMs / 1000;
        long minutes = totalSeconds / 60;
        long hours = minutes / 60;
        minutes = minutes % 60;
        long seconds = totalSeconds % 60;
        
        if (hours > 0) {
            return hours + "h " + minutes + "m";
        } else if (minutes > 0) {
            return minutes + "m " + seconds + "s";
        } else {
            return seconds + "s";
        }
    }
}
