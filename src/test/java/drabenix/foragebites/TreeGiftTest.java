/*
 * Checks that gift lines in any letter case raise TPM and show the notice, and how TPM drops cuts
 * older than a minute.
 */
package drabenix.foragebites;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class TreeGiftTest {
    @BeforeAll
    static void start() throws Exception {
        Client.start(null);
    }

    @Test
    void treeGiftsCountIntoTpmAndShowTheNotice() throws Exception {
        String gifts = Client.run("You got a Tree Gift!", "TREE GIFT for you");
        assertTrue(gifts.contains("[draw 50,50] TPM: 12.00") && gifts.contains("[draw 150,100] Tree Gift!"), gifts);
        assertTrue(Client.run("Nothing to see here").contains("[draw 50,50] TPM: 12.00"));
        // At scale 2 the notice is still drawn at 150,100.
        assertTrue(Client.run("/fb notifyscale 2").contains("[draw 150,100] Tree Gift!"));
    }

    @Test
    void tpmCountsTheLastMinuteFromItsOldestCut() throws Exception {
        Client.backDate(TreesPerMinute.class, "cutTimes", 61_000);
        Client.run("tree gift");
        Client.backDate(TreesPerMinute.class, "cutTimes", 30_000);
        // The older cuts, now 91 s back, are dropped; 2 cuts with the oldest 30 s back give 2 × 60
        // / 30 = 4.00.
        assertTrue(Client.run("tree gift").contains("TPM: 4.00"));
        Client.backDate(TreesPerMinute.class, "cutTimes", 40_000);
        // The 70 s cut drops; 1 × 60 / 40 = 1.50.
        assertTrue(Client.run("hello").contains("TPM: 1.50"));
        Client.backDate(TreesPerMinute.class, "cutTimes", 21_000);
        assertTrue(Client.run("hello").contains("TPM: 0.00"));
    }
}
