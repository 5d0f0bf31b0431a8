// Stand-in for Minecraft's draw context: records what is drawn, as on screen, for the stand-in game to print.
package net.minecraft;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

public class class_332 {
    private final Matrix3x2fStack matrices = new Matrix3x2fStack(16);
    public final StringBuilder drawn = new StringBuilder();

    public Matrix3x2fStack method_51448() {
        return matrices;
    }

    public void method_51433(class_327 textRenderer, String text, int x, int y, int color, boolean shadow) {
        if (color >>> 24 == 0) return; // the game skips text with no alpha
        Vector2f at = matrices.transformPosition(x, y, new Vector2f());
        drawn.append(String.format("\"%s\" at %d,%d scale %s colour #%08X%n", text, Math.round(at.x), Math.round(at.y), matrices.m00(), color));
    }

    public void method_25300(class_327 textRenderer, String text, int centerX, int y, int color) {
        method_51433(textRenderer, text, centerX - textRenderer.method_1727(text) / 2, y, color, true);
    }

    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        method_25300(textRenderer, text.string(), centerX, y, color);
    }
}
