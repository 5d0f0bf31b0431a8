/*
 * Drives the mod end to end through Game: each test starts it, feeds typed lines and checks the
 * printed frame for the timer's text, position, scale and colour. The client's settings are
 * statics shared by all tests, so defaults() resets them and deletes the config file before each
 * one. play applies a line, runs one tick and renders a frame, while input applies a line without
 * ticking, so two key presses can land in one tick. Timing checks rest on real sleeps of 20 or 100
 * ms between frames.
 */
package games.timermod12111;

import static org.junit.jupiter.api.Assertions.*;

import games.timermod12111.client.Timermod12111Client;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.Game;

/** Plays the mod through the stand-in game, which loads it from fabric.mod.json. */
class TimermodTest {
    /**
     * Relative, so it resolves against the working directory just as FabricLoader.getConfigDir
     * does, which lets tests read and delete what the mod saves.
     */
    static final Path CONFIG = Path.of("config/timermod12111.json");
    final Game game = new Game();

    @BeforeEach
    void defaults() throws Exception {
        // The settings are statics, so each test begins from the defaults and no config file.
        Files.deleteIfExists(CONFIG);
        // These match what loadsKeysAndHud expects on a first start: green #FF00FF00, scale 100
        // printing as 1.0, and position 10,10.
        Timermod12111Client.showTimer = true;
        Timermod12111Client.timerColor = 0xFF00FF00;
        Timermod12111Client.timerScale = 100;
        Timermod12111Client.timerX = 10;
        Timermod12111Client.timerY = 10;
    }

    /** The timer's line of a frame: 1 its text, 2 where it lands, 3 its scale, 4 its colour. */
    static Matcher timer(String frame) {
        // Matches a line such as "00:00.000" at 10,10 scale 1.0 colour #FF00FF00; the quoted part
        // allows only digits, colons and dots, so quoted screen titles never match.
        Matcher m = Pattern.compile("\"([\\d:.]+)\" at (\\S+) scale (\\S+) colour (#\\w+)").matcher(frame);
        // The frame is the failure message, so a missing timer line, as when the HUD is hidden,
        // prints the whole frame.
        assertTrue(m.find(), frame);
        return m;
    }

    static String time(String frame) {
        return timer(frame).group(1);
    }

    @Test
    void loadsKeysAndHud() throws Exception {
        String controls = game.start();
        // Keys print as the character of their code, so O, P and U are the GLFW codes of those
        // letters.
        assertTrue(controls.contains("  Speedrun Timer\n    Start/Stop Timer: O\n    Reset Timer: P\n    Timer Settings: U\n"), controls);
        assertEquals("screen: none\n\"00:00.000\" at 10,10 scale 1.0 colour #FF00FF00\n", game.play(""));
    }

    @Test
    void startStopResumes() throws Exception {
        game.start();
        game.play("key o");
        Thread.sleep(20);
        String stopped = time(game.play("key o"));
        assertNotEquals("00:00.000", stopped);
        Thread.sleep(20);
        assertEquals(stopped, time(game.play("")));
        // Two presses in one tick cancel out: still stopped
        game.input("key o");
        game.input("key o");
        game.play("");
        Thread.sleep(20);
        assertEquals(stopped, time(game.play("")));
        // Resuming goes on from the stopped time, not from zero
        assertTrue(time(game.play("key o")).compareTo(stopped) >= 0);
        Thread.sleep(20);
        assertTrue(time(game.play("")).compareTo(stopped) > 0);
    }

    @Test
    void resetStopsAtZero() throws Exception {
        game.start();
        game.play("key o");
        Thread.sleep(20);
        assertEquals("00:00.000", time(game.play("key p")));
        Thread.sleep(20);
        assertEquals("00:00.000", time(game.play("")));
        // Start and reset in one tick: reset runs last
        game.input("key o");
        game.input("key p");
        game.play("");
        Thread.sleep(20);
        assertEquals("00:00.000", time(game.play("")));
    }

    @Test
    void hudHidesScalesAndShowsHours() throws Exception {
        game.start();
        // F1 flips the options' HUD-hidden flag; the frame then holds no timer line.
        assertEquals("screen: none\n", game.play("key f1"));
        assertEquals("10,10", timer(game.play("key f1")).group(2));
        // timerScale is a percentage: 200 prints as matrix scale 2.0 while the position stays
        // 10,10.
        Timermod12111Client.timerScale = 200;
        Matcher scaled = timer(game.play(""));
        assertEquals(List.of("10,10", "2.0"), List.of(scaled.group(2), scaled.group(3)));
        Field elapsed = Timermod12111Client.class.getDeclaredField("elapsedMillis");
        elapsed.setAccessible(true);
        // entrypoints lists main entrypoints before client ones, so index 1 is the client object
        // when one main entrypoint is named. 3,723,456 ms is 3,600,000 + 120,000 + 3,000 + 456,
        // hence 1:02:03.456.
        elapsed.setLong(game.entrypoints.get(1), 3_723_456);
        assertEquals("1:02:03.456", time(game.play("")));
    }

    @Test
    void settingsScreen() throws Exception {
        game.start();
        String frame = game.play("key u");
        assertTrue(frame.startsWith("screen: TimerSettingsScreen\n") && frame.contains("\"Speedrun Timer Settings\""), frame);
        // The button spans x 113 to 312 and y 40 to 59, so click 150 45 hits it.
        assertTrue(frame.contains("[Timer: ON] at 113,40 200x20"), frame);
        frame = game.play("click 150 45");
        assertTrue(frame.contains("[Timer: OFF]") && !frame.contains("00:00.000"), frame);
        assertTrue(game.play("click 150 45").contains("[Timer: ON]"));
        // Each click advances one colour from the default Green; a fifth click wraps back to
        // Green.
        for (String colour : List.of("White", "Red", "Blue", "RGB Rainbow")) {
            assertTrue(game.play("click 150 70").contains("[Color: " + colour + "]"));
        }
        String rainbow = timer(game.play("")).group(4);
        Thread.sleep(100);
        assertNotEquals(rainbow, timer(game.play("")).group(4));
        assertTrue(game.play("click 150 70").contains("[Color: Green]"));
        // A slider takes its value from where the click falls across its width; this point is
        // expected to give 255%, printed as scale 2.55.
        frame = game.play("click 213 125");
        assertTrue(frame.contains("[Scale: 255%]"), frame);
        assertEquals("2.55", timer(frame).group(3));
        assertTrue(game.play("click 150 155").startsWith("screen: none\n"));
        assertTrue(Files.readString(CONFIG).contains("\"timerScale\": 255"));
    }

    @Test
    void positionEditorDragsAndSaves() throws Exception {
        game.start();
        game.play("key u");
        String opened = game.play("click 150 95");
        assertTrue(opened.startsWith("screen: TimerPositionScreen\n"));
        assertTrue(opened.contains("\"Click and drag to move the timer! Press ESC when done.\""));
        // Grabbed 2,2 into the timer, which the drag keeps under the cursor
        game.play("click 12 12");
        // 12,12 is 2,2 past the timer's 10,10, so 52,32 places it at 50,30.
        assertEquals("50,30", timer(game.play("drag 52 32")).group(2));
        game.play("release 52 32");
        assertTrue(Files.readString(CONFIG).contains("\"timerX\": 50"));
        // Beside it: the 54 x 9 timer is centred on the cursor
        assertEquals("173,96", timer(game.play("click 200 100")).group(2));
        game.play("release 200 100");
        // Button 1 is the right button; Game takes no button on drag lines, and the timer must
        // stay at 173,96.
        game.play("click 300 200 1");
        assertEquals("173,96", timer(game.play("drag 310 210")).group(2));
        assertTrue(game.play("key esc").startsWith("screen: TimerSettingsScreen\n"));
        assertTrue(Files.readString(CONFIG).contains("\"timerX\": 173"));
    }

    static List<Object> settings() {
        return List.of(Timermod12111Client.showTimer, Timermod12111Client.timerColor, Timermod12111Client.timerScale, Timermod12111Client.timerX, Timermod12111Client.timerY);
    }

    @Test
    void configKeepsValuesReadBeforeABadOne() throws Exception {
        Files.createDirectories(CONFIG.getParent());
        // The string for timerScale is the bad value: what comes before it is expected to apply,
        // and timerX and timerY after it keep their defaults.
        Files.writeString(CONFIG, "{\"showTimer\": false, \"timerColor\": -1, \"timerScale\": \"big\", \"timerX\": 50, \"timerY\": 60}");
        game.start();
        assertEquals(List.of(false, -1, 100, 10, 10), settings());
        // With no file, the next start is expected to leave the statics alone, so the 70 set by
        // hand survives.
        Files.delete(CONFIG);
        Timermod12111Client.timerX = 70;
        game.start();
        assertEquals(List.of(false, -1, 100, 70, 10), settings());
    }

    @Test
    void dataGeneratorCreatesOneEmptyPack() throws Exception {
        assertEquals("datagen: 1 pack(s), 0 provider(s)", game.datagen());
    }
}
