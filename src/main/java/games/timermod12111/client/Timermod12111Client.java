/*
 * Client entry point that runs a stopwatch and draws it on the HUD. Its display settings live in
 * public static fields that the two settings screens edit. onInitializeClient loads the JSON
 * config, registers three key bindings (O start/stop, P reset, U settings), then hooks a tick
 * listener and a HUD render listener. The tick listener drains queued key presses to change the
 * stopwatch state. The render listener works out the elapsed time from the wall clock on each
 * frame rather than counting ticks. saveConfig and loadConfig round-trip the five settings through
 * timermod12111.json in the loader's config directory.
 */
package games.timermod12111.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class Timermod12111Client implements ClientModInitializer {
    public static boolean showTimer = true;
    // 1 is the marker for the rainbow colour, any other value is an ARGB colour
    public static int timerColor = 0xFF00FF00;
    /**
     * A percentage; the drawing code divides it by 100 to get the matrix scale factor.
     */
    public static int timerScale = 100;
    /**
     * The top-left position of the timer in unscaled screen pixels.
     */
    public static int timerX = 10;
    public static int timerY = 10;

    /**
     * While running, elapsed time is now minus startTime; while stopped, elapsedMillis holds the
     * frozen total.
     */
    private boolean isRunning = false;
    private long startTime = 0;
    private long elapsedMillis = 0;

    private static class_304 startStopKey;
    private static class_304 resetKey;
    private static class_304 uiKey;

    @Override
    public void onInitializeClient() {
        loadConfig();

        class_304.class_11900 category = class_304.class_11900.method_74698(class_2960.method_60655("timermod12111", "general"));

        startStopKey = KeyBindingHelper.registerKeyBinding(new class_304("key.timermod.start_stop", class_3675.class_307.field_1668, GLFW.GLFW_KEY_O, category));
        resetKey = KeyBindingHelper.registerKeyBinding(new class_304("key.timermod.reset", class_3675.class_307.field_1668, GLFW.GLFW_KEY_P, category));
        uiKey = KeyBindingHelper.registerKeyBinding(new class_304("key.timermod.ui", class_3675.class_307.field_1668, GLFW.GLFW_KEY_U, category));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Each while loop drains every press queued since the last tick, so two quick presses
            // of O within one tick start and then stop the timer.
            while (uiKey.method_1436()) {
                client.method_1507(new TimerSettingsScreen(client.field_1755));
            }
            while (startStopKey.method_1436()) {
                // Stopping freezes the total. Resuming backdates startTime by it: with 5000 ms
                // frozen and a resume at clock T, startTime becomes T - 5000, so the count
                // continues from 5 seconds.
                if (isRunning) {
                    isRunning = false;
                    elapsedMillis = System.currentTimeMillis() - startTime;
                } else {
                    isRunning = true;
                    startTime = System.currentTimeMillis() - elapsedMillis;
                }
            }
            while (resetKey.method_1436()) {
                // startTime is recomputed on the next start, so a reset only needs to stop the
                // timer and zero the total.
                isRunning = false;
                elapsedMillis = 0;
            }
        });

        HudRenderCallback.EVENT.register((guiGraphics, tickCounter) -> {
            class_310 minecraft = class_310.method_1551();
            // Skip when the HUD is hidden or the timer is toggled off
            if (minecraft.field_1690.field_1842 || !showTimer) return;

            long displayTime = isRunning ? System.currentTimeMillis() - startTime : elapsedMillis;

            // For example, 3,725,042 ms gives 1 hour, 2 minutes, 5 seconds and 42 ms and prints
            // 1:02:05.042. Under an hour the hours field is omitted.
            long millis = displayTime % 1000;
            long seconds = (displayTime / 1000) % 60;
            long minutes = (displayTime / (1000 * 60)) % 60;
            long hours = (displayTime / (1000 * 60 * 60));

            String timeText = hours > 0 ? String.format("%d:%02d:%02d.%03d", hours, minutes, seconds, millis) : String.format("%02d:%02d.%03d", minutes, seconds, millis);

            float scale = timerScale / 100.0f;

            // Scaling is wrapped in a push and pop so it does not carry into later HUD drawing.
            guiGraphics.method_51448().pushMatrix();
            guiGraphics.method_51448().scale(scale, scale);
            guiGraphics.method_51433(minecraft.field_1772, timeText, (int)(timerX / scale), (int)(timerY / scale), getRenderColor(), true);
            guiGraphics.method_51448().popMatrix();
        });
    }

    /**
     * Returns the stored ARGB unless it is the marker 1. The rainbow runs one full hue cycle every
     * 4000 ms of wall clock, so 1000 ms into a cycle gives hue 0.25, and HSBtoRGB sets full alpha.
     */
    public static int getRenderColor() {
        if (timerColor == 1) {
            float hue = (System.currentTimeMillis() % 4000) / 4000f;
            return Color.HSBtoRGB(hue, 1.0f, 1.0f);
        }
        return timerColor;
    }

    /**
     * Writes all five settings as pretty-printed JSON, replacing the file. Any exception is
     * swallowed, so a failed save leaves only the in-memory values.
     */
    public static void saveConfig() {
        try {
            JsonObject json = new JsonObject();
            json.addProperty("showTimer", showTimer);
            json.addProperty("timerColor", timerColor);
            json.addProperty("timerScale", timerScale);
            json.addProperty("timerX", timerX);
            json.addProperty("timerY", timerY);
            Path path = FabricLoader.getInstance().getConfigDir().resolve("timermod12111.json");
            Files.writeString(path, new GsonBuilder().setPrettyPrinting().create().toJson(json));
        } catch (Exception ignored) {}
    }

    /**
     * Each key is applied only if present, so missing keys keep their current values. An exception
     * partway through is swallowed, and fields set before it keep their new values.
     */
    public static void loadConfig() {
        try {
            Path path = FabricLoader.getInstance().getConfigDir().resolve("timermod12111.json");
            if (Files.exists(path)) {
                String content = Files.readString(path);
                JsonObject json = new Gson().fromJson(content, JsonObject.class);
                if (json.has("showTimer")) showTimer = json.get("showTimer").getAsBoolean();
                if (json.has("timerColor")) timerColor = json.get("timerColor").getAsInt();
                if (json.has("timerScale")) timerScale = json.get("timerScale").getAsInt();
                if (json.has("timerX")) timerX = json.get("timerX").getAsInt();
                if (json.has("timerY")) timerY = json.get("timerY").getAsInt();
            }
        } catch (Exception ignored) {}
    }
}
