// Stand-in for Minecraft's clickable widget.
package net.minecraft;

public abstract class class_339 {
    final int x, y, width, height;
    class_2561 message;

    class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    /**
     * Ignores active and visible, which Minecraft's widgets also require.
     */
    boolean isOver(double mouseX, double mouseY) {
        return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
    }

    abstract void onClick(double mouseX);
}
