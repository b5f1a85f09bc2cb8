package drabenix.foragebites;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

/**
 * Tracks one contest window per connection; all state is static and reset on disconnect or after
 * each contest end.
 */
public class AgathaContestTracker {

    private static final List<Long> cutTimes = new ArrayList<>();
    private static long lastContestStartTime = -1;

    // --- Reset Tracker --- //
    public static void resetTracker() {
        lastContestStartTime = -1;
        cutTimes.clear();
    }

    // --- Record Cuts --- //
    public static void addCut() {
        long now = System.currentTimeMillis();
        cutTimes.add(now);

        // Keep only the last 25 minutes of data (25 minutes = 1500000 ms)
        long twentyFiveMinutesAgo = now - 1500000L;
        // Pruning runs on every cut, so the list never holds more than 25 minutes of cuts and
        // stays bounded without a timer.
        cutTimes.removeIf(time -> time < twentyFiveMinutesAgo);
    }

    // --- Contest End Trigger --- //
    public static void triggerContestEnd() {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null) return;

        long now = System.currentTimeMillis();

        // Check if this is the FIRST time the player is seeing a contest or joined late.
        // Also checks if they were here for less than 19 minutes (19 * 60 * 1000 = 1140000 ms)
        if (lastContestStartTime == -1 || now - lastContestStartTime < 1140000L) {
            // A first contest end, or one under 19 minutes since the last, starts the window
            // instead of reporting stats.
            mc.player.sendSystemMessage(Component.literal("§cInvalid contest: player was not present for the entire 20 minutes."));

            // Reset for the next contest
            lastContestStartTime = now;
            cutTimes.clear();
            return;
        }

        // Contest is valid, calculate 20 minute stats
        long twentyMinutesAgo = now - 1200000L; // Calculate exactly 20 minutes back

        int[] minuteBuckets = new int[20];
        int totalCuts = 0;

        for (Long time : cutTimes) {
            if (time >= twentyMinutesAgo) {
                // Bucket 0 is the oldest minute; a cut 90000 ms after the window start lands in
                // bucket 1.
                int bucketIndex = (int) ((time - twentyMinutesAgo) / 60000L);
                // Guards against a cut timestamped exactly at now, which would give index 20.
                if (bucketIndex >= 0 && bucketIndex < 20) {
                    minuteBuckets[bucketIndex]++;
                    totalCuts++;
                }
            }
        }

        // Empty minutes stay zero in the buckets, so lowest is 0 whenever any minute had no cuts.
        int peak = 0;
        int lowest = Integer.MAX_VALUE;

        for (int count : minuteBuckets) {
            if (count > peak) peak = count;
            if (count < lowest) lowest = count;
        }

        // Unreachable with a 20-slot array, but keeps lowest at 0 if the bucket count ever becomes
        // 0.
        if (lowest == Integer.MAX_VALUE) lowest = 0;

        // Average over the full 20 minute window
        double avg = totalCuts / 20.0;

        mc.player.sendSystemMessage(Component.literal(
                "§6Agatha contest stats: §eAvg tpm = §f" + String.format("%.1f", avg) + "§e, lowest tpm = §f" + lowest + "§e, peak tpm = §f" + peak + "§e,"
        ));

        // Prepare for the next contest
        lastContestStartTime = now;
        cutTimes.clear();
    }
}
