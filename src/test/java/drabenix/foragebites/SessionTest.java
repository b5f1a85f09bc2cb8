/*
 * Drives /fb session commands, moving the session's resume time back by reflection to stand for
 * elapsed time, and checks the feedback, the refusals and the final average and duration text.
 */
package drabenix.foragebites;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class SessionTest {
    private static final String NONE = "[feedback] No session is running. Use /fb session start first.";

    @BeforeAll
    static void start() throws Exception {
        Client.start(null);
    }

    @Test
    void sessionCommandsAndTheirRefusals() throws Exception {
        // With no session, pause and unpause share one refusal and stop has its own.
        assertTrue(Client.run("/fb session pause").contains(NONE));
        assertTrue(Client.run("/fb session unpause").contains(NONE));
        assertTrue(Client.run("/fb session stop").contains("[feedback] No session is currently running."));

        assertTrue(Client.run("/fb session start").contains("[feedback] Session started! Tracking average TPM"));
        assertTrue(Client.run("/fb session unpause").contains("[feedback] Session is not paused."));
        assertTrue(Client.run("/fb session pause").contains("[feedback] Session paused. Use /fb session unpause to resume."));
        // A gift while paused is not counted: the label still reads 0.0.
        String paused = Client.run("/fb session pause", "a tree gift");
        assertTrue(paused.contains("[feedback] Session is already paused."));
        assertTrue(paused.contains("[draw 50,62] Avg session TPM (paused): 0.0"));
        assertTrue(Client.run("/fb session unpause", "a tree gift").contains("[feedback] Session resumed!"));
        // 1 gift over 0 s gives 1.0, so the time is taken as at least one minute.
        assertTrue(Client.run("/fb session stop").contains(
                "[feedback] Session stopped. Final avg: 1.0 TPM over 1 tree gifts. Total time: 0s"));
    }

    @Test
    void averageIsFlooredAtOneMinuteAndDurationHasThreeForms() throws Exception {
        Client.run("/fb session start", "a tree gift");
        Client.backDate(TreesPerMinute.class, "sessionResumeTime", 30_000);
        // 30 s is also taken as a minute: 1 / 1 = 1.0, not 2.0.
        assertTrue(Client.run("/fb session stop").contains("Final avg: 1.0 TPM over 1 tree gifts. Total time: 30s"));

        // Time runs only while unpaused: 90 s, a pause, then 60 s more.
        Client.run("/fb session start", "a tree gift", "a tree gift");
        Client.backDate(TreesPerMinute.class, "sessionResumeTime", 90_000);
        Client.run("/fb session pause", "/fb session unpause");
        Client.backDate(TreesPerMinute.class, "sessionResumeTime", 60_000);
        // 90 s banked at the pause plus 60 s since the resume make 150 s: 2 / 2.5 min = 0.8, shown
        // as 2m 30s.
        assertTrue(Client.run("/fb session stop").contains("Final avg: 0.8 TPM over 2 tree gifts. Total time: 2m 30s"));

        Client.run("/fb session start");
        Client.backDate(TreesPerMinute.class, "sessionResumeTime", 7_510_000);
        // 7,510 s is 2 h 5 min 10 s; past an hour the seconds are dropped.
        assertTrue(Client.run("/fb session stop").contains("Total time: 2h 5m"));
    }
}
