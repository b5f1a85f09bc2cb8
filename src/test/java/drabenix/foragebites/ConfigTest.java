/*
 * Starts with every setting saved in the file and checks that positions, scale and both toggles
 * take effect.
 */
package drabenix.foragebites;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ConfigTest {
    @Test
    void savedSettingsAreAppliedAtStart() throws Exception {
        Client.start("{\"hudX\": 20, \"hudY\": 30, \"sessionHudX\": 40, \"sessionHudY\": 80, \"notifyHudX\": 100,"
                + " \"notifyHudY\": 120, \"notifyScale\": 2.0, \"tpmEnabled\": false, \"chatNotifyEnabled\": false}");
        // A session is started so the saved session label position can be seen.
        String hidden = Client.run("/fb session start", "a tree gift");
        assertFalse(hidden.contains("] TPM: ") || hidden.contains("Tree Gift!"), hidden);
        assertTrue(hidden.contains("[draw 40,80] Avg session TPM"));

        String shown = Client.run("/fb tpm", "/fb chatnotify", "a tree gift");
        assertTrue(shown.contains("[draw 20,30] TPM: ") && shown.contains("[draw 100,120] Tree Gift!"), shown);
        // The toggles rewrite the file, and the saved scale of 2.0 survives that.
        assertTrue(Client.config().contains("\"notifyScale\": 2.0"));
    }
}
