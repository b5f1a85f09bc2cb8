// Stand-in for the game (Minecraft): a mouse press or drag at a screen point.
package net.minecraft.client.input;

public record MouseButtonEvent(double x, double y) {
}
