/*
 * Builds a settings menu of five widgets stacked in one column: an on/off toggle, a colour cycle,
 * a link to the drag-position screen, a scale slider and a Done button. Each widget writes
 * directly to the public static settings on Timermod12111Client, so the HUD callback picks up a
 * change on its next draw. Nothing is written to disk until the screen closes, when the close
 * method saves and switches back to the parent passed to the constructor.
 */
package games.timermod12111.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_357;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class TimerSettingsScreen extends class_437 {
    private final class_437 parent;

    public TimerSettingsScreen(class_437 parent) {
        super(class_2561.method_43470("Speedrun Timer Settings"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        int buttonWidth = 200;
        int buttonHeight = 20;
        // The column is 200 pixels wide and centred horizontally. Rows start a quarter of the way
        // down and step by 25 pixels, with Done placed 35 below the slider.
        int startX = this.field_22789 / 2 - buttonWidth / 2;
        int startY = this.field_22790 / 4 - 20;

        // Toggle Button
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Timer: " + (Timermod12111Client.showTimer ? "ON" : "OFF")), b -> {
            Timermod12111Client.showTimer = !Timermod12111Client.showTimer;
            b.method_25355(class_2561.method_43470("Timer: " + (Timermod12111Client.showTimer ? "ON" : "OFF")));
        }).method_46434(startX, startY, buttonWidth, buttonHeight).method_46431());

        // Color Button
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Color: " + getColorName()), b -> {
            // The cycle runs Green, White, Red, Blue, then the rainbow marker 1, then back to
            // Green. Any other value, such as one loaded from the config, restarts the cycle at
            // Green.
            if (Timermod12111Client.timerColor == 0xFF00FF00) Timermod12111Client.timerColor = 0xFFFFFFFF;
            else if (Timermod12111Client.timerColor == 0xFFFFFFFF) Timermod12111Client.timerColor = 0xFFFF5555;
            else if (Timermod12111Client.timerColor == 0xFFFF5555) Timermod12111Client.timerColor = 0xFF5555FF;
            else if (Timermod12111Client.timerColor == 0xFF5555FF) Timermod12111Client.timerColor = 1;
            else Timermod12111Client.timerColor = 0xFF00FF00;
            // The label is rebuilt from the new colour so the text matches the state after the
            // click.
            b.method_25355(class_2561.method_43470("Color: " + getColorName()));
        }).method_46434(startX, startY + 25, buttonWidth, buttonHeight).method_46431());

        // Position Button
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Edit Position (Drag & Drop)"), b -> {
            // Passing this screen as the parent means closing the position editor returns here.
            this.field_22787.method_1507(new TimerPositionScreen(this));
        }).method_46434(startX, startY + 50, buttonWidth, buttonHeight).method_46431());

        // Scale Slider
        double initialSliderValue = (Timermod12111Client.timerScale - 10.0) / 490.0;
        // The slider value from 0 to 1 maps linearly to a scale of 10 to 500 percent as value =
        // (scale - 10) / 490, so the default 100 starts at about 0.184.
        this.method_37063(new class_357(startX, startY + 75, buttonWidth, buttonHeight, class_2561.method_43470("Scale: " + Timermod12111Client.timerScale + "%"), initialSliderValue) {
            @Override
            protected void method_25346() {
                // The label reads timerScale rather than the slider value, so it shows the
                // percentage last written by method_25344.
                this.method_25355(class_2561.method_43470("Scale: " + Timermod12111Client.timerScale + "%"));
            }

            @Override
            protected void method_25344() {
                // The result is truncated toward zero: a value of 0.5 gives 10 + 245 = 255
                // percent, and 1.0 gives 500.
                Timermod12111Client.timerScale = (int) (10.0 + this.field_22753 * 490.0);
            }
        });

        // Done Button
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Done"), b -> this.method_25419())
                .method_46434(startX, startY + 110, buttonWidth, buttonHeight).method_46431());
    }

    @Override
    public void method_25419() {
        // Persists every setting changed on this screen before the switch back; the null check
        // guards only the switch.
        Timermod12111Client.saveConfig();
        if (this.field_22787 != null) {
            this.field_22787.method_1507(this.parent);
        }
    }

    /**
     * Names only the four exact constants used by the colour cycle and falls back to the rainbow
     * label for every other value.
     */
    private String getColorName() {
        if (Timermod12111Client.timerColor == 0xFF00FF00) return "Green";
        if (Timermod12111Client.timerColor == 0xFFFFFFFF) return "White";
        if (Timermod12111Client.timerColor == 0xFFFF5555) return "Red";
        if (Timermod12111Client.timerColor == 0xFF5555FF) return "Blue";
        return "RGB Rainbow";
    }

    @Override
    public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float delta) {
        super.method_25394(guiGraphics, mouseX, mouseY, delta);
        // The title is drawn after super so it sits on top of whatever the base render drew,
        // centred at y 20.
        guiGraphics.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 20, 0xFFFFFFFF);
    }
}
