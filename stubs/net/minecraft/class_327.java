// Stand-in for Minecraft's text renderer: a fixed-width font, 6 px a character, 9 high.
package net.minecraft;

public class class_327 {
    public final int field_2000 = 9;

    public int method_1727(String text) {
        return text.length() * 6;
    }
}
