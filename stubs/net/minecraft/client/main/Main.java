// Stand-in for the game client's start (Minecraft): loads the mod from fabric.mod.json as the
// host does, joins a world, then drives the mod from typed lines, one frame after each.
package net.minecraft.client.main;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElement;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.network.chat.Component;

public final class Main {
    private static final CommandDispatcher<FabricClientCommandSource> DISPATCHER = new CommandDispatcher<>();

    /**
     * Unlike the game's Main, which reads launch options and opens the game window, this stub
     * starts the mod, then feeds it lines from standard input until the input ends.
     */
    public static void main(String[] args) throws Exception {
        start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            line(line);
        }
    }

    /**
     * Runs the `main`, then the `client` entrypoints of fabric.mod.json, then joins a world.
     */
    public static void start() throws Exception {
        // The game logs from INFO up, to standard output.
        System.setProperty("org.slf4j.simpleLogger.logFile", "System.out");
        System.setProperty("org.slf4j.simpleLogger.defaultLogLevel", "info");
        JsonObject entrypoints;
        try (Reader reader = new InputStreamReader(Main.class.getResourceAsStream("/fabric.mod.json"))) {
            entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
        }
        for (JsonElement name : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) create(name)).onInitialize();
        }
        for (JsonElement name : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) create(name)).onInitializeClient();
        }
        Minecraft.getInstance().player = new LocalPlayer();
        for (ClientCommandRegistrationCallback listener : ClientCommandRegistrationCallback.EVENT.listeners()) {
            listener.register(DISPATCHER, new CommandBuildContext());
        }
    }

    private static Object create(JsonElement name) throws ReflectiveOperationException {
        return Class.forName(name.getAsString()).getDeclaredConstructor().newInstance();
    }

    /**
     * Takes one typed line: a command, a mouse press, drag or Esc, a disconnect, or else a chat
     * message from the server; then runs the queued tasks and draws a frame.
     */
    public static void line(String line) {
        Minecraft mc = Minecraft.getInstance();
        Screen screen = mc.screen;
        String[] words = line.split(" ");
        if (line.startsWith("/")) {
            try {
                DISPATCHER.execute(line.substring(1), message -> print("feedback", message.getString()));
            } catch (IllegalArgumentException e) {
                print("refused", e.getMessage());
            }
        } else if (line.equals("!disconnect")) {
            for (ClientPlayConnectionEvents.Disconnect listener : ClientPlayConnectionEvents.DISCONNECT.listeners()) {
                listener.onPlayDisconnect(new ClientPacketListener(), mc);
            }
        } else if (words[0].matches("!click|!drag|!esc") && screen == null) {
            print("refused", "No screen is open");
        } else if (words[0].equals("!click")) {
            screen.mouseClicked(mouse(words), false);
        } else if (words[0].equals("!drag")) {
            screen.mouseDragged(mouse(words), 0, 0);
        } else if (line.equals("!esc")) {
            screen.onClose();
        } else {
            print("chat", line);
            for (ClientReceiveMessageEvents.Game listener : ClientReceiveMessageEvents.GAME.listeners()) {
                listener.onReceiveGameMessage(Component.literal(line), false);
            }
        }
        // Unlike the game, which runs tasks and draws frames continuously, this stub draws a frame
        // only once per typed line, with the mouse at 0,0 and no frame time.
        mc.runTasks();
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        for (HudElement element : HudElementRegistry.elements()) {
            element.render(graphics, new DeltaTracker());
        }
        if (mc.screen != null) {
            mc.screen.extractRenderState(graphics, 0, 0, 0f);
        }
    }

    private static MouseButtonEvent mouse(String[] words) {
        return new MouseButtonEvent(Double.parseDouble(words[1]), Double.parseDouble(words[2]));
    }

    /**
     * Prints one line of output after its kind; formatting codes are not shown.
     */
    public static void print(String kind, String text) {
        System.out.println("[" + kind + "] " + text.replaceAll("§.", ""));
    }
}
