/*
 * Starts the client once with no config file, then types /fb commands, chat lines and editor mouse
 * lines through Client.run, checking the printed feedback, the drawn labels and the saved file.
 * All tests share that one client's static state; each toggle runs twice, so both overlays end
 * enabled again.
 */
package drabenix.foragebites;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class CommandsTest {
    /**
     * Output of the start, kept because the init log line is printed only then.
     */
    private static String started;

    @BeforeAll
    static void start() throws Exception {
        started = Client.start(null);
    }

    @Test
    void startRunsTheEntrypointsAndRegistersTheHud() throws Exception {
        assertTrue(started.contains("INFO foragebites - ForageBites initialized"), started);
        // Any line draws a frame; matching "] TPM: " finds the label wherever it is drawn.
        assertTrue(Client.run("hello").contains("] TPM: "));
    }

    @Test
    void helpListsEveryCommand() throws Exception {
        String help = Client.run("/fb help");
        for (String command : List.of("help", "gui", "tpm", "chatnotify", "session start", "session pause",
                "session unpause", "session stop", "notifyscale <scale>")) {
            // The second argument names the missing command when the check fails.
            assertTrue(help.contains("[feedback] /fb " + command + " - "), command);
        }
    }

    @Test
    void togglesTurnTheirOverlayOffAndOnAndSave() throws Exception {
        String off = Client.run("/fb tpm");
        assertTrue(off.contains("[feedback] TPM overlay disabled"));
        assertFalse(off.contains("] TPM: "));
        assertTrue(Client.config().contains("\"tpmEnabled\": false"));
        String on = Client.run("/fb tpm");
        assertTrue(on.contains("[feedback] TPM overlay enabled") && on.contains("] TPM: "));
        assertTrue(Client.config().contains("\"tpmEnabled\": true"));

        // A chat line containing "tree gift" counts as a gift; with chat notify off, no notice is
        // drawn for it.
        String quiet = Client.run("/fb chatnotify", "a tree gift");
        assertTrue(quiet.contains("[feedback] Chat Notify disabled"));
        assertFalse(quiet.contains("Tree Gift!"));
        assertTrue(Client.config().contains("\"chatNotifyEnabled\": false"));
        String shown = Client.run("/fb chatnotify", "a tree gift");
        assertTrue(shown.contains("[feedback] Chat Notify enabled") && shown.contains("Tree Gift!"));
        assertTrue(Client.config().contains("\"chatNotifyEnabled\": true"));
    }

    @Test
    void notifyScaleIsSetOnlyWithinItsRange() throws Exception {
        assertTrue(Client.run("/fb notifyscale 2").contains("[feedback] Chat Notify scale set to 2.0"));
        assertTrue(Client.config().contains("\"notifyScale\": 2.0"));
        // 5.5 lies outside the argument's range, so the dispatcher throws before the command runs:
        // only [refused] is printed and the saved 2.0 stays.
        String refused = Client.run("/fb notifyscale 5.5");
        assertTrue(refused.contains("[refused]") && !refused.contains("[feedback]"));
        assertTrue(Client.config().contains("\"notifyScale\": 2.0"));
    }

    @Test
    void editorDragsALabelAndSavesOnEsc() throws Exception {
        assertTrue(Client.run("/fb gui").contains("[draw 10,10] Click and drag each label"));
        // The TPM label moved down overlaps the session label; a press on both takes the TPM one.
        Client.run("!click 55 52", "!drag 50 60", "!click 60 65");
        // Dragged past the top-left edge, it is drawn at 1,1 and grabbed there again.
        assertTrue(Client.run("!drag -40 -30").contains("[draw 1,1] TPM: "));
        Client.run("!click 5 5");
        String moved = Client.run("!drag 90 140");
        // The session label still at 50,62 shows that only the TPM label moved.
        assertTrue(moved.contains("[draw 90,140] TPM: ") && moved.contains("[draw 50,62] Avg session TPM"), moved);

        String closed = Client.run("!esc");
        assertFalse(closed.contains("Click and drag"));
        // Esc closes the editor, whose instructions are gone from the next frame, and the new
        // position is in the file.
        assertTrue(Client.config().contains("\"hudX\": 90") && Client.config().contains("\"hudY\": 140"));
    }
}
