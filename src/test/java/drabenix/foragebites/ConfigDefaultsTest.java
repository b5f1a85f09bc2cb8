/*
 * Checks that an empty, partial or malformed config file keeps the default TPM label at 50,50 for
 * any key it does not set.
 */
package drabenix.foragebites;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class ConfigDefaultsTest {
    @Test
    void emptyPartialOrUnreadableFileLeavesTheDefaults() throws Exception {
        Client.start("");
        assertTrue(Client.run("hello").contains("[draw 50,50] TPM: 0.00"));

        Files.writeString(Client.CONFIG, "{\"hudY\": 70}");
        ForageBitesConfig.load();
        assertTrue(Client.run("hello").contains("[draw 50,70] TPM: 0.00"));

        // A load that fails keeps the hudY of 70 already in memory.
        Files.writeString(Client.CONFIG, "{\"hudX\": ");
        ForageBitesConfig.load();
        assertTrue(Client.run("hello").contains("[draw 50,70] TPM: 0.00"));
    }
}
