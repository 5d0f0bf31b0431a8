// Stand-in for Minecraft's screen: holds widgets and hands clicks to them.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_437 {
    protected final class_2561 field_22785;
    protected class_310 field_22787;
    protected class_327 field_22793;
    protected int field_22789;
    protected int field_22790;
    final List<class_339> children = new ArrayList<>();

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    protected void method_25426() {
    }

    protected <T extends class_339> T method_37063(T widget) {
        children.add(widget);
        return widget;
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_339 w : children) {
            context.drawn.append(String.format("[%s] at %d,%d %dx%d%n", w.message.string(), w.x, w.y, w.width, w.height));
        }
    }

    /**
     * Any button clicks the first widget hit; Minecraft widgets take only left clicks.
     */
    public boolean method_25402(class_11909 click, boolean doubleClick) {
        for (class_339 w : children) {
            if (w.isOver(click.comp_4798(), click.comp_4799())) {
                w.onClick(click.comp_4798());
                return true;
            }
        }
        return false;
    }

    /**
     * Minecraft hands drags to the focused child; here, none.
     */
    public boolean method_25403(class_11909 click, double deltaX, double deltaY) {
        return false;
    }

    public boolean method_25406(class_11909 click) {
        return false;
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }
}
