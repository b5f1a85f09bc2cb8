// Stand-in for the game (Minecraft): the frame timing handed to HUD elements.
package net.minecraft.client;

public class DeltaTracker {
}
