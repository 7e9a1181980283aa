/*
 * Drives the mod through the stub client. Each test starts a fresh game whose config folder is a
 * temporary directory, issues commands through Main.run, and checks the recorded draw calls and
 * the saved config. The constants are the lines expected for a default radar with the own player
 * at 0, 64, 0.
 */
package com.example.radar;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import com.google.gson.Gson;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_437;
import net.minecraft.class_742;
import net.minecraft.client.main.Main;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.glfw.GLFW;

class PlayerRadarClientTest {
    private static final String BACKDROP = "texture playerradar:textures/gui/radar_backdrop.png at 10,10 size 128x128";
    private static final String ROUND_FRAME = "texture playerradar:textures/gui/radar.png at 10,10 size 128x128";
    private static final String ARROW = "texture playerradar:textures/gui/radar_arrow.png at 68,68 size 12x12";
    private static final String COORDINATES = "text \"0, 64, 0\" at 56,144 scale 0.75";

    @TempDir
    Path configDir;
    private class_310 client;

    @BeforeEach
    void startGame() throws Exception {
        // Set before the game starts, so every config read and write in the test goes to the
        // temporary folder.
        System.setProperty("fabric.configDir", configDir.toString());
        client = Main.start();
    }

    @Test
    void hudDrawsRadarHeadsInRangeAndOwnCoordinates() {
        assertEquals(List.of(), client.render());
        addPlayer("East", 10, 0);
        addPlayer("South", 0, 10);
        addPlayer("Far", 70, 0);
        addPlayer("Spectator", 5, 5).spectator = true;
        addPlayer("Invisible", 5, 5).invisible = true;
        // Far lies outside the default range of 64, and the spectator and the invisible player are
        // left off, so only two heads are expected.
        assertEquals(List.of(BACKDROP, ROUND_FRAME, ARROW, "head East at 61,68 size 12", "head South at 68,61 size 12", COORDINATES),
                Main.run(client, "player Steve 0 64 0"));
        // Facing west, the player to the south is on the left.
        assertTrue(Main.run(client, "player Steve 0 64 0 90").contains("head South at 65,63 size 12"));
        // Coordinates are expected floored: -3.5 shows as -4, 64.2 as 64 and 2.9 as 2.
        assertTrue(Main.run(client, "player Steve -3.5 64.2 2.9").contains("text \"-4, 64, 2\" at 53,144 scale 0.75"));
    }

    @Test
    void hTogglesRadarAndSavesCountingEveryPress() {
        class_304.press(GLFW.GLFW_KEY_H);
        class_304.press(GLFW.GLFW_KEY_H);
        // Two presses queued before one tick must toggle twice, which leaves the radar on, and
        // load shows that each toggle was saved.
        assertEquals(List.of(BACKDROP, ROUND_FRAME, ARROW, COORDINATES), Main.run(client, "esc"));
        assertTrue(RadarConfig.load().enabled);
        assertEquals(List.of(), Main.run(client, "key H"));
        assertFalse(RadarConfig.load().enabled);
    }

    @Test
    void rOpensSettingsOverOpenScreenAndTheyEditTheRadarLive() {
        class_437 chat = new class_437(class_2561.method_43470("Chat")) {};
        client.method_1507(chat);
        // The stub drops key commands while a screen is open, so only the chat title is drawn
        // here.
        assertEquals(List.of("text \"Chat\" at 148,10 scale 1.0"), Main.run(client, "key R"));
        class_304.press(GLFW.GLFW_KEY_R);
        client.tick();
        assertTrue(client.render().containsAll(List.of(ROUND_FRAME, "button \"Shape: ROUND\" at 165,30 size 150x20")));
        assertTrue(Main.run(client, "click Shape").containsAll(List.of(
                "texture playerradar:textures/gui/radar_square.png at 10,10 size 128x128", "button \"Shape: SQUARE\" at 165,30 size 150x20")));
        Main.run(client, "click Done");
        assertEquals(RadarConfig.RadarType.SQUARE, RadarConfig.load().radarType);
        // Done must return to the chat screen, the parent the settings screen was opened over.
        assertSame(chat, client.field_1755);
    }

    @Test
    void markersGlideAndAreForgottenAfterFortyUnseenFrames() {
        assertTrue(Main.run(client, "player Alex 10 64 20").contains("head Alex at 61,54 size 12"));
        // Moving Alex from z 20 to z 0 moves the head only partway (y 54 to 59, not 68), so
        // markers are expected to glide toward their target.
        assertTrue(Main.run(client, "player Alex 10 64 0").contains("head Alex at 61,59 size 12"));
        // After forty-one frames out of range the marker must be forgotten, so Alex reappears at
        // once at z 20 and does not glide from the old spot.
        for (int frame = 0; frame < 41; frame++) {
            Main.run(client, "player Alex 1000 64 0");
        }
        assertTrue(Main.run(client, "player Alex 10 64 20").contains("head Alex at 61,54 size 12"));
    }

    @Test
    void configLoadGivesDefaultsWithNoFileOrAnUnreadableOne() throws Exception {
        // Comparing the Gson output of both objects checks every field against the defaults in one
        // step.
        String defaults = new Gson().toJson(new RadarConfig());
        assertEquals(defaults, new Gson().toJson(RadarConfig.load()));
        Files.writeString(configDir.resolve("playerradar.json"), "{oops");
        assertEquals(defaults, new Gson().toJson(RadarConfig.load()));
    }

    private class_742 addPlayer(String name, double x, double z) {
        class_742 player = new class_742(name, x, 64, z);
        client.field_1687.players.add(player);
        return player;
    }
}
