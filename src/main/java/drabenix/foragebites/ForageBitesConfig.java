/*
 * Persists the HUD layout, the notification scale and the two feature toggles as pretty-printed
 * JSON in foragebites.json under Fabric's config directory. While the game runs, these values live
 * in TreesPerMinute's static fields. load copies a parsed instance into those fields, and save
 * copies the fields back into the instance before writing. load prints and swallows any exception,
 * so an unreadable or malformed file leaves the current instance, initially the defaults, in use.
 */
package drabenix.foragebites;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import net.fabricmc.loader.api.FabricLoader;

public class ForageBitesConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final File CONFIG_FILE = FabricLoader.getInstance().getConfigDir().resolve("foragebites.json").toFile();

    // Fields to save
    public int hudX = 50, hudY = 50;
    /**
     * The session line sits 12 pixels under the TPM line by default, clear of one 9-pixel font
     * line. Gson builds the object through the implicit no-arg constructor, so a key absent from
     * the JSON keeps its default here.
     */
    public int sessionHudX = 50, sessionHudY = 62;
    public int notifyHudX = 150, notifyHudY = 100;
    public float notifyScale = 1.0f;

    // Feature toggles
    public boolean tpmEnabled = true;
    public boolean chatNotifyEnabled = true;

    /**
     * Holds the defaults until load replaces it with a parsed object. getInstance returns
     * whichever object is current.
     */
    private static ForageBitesConfig instance = new ForageBitesConfig();

    public static ForageBitesConfig getInstance() {
        return instance;
    }

    // Load config and apply to mod
    public static void load() {
        if (CONFIG_FILE.exists()) {
            try (FileReader reader = new FileReader(CONFIG_FILE)) {
                ForageBitesConfig loaded = GSON.fromJson(reader, ForageBitesConfig.class);
                // An empty file parses to null; keep the defaults then
                if (loaded != null) {
                    instance = loaded;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Apply loaded config to mod
        TreesPerMinute.hudX = instance.hudX;
        TreesPerMinute.hudY = instance.hudY;
        TreesPerMinute.sessionHudX = instance.sessionHudX;
        TreesPerMinute.sessionHudY = instance.sessionHudY;
        TreesPerMinute.notifyHudX = instance.notifyHudX;
        TreesPerMinute.notifyHudY = instance.notifyHudY;
        TreesPerMinute.notifyScale = instance.notifyScale;
        TreesPerMinute.setEnabled(instance.tpmEnabled);
        TreesPerMinute.setChatNotifyEnabled(instance.chatNotifyEnabled);
    }

    // Write current mod state back to config
    public static void save() {
        // Values are read back from TreesPerMinute rather than kept in the instance, because
        // ModGui's drags write TreesPerMinute's fields directly.
        instance.hudX = TreesPerMinute.hudX;
        instance.hudY = TreesPerMinute.hudY;
        instance.sessionHudX = TreesPerMinute.sessionHudX;
        instance.sessionHudY = TreesPerMinute.sessionHudY;
        instance.notifyHudX = TreesPerMinute.notifyHudX;
        instance.notifyHudY = TreesPerMinute.notifyHudY;
        instance.notifyScale = TreesPerMinute.notifyScale;
        instance.tpmEnabled = TreesPerMinute.isEnabled();
        instance.chatNotifyEnabled = TreesPerMinute.isChatNotifyEnabled();

        // FileWriter replaces the whole file on each save. An IOException is printed, and the
        // values in memory stay as they are.
        try (FileWriter writer = new FileWriter(CONFIG_FILE)) {
            GSON.toJson(instance, writer);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
