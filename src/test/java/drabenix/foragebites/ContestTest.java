/*
 * Feeds Tree Gift and contest-end chat lines to the Agatha tracker, moving its recorded times back
 * by reflection instead of waiting, and checks when a contest end reports stats or is refused as
 * invalid.
 */
package drabenix.foragebites;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ContestTest {
    private static final String END = "[NPC] Agatha: Come see me at the Forest Hut!";
    private static final String INVALID = "[system] Invalid contest: player was not present for the entire 20 minutes.";
    private static final String GIFT = "You got a Tree Gift!";

    @BeforeAll
    static void start() throws Exception {
        Client.start(null);
    }

    @Test
    void contestEndIsValidOnlyAfterAFullContest() throws Exception {
        assertTrue(Client.run(END).contains(INVALID));
        Client.run(GIFT, GIFT, GIFT, GIFT);
        // 18 minutes back is short of the full 20, so the end is still invalid.
        Client.backDate(AgathaContestTracker.class, "lastContestStartTime", 1_080_000);
        assertTrue(Client.run(END).contains(INVALID));

        Client.run(GIFT, GIFT, GIFT, GIFT);
        Client.backDate(AgathaContestTracker.class, "cutTimes", 600_000);
        Client.backDate(AgathaContestTracker.class, "lastContestStartTime", 1_200_000);
        // The four later gifts fall in one minute bucket: peak 4, other buckets 0, avg 4 / 20 =
        // 0.2; the first four no longer count, so the refused end cleared them.
        assertTrue(Client.run(END).contains("[system] Agatha contest stats: Avg tpm = 0.2, lowest tpm = 0, peak tpm = 4,"));

        Client.backDate(AgathaContestTracker.class, "lastContestStartTime", 1_200_000);
        Client.run("!disconnect");
        assertTrue(Client.run(END).contains(INVALID));
    }

    @Test
    void statsCountMinuteBucketsOfTheLastTwentyMinutes() throws Exception {
        Client.run(END);
        for (int i = 0; i < 23; i++) {
            Client.run(GIFT);
        }
        // One cut in each minute, two more in minute 5, and one 21 minutes ago.
        long now = System.currentTimeMillis();
        List<Long> cuts = Client.cutTimes(AgathaContestTracker.class);
        for (int i = 0; i < 20; i++) {
            // i = 0 lands 19.5 minutes back and i = 19 half a minute back, each cut 30 s inside
            // its own minute.
            cuts.set(i, now - 1_170_000 + i * 60_000L);
        }
        cuts.set(20, now - 870_000);
        cuts.set(21, now - 870_000);
        // 21 minutes back is outside the window: 22 cuts count, 22 / 20 = 1.1, and minute 5 holds
        // 3.
        cuts.set(22, now - 1_260_000);
        Client.backDate(AgathaContestTracker.class, "lastContestStartTime", 1_200_000);
        assertTrue(Client.run(END).contains("Avg tpm = 1.1, lowest tpm = 1, peak tpm = 3,"));
    }
}
