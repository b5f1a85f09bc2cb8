// Stand-in for the game's renderer (Minecraft): records each text at its screen position, after
// the pose, by printing it.
package net.minecraft.client.gui;

import net.minecraft.client.main.Main;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

public class GuiGraphicsExtractor {
    private final Matrix3x2fStack pose = new Matrix3x2fStack(8);

    public Matrix3x2fStack pose() {
        return pose;
    }

    public void text(Font font, String text, int x, int y, int colour, boolean shadow) {
        Vector2f at = pose.transformPosition(new Vector2f(x, y));
        Main.print("draw " + Math.round(at.x) + "," + Math.round(at.y), text);
    }
}
