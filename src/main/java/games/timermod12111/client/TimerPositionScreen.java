/*
 * Lets the player move the HUD timer by dragging a sample "00:00.000" string with the mouse,
 * writing straight into the shared static timerX and timerY on Timermod12111Client. The draw
 * method places the sample with the same scaled-matrix maths as the HUD callback, so the preview
 * sits where the live timer will. A press with button code 0 starts a drag and records a grab
 * offset, each drag event moves the position by that offset, and the matching release ends the
 * drag and saves the config. Closing also saves, then returns to the parent given to the
 * constructor.
 */
package games.timermod12111.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class TimerPositionScreen extends class_437 {
    private final class_437 parent;
    /**
     * Set only by a button-0 press on this screen and cleared by the button-0 release, so drags
     * that start elsewhere are ignored.
     */
    private boolean isDragging = false;
    /**
     * Distance from the cursor to the timer's top-left corner, captured at press time in unscaled
     * pixels and kept for the whole drag.
     */
    private int offsetX = 0;
    private int offsetY = 0;

    public TimerPositionScreen(class_437 parent) {
        super(class_2561.method_43470("Edit Timer Position"));
        this.parent = parent;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        context.method_25300(this.field_22793, "Click and drag to move the timer! Press ESC when done.", this.field_22789 / 2, 20, 0xFFFFFFFF);

        String dummyTime = "00:00.000";
        float scale = Timermod12111Client.timerScale / 100.0f;

        context.method_51448().pushMatrix();
        context.method_51448().scale(scale, scale);
        // Coordinates are divided by scale because the matrix is already scaled; for example,
        // timerX 50 at 200% is drawn at 25 in scaled space, which lands back on pixel 50.
        context.method_51433(this.field_22793, dummyTime, (int) (Timermod12111Client.timerX / scale), (int) (Timermod12111Client.timerY / scale), Timermod12111Client.getRenderColor(), true);
        context.method_51448().popMatrix();
    }

    @Override
    public boolean method_25402(class_11909 event, boolean doubleClick) {
        if (event.method_74245() == 0) {
            this.isDragging = true;

            float scale = Timermod12111Client.timerScale / 100.0f;
            // The hit box is the sample string's width and height multiplied by scale, so at 150%
            // a string 50 pixels wide covers 75 pixels.
            int textWidth = (int)(this.field_22793.method_1727("00:00.000") * scale);
            int textHeight = (int)(this.field_22793.field_2000 * scale);

            // Grabbing the text keeps the grab point; clicking elsewhere centres the timer on the cursor
            if (event.comp_4798() >= Timermod12111Client.timerX && event.comp_4798() <= Timermod12111Client.timerX + textWidth &&
                    event.comp_4799() >= Timermod12111Client.timerY && event.comp_4799() <= Timermod12111Client.timerY + textHeight) {

                // Keeping the cursor's offset inside the text stops the timer from jumping when
                // the drag starts.
                this.offsetX = (int)event.comp_4798() - Timermod12111Client.timerX;
                this.offsetY = (int)event.comp_4799() - Timermod12111Client.timerY;
            } else {
                // Integer halves: a 60 by 9 box gives offsets 30 and 4, and the timer jumps so
                // that the cursor sits at its middle.
                this.offsetX = textWidth / 2;
                this.offsetY = textHeight / 2;
                Timermod12111Client.timerX = (int) event.comp_4798() - this.offsetX;
                Timermod12111Client.timerY = (int) event.comp_4799() - this.offsetY;
            }
            return true;
        }
        return super.method_25402(event, doubleClick);
    }

    @Override
    public boolean method_25403(class_11909 event, double mouseX, double mouseY) {
        // Positions are truncated from the event's doubles to int and are not clamped to the
        // screen.
        if (this.isDragging) {
            Timermod12111Client.timerX = (int) event.comp_4798() - this.offsetX;
            Timermod12111Client.timerY = (int) event.comp_4799() - this.offsetY;
            return true;
        }
        return super.method_25403(event, mouseX, mouseY);
    }

    @Override
    public boolean method_25406(class_11909 event) {
        // Saving here writes the position to disk once per finished drag instead of on every mouse
        // move.
        if (event.method_74245() == 0 && this.isDragging) {
            this.isDragging = false;
            Timermod12111Client.saveConfig();
            return true;
        }
        return super.method_25406(event);
    }

    @Override
    public void method_25419() {
        // Saving comes first, so it still happens when field_22787 is null and the return to the
        // parent is skipped.
        Timermod12111Client.saveConfig();
        if (this.field_22787 != null) {
            this.field_22787.method_1507(this.parent);
        }
    }
}
