/*
 * Provides an editor screen where the three HUD labels are moved by dragging. A click picks the
 * label to move by testing fixed-size boxes at the stored positions. Each drag event then writes
 * the cursor position into that label's TreesPerMinute coordinates, and every frame draws the
 * labels at those coordinates. Closing the screen saves the layout to the config file, and the
 * game is not paused while the screen is open.
 */
package drabenix.foragebites;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public class ModGui extends Screen {
    /**
     * 0 means no label is held, 1 the TPM line, 2 the session line and 3 the notification. It
     * changes only on a click, so it keeps its value after the button is released, until the next
     * click.
     */
    private int draggingElement = 0;

    public ModGui() {
        super(Component.literal("ForageBites Editor"));
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent click, boolean doubled) {
        int mx = (int) click.x();
        int my = (int) click.y();

        // Hit boxes are fixed sizes, not measured text widths; 9 is one line of the default font.
        // They start where the labels are drawn, clamped to 1 as in extractRenderState.
        int tx = Math.max(TreesPerMinute.hudX, 1);
        int ty = Math.max(TreesPerMinute.hudY, 1);
        // The TPM box is 80 by 9 pixels from its corner and includes both edges. For example, a
        // label at (50,50) is hit by clicks from x 50 to 130 and y 50 to 59.
        boolean hitTpm = mx >= tx && mx <= tx + 80 &&
                my >= ty && my <= ty + 9;

        int sx = Math.max(TreesPerMinute.sessionHudX, 1);
        int sy = Math.max(TreesPerMinute.sessionHudY, 1);
        boolean hitSession = mx >= sx && mx <= sx + 170 &&
                my >= sy && my <= sy + 9;

        int nx = Math.max(TreesPerMinute.notifyHudX, 1);
        int ny = Math.max(TreesPerMinute.notifyHudY, 1);
        // The notification box grows with the scale. At notifyScale 2 and position (150,100), it
        // covers x 150 to 270 and y 100 to 118.
        boolean hitNotify = mx >= nx && mx <= nx + (60 * TreesPerMinute.notifyScale) &&
                my >= ny && my <= ny + (9 * TreesPerMinute.notifyScale);

        // The boxes are tested in a fixed order. Where labels overlap, the TPM line wins over the
        // session line, which wins over the notification.
        if (hitTpm) {
            draggingElement = 1;
        } else if (hitSession) {
            draggingElement = 2;
        } else if (hitNotify) {
            draggingElement = 3;
        } else {
            draggingElement = 0; // Resets if they clicked in empty space
        }
        return super.mouseClicked(click, doubled);
    }

    @Override
    public boolean mouseDragged(MouseButtonEvent click, double offsetX, double offsetY) {
        int mx = (int) click.x();
        int my = (int) click.y();

        if (draggingElement == 1) {
            // The label's top-left corner jumps to the cursor rather than keeping the offset of
            // the original click inside the box. offsetX and offsetY are only passed on to the
            // superclass.
            TreesPerMinute.hudX = mx;
            TreesPerMinute.hudY = my;
        } else if (draggingElement == 2) {
            TreesPerMinute.sessionHudX = mx;
            TreesPerMinute.sessionHudY = my;
        } else if (draggingElement == 3) {
            TreesPerMinute.notifyHudX = mx;
            TreesPerMinute.notifyHudY = my;
        }

        return super.mouseDragged(click, offsetX, offsetY);
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor context, int mouseX, int mouseY, float deltaTicks) {
        super.extractRenderState(context, mouseX, mouseY, deltaTicks);

        context.text(this.font, "§7Click and drag each label to reposition it. Press §fEsc §7to save.", 10, 10, 0xFFFFFFFF, false);

        int tx = Math.max(TreesPerMinute.hudX, 1);
        int ty = Math.max(TreesPerMinute.hudY, 1);
        context.text(this.font, "§6TPM: §f" + TreesPerMinute.getTPM(), tx, ty, 0xFFFFFFFF, true);

        int sx = Math.max(TreesPerMinute.sessionHudX, 1);
        int sy = Math.max(TreesPerMinute.sessionHudY, 1);
        // Unlike the HUD, the editor always draws the session line, even with no session, and it
        // has no stopped label. It shows either the paused or the running text.
        String sessionLabel = TreesPerMinute.isSessionPaused() ? "§eAvg session TPM (paused): §f" : "§aAvg session TPM: §f";
        context.text(this.font, sessionLabel + TreesPerMinute.getSessionAvgTPM(), sx, sy, 0xFFFFFFFF, true);

        // --- Scaled Notifcation --- //
        int nx = Math.max(TreesPerMinute.notifyHudX, 1);
        int ny = Math.max(TreesPerMinute.notifyHudY, 1);

        context.pose().pushMatrix();
        context.pose().scale(TreesPerMinute.notifyScale, TreesPerMinute.notifyScale);
        // This uses the same scale-then-divide placement as renderHud, so the preview lands where
        // the notification appears in game.
        context.text(this.font, "§aTree Gift!", (int)(nx / TreesPerMinute.notifyScale), (int)(ny / TreesPerMinute.notifyScale), 0xFFFFFFFF, true);
        context.pose().popMatrix();
    }

    @Override
    public void onClose() {
        // --- Intercepts screen close, save current layout into config --- //
        ForageBitesConfig.save();
        // save runs before super.onClose, so the file records the dragged positions. Esc closes
        // the screen through onClose, which is why pressing it saves.
        super.onClose();
    }

    @Override
    public boolean isPauseScreen() {
        // Returning false keeps a singleplayer game running while the editor is open.
        return false;
    }
}
