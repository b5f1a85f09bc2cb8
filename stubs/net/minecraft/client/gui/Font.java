// Stand-in for the game (Minecraft): the font texts are drawn with.
package net.minecraft.client.gui;

public class Font {
}
