// Stand-in for Minecraft's input utilities: the input type.
package net.minecraft;

public class class_3675 {
    public enum class_307 { field_1668 }
}
