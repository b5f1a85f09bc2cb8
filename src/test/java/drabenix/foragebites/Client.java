package drabenix.foragebites;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.main.Main;

/**
 * Drives the stand-in client as a run does and gives back what it printed.
 */
final class Client {
    /**
     * Relative to the working directory, like the config folder the FabricLoader stub gives.
     */
    static final Path CONFIG = Path.of("run", "config", "foragebites.json");

    private interface Action {
        void run() throws Exception;
    }

    /**
     * Writes the config file, or removes it when null, then starts the client.
     */
    static String start(String config) throws Exception {
        Files.createDirectories(CONFIG.getParent());
        if (config == null) {
            // Null leaves no file, so the mod starts from its defaults.
            Files.deleteIfExists(CONFIG);
        } else {
            Files.writeString(CONFIG, config);
        }
        return output(Main::start);
    }

    static String run(String... lines) throws Exception {
        return output(() -> {
            for (String line : lines) {
                // Main.line runs tasks and draws a frame after each line, so the output holds one
                // HUD draw per line.
                Main.line(line);
            }
        });
    }

    static String config() throws IOException {
        return Files.readString(CONFIG);
    }

    /**
     * The live list of recorded cut times of TreesPerMinute or AgathaContestTracker.
     */
    @SuppressWarnings("unchecked")
    static List<Long> cutTimes(Class<?> type) throws ReflectiveOperationException {
        // A static field, read with a null target; edits to the returned list reach the tracker.
        return (List<Long>) field(type, "cutTimes").get(null);
    }

    /**
     * Moves a recorded time, or each time of a recorded list, the given milliseconds back.
     */
    static void backDate(Class<?> type, String name, long ms) throws ReflectiveOperationException {
        if (name.equals("cutTimes")) {
            // Changed in place because the tracker keeps this very list.
            cutTimes(type).replaceAll(time -> time - ms);
        } else {
            Field field = field(type, name);
            // The field must be static; get boxes a long and set unboxes the Long back.
            field.set(null, (Long) field.get(null) - ms);
        }
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    private static String output(Action action) throws Exception {
        PrintStream original = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        System.setOut(new PrintStream(bytes, true, StandardCharsets.UTF_8));
        try {
            action.run();
        } finally {
            // Restored in finally so a failing action still gives the console back.
            System.setOut(original);
        }
        return bytes.toString(StandardCharsets.UTF_8);
    }
}
