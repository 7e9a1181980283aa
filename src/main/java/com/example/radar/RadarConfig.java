/*
 * Holds the radar's user settings as public fields with defaults, and reads and writes them as
 * pretty-printed JSON in the loader's config folder, under a file named after the mod id. load
 * falls back to a fresh default object when the file is missing, malformed or empty. save creates
 * the folder first. Both report I/O and runtime failures on standard error rather than passing
 * them to the caller.
 */
package com.example.radar;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

@Environment(EnvType.CLIENT)
public final class RadarConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * Gson builds the object through the implicit no-argument constructor, so a key missing from
     * the file keeps the default written here.
     */
    public boolean enabled = true;
    public RadarType radarType = RadarType.ROUND;
    public Corner corner = Corner.TOP_LEFT;
    public int radarSize = 128;
    public int radarRange = 64;
    public int headSize = 12;
    public int arrowSize = 12;
    public int padding = 10;
    public boolean showCoords = true;
    public CoordsPosition coordsPosition = CoordsPosition.BOTTOM;
    public double coordsScale = 0.75;
    public int coordsOffsetX = 0;
    public int coordsOffsetY = 0;

    public static RadarConfig load() {
        Path file = file();
        if (Files.exists(file)) {
            try (Reader reader = Files.newBufferedReader(file)) {
                RadarConfig config = GSON.fromJson(reader, RadarConfig.class);
                // Gson returns null for an empty file, so a null result also falls through to the
                // defaults below.
                if (config != null) {
                    return config;
                }
            } catch (IOException | RuntimeException error) {
                System.err.println("[Player Radars] Could not load settings from " + file + ":");
                error.printStackTrace();
            }
        }
        return new RadarConfig();
    }

    public void save() {
        Path file = file();
        try {
            Files.createDirectories(file.getParent());
            Files.writeString(file, GSON.toJson(this));
        } catch (IOException | RuntimeException error) {
            System.err.println("[Player Radars] Could not save settings to " + file + ":");
            error.printStackTrace();
        }
    }

    private static Path file() {
        return FabricLoader.getInstance().getConfigDir().resolve(PlayerRadarClient.MOD_ID + ".json");
    }

    public enum RadarType { ROUND, SQUARE, SQUARE_ALT, DECAGON }
    public enum Corner { TOP_LEFT, TOP_RIGHT }
    public enum CoordsPosition { TOP, BOTTOM, LEFT, RIGHT, CENTER }
}
