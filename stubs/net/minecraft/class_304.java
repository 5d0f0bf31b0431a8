// Stand-in for Minecraft's key binding: counts the presses the game queues on it.
package net.minecraft;

public class class_304 {
    public final String name;
    public final int code;
    public final class_11900 category;
    private int presses;

    /**
     * The input type is ignored, unlike Minecraft, which binds the key through it.
     */
    public class_304(String name, class_3675.class_307 type, int code, class_11900 category) {
        this.name = name;
        this.code = code;
        this.category = category;
    }

    public void press() {
        presses++;
    }

    public boolean method_1436() {
        if (presses == 0) return false;
        presses--;
        return true;
    }

    public record class_11900(String key) {
        public static class_11900 method_74698(class_2960 id) {
            return new class_11900("key.category." + id.namespace() + "." + id.path());
        }
    }
}
