// Stand-in for Minecraft's game client: options, font, key list and the open screen.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();
    public final class_315 field_1690 = new class_315();
    public final class_327 field_1772 = new class_327();
    public final List<class_304> keys = new ArrayList<>();
    public class_437 field_1755;

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) {
            screen.field_22787 = this;
            screen.field_22793 = field_1772;
            // The window's GUI size
            screen.field_22789 = 427;
            screen.field_22790 = 240;
            screen.children.clear();
            screen.method_25426();
        }
    }
}
