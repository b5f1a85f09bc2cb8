// Stand-in for the game client (Minecraft): holds the player, font and open screen, and queues
// tasks for the client's loop.
package net.minecraft.client;

import java.util.ArrayDeque;
import java.util.Queue;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    private final Queue<Runnable> tasks = new ArrayDeque<>();
    public final Font font = new Font();
    /**
     * Set once the client has joined a world, null before.
     */
    public LocalPlayer player;
    public Screen screen;

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        tasks.add(task);
    }

    /**
     * Runs the queued tasks, as the client's loop does before each frame.
     */
    public void runTasks() {
        for (Runnable task; (task = tasks.poll()) != null; ) {
            task.run();
        }
    }

    public void setScreen(Screen screen) {
        // Only stores it; the game's setScreen also initialises the screen.
        this.screen = screen;
    }
}
