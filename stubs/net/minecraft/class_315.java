// Stand-in for Minecraft's game options: only "HUD hidden".
package net.minecraft;

public class class_315 {
    public boolean field_1842;
}
