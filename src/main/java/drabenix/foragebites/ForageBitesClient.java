/*
 * Wires the client side of the mod into Fabric at startup. It applies the saved config, clears the
 * Agatha contest tracker on every disconnect, scans each incoming game message for tree gift and
 * contest-end text, registers the /fb client command tree, and adds a HUD element. Chat events
 * feed cuts into TreesPerMinute and AgathaContestTracker, and commands change toggles and session
 * state in TreesPerMinute. The HUD callback reads those same static fields every frame.
 * ForageBitesConfig.load runs first, so saved positions, scale and toggles are in place before any
 * message, command or frame is handled.
 */
package drabenix.foragebites;

import com.mojang.brigadier.arguments.FloatArgumentType;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.ClientCommands;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

public class ForageBitesClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {

        // Load the user's saved settings and coordinates on startup
        ForageBitesConfig.load();

        // --- Agatha Contest Tracker Reset on Disconnect ---
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> AgathaContestTracker.resetTracker());

        // --- Chat Listener --- //
        ClientReceiveMessageEvents.GAME.register((message, overlay) -> {
            // getString flattens the component to plain text without styling, and lowercasing
            // makes the checks below ignore case, so "TREE GIFT!" and "Tree Gift" both match.
            String plainText = message.getString();
            String lowerText = plainText.toLowerCase();

            // Any message that contains "tree gift" anywhere counts as one cut. addSessionCut and
            // AgathaContestTracker.addCut are called whatever the toggles are set to, so turning
            // off the overlay or the notification does not stop session or contest counting.
            if (lowerText.contains("tree gift")) {
                // Tracks the rolling 1-min TPM per cut
                if (TreesPerMinute.isEnabled()) TreesPerMinute.addCut();

                // Tracks session stats
                TreesPerMinute.addSessionCut();

                // Tracks agatha tpm stats
                AgathaContestTracker.addCut();

                // Tracks the chat notification
                if (TreesPerMinute.isChatNotifyEnabled()) TreesPerMinute.triggerTreeGift();
            }

            // Captures Agatha Contest End
            if (lowerText.contains("agatha") && lowerText.contains(": come see me at")) {
                // Both substrings must appear in the same message. triggerContestEnd reports stats
                // only if an earlier end was seen at least 19 minutes before in this connection.
                // The first end seen after joining or reconnecting is reported as invalid and only
                // starts the timer for the next contest. The two checks are independent, so one
                // message could match both branches.
                AgathaContestTracker.triggerContestEnd();
            }
        });

        // --- Client Command Listener --- //
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> {
            // Every subcommand hangs off the single literal "fb". A bare "/fb" has no executes, so
            // Brigadier rejects it as incomplete. Handlers return 1 when they act and 0 when they
            // refuse.
            dispatcher.register(ClientCommands.literal("fb")

                    // --- /fb help
                    .then(ClientCommands.literal("help")
                            .executes(context -> {
                                FabricClientCommandSource source = context.getSource();

                                // Sends the lines so "/fb help" lists the commands
                                source.sendFeedback(Component.literal("§a----------------------------"));
                                source.sendFeedback(Component.literal("§a--- ForageBites Commands ---"));
                                source.sendFeedback(Component.literal("§a----------------------------"));

                                // Sends the warning/setup instructions
                                source.sendFeedback(Component.literal("§6Recommended settings are:"));
                                source.sendFeedback(Component.literal("§6/ - notifyscale = 1"));

                                // Sends the helpful notes / standard instructions
                                source.sendFeedback(Component.literal("§f/fb help §7- Shows this help message"));
                                source.sendFeedback(Component.literal("§f/fb gui §7- Open GUI to move HUD elements"));
                                source.sendFeedback(Component.literal("§f/fb tpm §7- Toggle the per-minute TPM overlay"));
                                source.sendFeedback(Component.literal("§f/fb chatnotify §7- Toggle the 'Tree Gift!' text"));
                                source.sendFeedback(Component.literal("§f/fb session start §7- Start tracking a session"));
                                source.sendFeedback(Component.literal("§f/fb session pause §7- Pause the active session"));
                                source.sendFeedback(Component.literal("§f/fb session unpause §7- Resume a paused session"));
                                source.sendFeedback(Component.literal("§f/fb session stop §7- End the session and view results"));
                                source.sendFeedback(Component.literal("§f/fb notifyscale <scale> §7- Change size of Tree Gift notify"));
                                return 1;
                            })
                    )

                    // --- /fb tpm
                    .then(ClientCommands.literal("tpm")
                            .executes(context -> {
                                // toggle returns the state after flipping, and that value alone
                                // picks the enabled or disabled message.
                                boolean state = TreesPerMinute.toggle();
                                String msg = state ? "§aTPM overlay enabled" : "§cTPM overlay disabled";
                                context.getSource().sendFeedback(Component.literal(msg));
                                return 1;
                            })
                    )

                    // --- /fb chatnotify
                    .then(ClientCommands.literal("chatnotify")
                            .executes(context -> {
                                boolean state = TreesPerMinute.toggleChatNotify();
                                String msg = state ? "§aChat Notify enabled" : "§cChat Notify disabled";
                                context.getSource().sendFeedback(Component.literal(msg));
                                return 1;
                            })
                    )

                    // --- /fb notifyscale
                    .then(ClientCommands.literal("notifyscale")
                            .then(ClientCommands.argument("scale", FloatArgumentType.floatArg(0.1f, 5.0f))
                                    .executes(context -> {
                                        // floatArg(0.1f, 5.0f) makes Brigadier reject any value
                                        // outside 0.1 to 5.0 before this runs. A scale set here is
                                        // therefore never zero or negative, which matters because
                                        // renderHud and ModGui divide positions by it.
                                        float scale = FloatArgumentType.getFloat(context, "scale");
                                        TreesPerMinute.setNotifyScale(scale);
                                        context.getSource().sendFeedback(Component.literal("§aChat Notify scale set to " + scale));
                                        return 1;
                                    })
                            )
                    )

                    // --- /fb gui
                    .then(ClientCommands.literal("gui")
                            .executes(context -> {
                                // setScreen is queued through execute instead of being called
                                // inside the command handler, so the editor opens after command
                                // handling has finished.
                                Minecraft.getInstance().execute(() -> {
                                    Minecraft.getInstance().setScreen(new ModGui());
                                });
                                return 1;
                            })
                    )

                    // --- /fb session <start|pause|unpause|stop>
                    .then(ClientCommands.literal("session")

                            .then(ClientCommands.literal("start")
                                    .executes(context -> {
                                        // start does no check for an existing session, so
                                        // repeating /fb session start applies whatever
                                        // sessionStart does to a session that is already running.
                                        TreesPerMinute.sessionStart();
                                        context.getSource().sendFeedback(Component.literal("§aSession started! Tracking average TPM…"));
                                        return 1;
                                    })
                            )

                            .then(ClientCommands.literal("pause")
                                    .executes(context -> {
                                        // The checks run in order. With no session, the reply is
                                        // always that none is running, even though the pause state
                                        // is never looked at.
                                        if (!TreesPerMinute.isSessionActive()) {
                                            context.getSource().sendFeedback(Component.literal("§cNo session is running. Use §f/fb session start§c first."));
                                            return 0;
                                        }
                                        if (TreesPerMinute.isSessionPaused()) {
                                            context.getSource().sendFeedback(Component.literal("§eSession is already paused."));
                                            return 0;
                                        }
                                        TreesPerMinute.sessionPause();
                                        context.getSource().sendFeedback(Component.literal("§eSession paused. Use §f/fb session unpause§e to resume."));
                                        return 1;
                                    })
                            )

                            .then(ClientCommands.literal("unpause")
                                    .executes(context -> {
                                        // This mirrors pause: first a session must exist, and only
                                        // then is it checked for being paused.
                                        if (!TreesPerMinute.isSessionActive()) {
                                            context.getSource().sendFeedback(Component.literal("§cNo session is running. Use §f/fb session start§c first."));
                                            return 0;
                                        }
                                        if (!TreesPerMinute.isSessionPaused()) {
                                            context.getSource().sendFeedback(Component.literal("§eSession is not paused."));
                                            return 0;
                                        }
                                        TreesPerMinute.sessionUnpause();
                                        context.getSource().sendFeedback(Component.literal("§aSession resumed!"));
                                        return 1;
                                    })
                            )

                            .then(ClientCommands.literal("stop")
                                    .executes(context -> {
                                        // The duration string is read before sessionStop, but the
                                        // average and cut count in the message are read after it,
                                        // so they show the values sessionStop leaves behind.
                                        if (!TreesPerMinute.isSessionActive()) {
                                            context.getSource().sendFeedback(Component.literal("§cNo session is currently running."));
                                            return 0;
                                        }

                                        // Grab the final stats before stopping the session
                                        String duration = TreesPerMinute.getSessionDurationString();
                                        TreesPerMinute.sessionStop();

                                        context.getSource().sendFeedback(Component.literal(
                                                "§cSession stopped. §7Final avg: §f" + TreesPerMinute.getSessionAvgTPM() +
                                                        " §7TPM over §f" + TreesPerMinute.getSessionCuts() + " §7tree gifts." +
                                                        " §7Total time: §f" + duration
                                        ));
                                        return 1;
                                    })
                            )
                    )
            );
        });

        // --- Modern HUD Renderer ---
        HudElementRegistry.addLast(ForageBites.id("overlay"), ForageBitesClient::renderHud);
    }

    // HUD render logic
    private static void renderHud(GuiGraphicsExtractor drawContext, DeltaTracker tickDelta) {
        // Runs every frame once registered. While there is no player, for example on the title
        // screen, nothing is drawn.
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null) return;

        // Renders TPM Overlay
        if (TreesPerMinute.isEnabled()) {
            // 0xFFFFFFFF is opaque white in ARGB, and the final true adds a drop shadow. The
            // leading formatting codes in the string set the colour that is actually shown.
            String tpmText = "§6TPM: §f" + TreesPerMinute.getTPM();
            drawContext.text(mc.font, tpmText, TreesPerMinute.hudX, TreesPerMinute.hudY, 0xFFFFFFFF, true);
        }

        // Renders Session Avg TPM Overlay
        if (TreesPerMinute.isSessionActive() || TreesPerMinute.getSessionCuts() > 0) {
            // The session line stays on screen after a stop as long as at least one cut was
            // counted, using the grey stopped label. An active session shows the paused or the
            // running label.
            String sessionLabel = TreesPerMinute.isSessionActive()
                    ? (TreesPerMinute.isSessionPaused() ? "§eAvg session TPM (paused): §f" : "§aAvg session TPM: §f")
                    : "§7Avg session TPM: §f";
            String sessionText = sessionLabel + TreesPerMinute.getSessionAvgTPM();
            drawContext.text(mc.font, sessionText, TreesPerMinute.sessionHudX, TreesPerMinute.sessionHudY, 0xFFFFFFFF, true);
        }

        // Renders Chat Notification Overlay
        if (TreesPerMinute.isChatNotifyEnabled()) {
            // The notification is drawn for 2000 ms after lastTreeGiftTime. For example, a gift at
            // t=10000 shows for frames with now from 10000 to 11999.
            long now = System.currentTimeMillis();

            // Lasts for exactly 2 seconds
            if (now - TreesPerMinute.lastTreeGiftTime < 2000) {

                // Push the matrix stack to apply scaling to the 'Tree Gift!' text
                drawContext.pose().pushMatrix();

                // Scale the transformation, apply change to Tree Gift! text
                drawContext.pose().scale(TreesPerMinute.notifyScale, TreesPerMinute.notifyScale);

                // Positions are divided by the scale because the pose is already scaled. With
                // notifyScale 2 and notifyHudX 150, the text is drawn at 75, which the scale maps
                // back to 150 on screen. The int cast truncates, so an odd position at scale 2
                // moves by one pixel: 151 becomes 75, which lands at 150.
                drawContext.text(mc.font, "§aTree Gift!", (int)(TreesPerMinute.notifyHudX / TreesPerMinute.notifyScale), (int)(TreesPerMinute.notifyHudY / TreesPerMinute.notifyScale), 0xFFFFFFFF, true);

                // Pop the matrix stack to restore normal scaling for the next HUD elements
                drawContext.pose().popMatrix();
            }
        }
    }
}
