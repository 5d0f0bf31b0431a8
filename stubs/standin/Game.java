// Stand-in for Minecraft with Fabric Loader: starts the mod through fabric.mod.json and plays it from typed input.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.minecraft.class_11909;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_9779;
import org.lwjgl.glfw.GLFW;

public class Game {
    private final class_310 client = class_310.method_1551();
    private final JsonObject mod = read("/fabric.mod.json");
    private final JsonObject lang = read("/assets/" + mod.get("id").getAsString() + "/lang/en_us.json");
    public final List<Object> entrypoints = new ArrayList<>();
    private double mouseX, mouseY;

    public static void main(String[] args) throws Exception {
        Game game = new Game();
        if (args.length > 0 && args[0].equals("datagen")) {
            System.out.println(game.datagen());
            return;
        }
        System.out.print(game.start());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            System.out.print(game.play(line));
        }
    }

    private static JsonObject read(String resource) {
        try (Reader reader = new InputStreamReader(Game.class.getResourceAsStream(resource), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("cannot read " + resource, e);
        }
    }

    private List<Object> create(String kind) throws ReflectiveOperationException {
        List<Object> made = new ArrayList<>();
        JsonArray names = mod.getAsJsonObject("entrypoints").getAsJsonArray(kind);
        for (JsonElement name : names == null ? new JsonArray() : names) {
            // Only plain class names work; Fabric Loader also accepts Class::member references.
            made.add(Class.forName(name.getAsString()).getConstructor().newInstance());
        }
        entrypoints.addAll(made);
        return made;
    }

    private String translate(String key) {
        return lang.has(key) ? lang.get(key).getAsString() : key;
    }

    /** Calls the main and client entrypoints and returns the controls list. */
    public String start() throws ReflectiveOperationException {
        // Each start begins from an empty game, so one JVM (the tests) can start it again.
        ClientTickEvents.END_CLIENT_TICK.listeners.clear();
        HudRenderCallback.EVENT.listeners.clear();
        client.keys.clear();
        entrypoints.clear();
        client.method_1507(null);
        client.field_1690.field_1842 = false;
        for (Object o : create("main")) ((ModInitializer) o).onInitialize();
        for (Object o : create("client")) ((ClientModInitializer) o).onInitializeClient();
        StringBuilder out = new StringBuilder("controls:\n");
        String category = null;
        for (class_304 key : client.keys) {
            if (!key.category.key().equals(category)) {
                category = key.category.key();
                out.append("  ").append(translate(category)).append('\n');
            }
            out.append("    ").append(translate(key.name)).append(": ").append((char) key.code).append('\n');
        }
        return out.toString();
    }

    public String datagen() throws ReflectiveOperationException {
        FabricDataGenerator generator = new FabricDataGenerator();
        for (Object o : create("fabric-datagen")) ((DataGeneratorEntrypoint) o).onInitializeDataGenerator(generator);
        int providers = generator.packs.stream().mapToInt(pack -> pack.providers.size()).sum();
        return "datagen: " + generator.packs.size() + " pack(s), " + providers + " provider(s)";
    }

    /** Applies one input line without a tick; false when the line is not understood. */
    public boolean input(String line) {
        String[] words = line.trim().toLowerCase().split("\\s+");
        class_437 screen = client.field_1755;
        switch (words[0]) {
            case "":
                return true;
            case "key":
                int code = words.length != 2 ? -1
                        : words[1].equals("esc") ? GLFW.GLFW_KEY_ESCAPE
                        : words[1].equals("f1") ? GLFW.GLFW_KEY_F1
                        : words[1].matches("[a-z]") ? Character.toUpperCase(words[1].charAt(0)) : -1;
                if (code < 0) return false;
                // With no screen open, Esc opens no pause menu here, unlike Minecraft.
                if (screen != null) {
                    if (code == GLFW.GLFW_KEY_ESCAPE) screen.method_25419();
                } else if (code == GLFW.GLFW_KEY_F1) {
                    client.field_1690.field_1842 = !client.field_1690.field_1842;
                } else {
                    for (class_304 key : client.keys) if (key.code == code) key.press();
                }
                return true;
            case "click", "drag", "release":
                if (words.length != 3 && (words.length != 4 || words[0].equals("drag"))) return false;
                class_11909 click;
                try {
                    click = new class_11909(Double.parseDouble(words[1]), Double.parseDouble(words[2]), words.length == 4 ? Integer.parseInt(words[3]) : 0);
                } catch (NumberFormatException e) {
                    return false;
                }
                if (screen != null) {
                    if (words[0].equals("click")) screen.method_25402(click, false);
                    else if (words[0].equals("drag")) screen.method_25403(click, click.comp_4798() - mouseX, click.comp_4799() - mouseY);
                    else screen.method_25406(click);
                }
                mouseX = click.comp_4798();
                mouseY = click.comp_4799();
                return true;
            default:
                return false;
        }
    }

    /** One input line, then one client tick and one frame; returns the frame. */
    public String play(String line) {
        if (!input(line)) return "error: not understood: " + line + "\n";
        // One tick per input line, not Minecraft's twenty a second.
        for (ClientTickEvents.EndTick listener : ClientTickEvents.END_CLIENT_TICK.listeners) listener.onEndTick(client);
        class_332 context = new class_332();
        // HUD callbacks run even while the HUD is hidden, unlike Minecraft, which then skips the
        // HUD.
        for (HudRenderCallback listener : HudRenderCallback.EVENT.listeners) listener.onHudRender(context, new class_9779());
        class_437 screen = client.field_1755;
        if (screen != null) screen.method_25394(context, (int) mouseX, (int) mouseY, 0);
        return "screen: " + (screen == null ? "none" : screen.getClass().getSimpleName()) + "\n" + context.drawn;
    }
}
