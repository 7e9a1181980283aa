/*
 * Builds a settings screen with one button for each field of the RadarConfig it was given.
 * Pressing a button moves that field to its next value and relabels the button from the config.
 * The screen edits that very object, not a copy. Closing saves it and returns to the screen that
 * was open before.
 */
package com.example.radar;

import java.util.function.Supplier;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public final class RadarConfigScreen extends class_437 {
    private final class_437 parent;
    private final RadarConfig config;
    private int buttonCount;

    public RadarConfigScreen(class_437 parent, RadarConfig config) {
        super(class_2561.method_43470("Player Radar Settings"));
        this.parent = parent;
        this.config = config;
    }

    @Override
    protected void method_25426() {
        // method_25426 runs again whenever the screen is re-initialised, so the count restarts and
        // the buttons are laid out from the first slot.
        buttonCount = 0;
        addSetting("Radar", () -> config.enabled, () -> config.enabled = !config.enabled);
        addSetting("Shape", () -> config.radarType, () -> config.radarType = next(config.radarType));
        addSetting("Corner", () -> config.corner, () -> config.corner = next(config.corner));
        addSetting("Size", () -> config.radarSize, () -> config.radarSize = (int) next(config.radarSize, 64, 96, 128, 160, 192));
        addSetting("Range", () -> config.radarRange, () -> config.radarRange = (int) next(config.radarRange, 32, 64, 128, 256));
        addSetting("Head size", () -> config.headSize, () -> config.headSize = (int) next(config.headSize, 8, 12, 16, 20));
        addSetting("Arrow size", () -> config.arrowSize, () -> config.arrowSize = (int) next(config.arrowSize, 8, 12, 16, 20));
        addSetting("Padding", () -> config.padding, () -> config.padding = (int) next(config.padding, 0, 5, 10, 20));
        addSetting("Coordinates", () -> config.showCoords, () -> config.showCoords = !config.showCoords);
        addSetting("Coords position", () -> config.coordsPosition, () -> config.coordsPosition = next(config.coordsPosition));
        addSetting("Coords scale", () -> config.coordsScale, () -> config.coordsScale = next(config.coordsScale, 0.5, 0.75, 1.0));
        addSetting("Coords offset X", () -> config.coordsOffsetX, () -> config.coordsOffsetX = (int) next(config.coordsOffsetX, -20, -10, 0, 10, 20));
        addSetting("Coords offset Y", () -> config.coordsOffsetY, () -> config.coordsOffsetY = (int) next(config.coordsOffsetY, -20, -10, 0, 10, 20));
        method_37063(class_4185.method_46430(class_2561.method_43470("Done"), button -> method_25419())
                .method_46434(field_22789 / 2 - 100, field_22790 - 28, 200, 20).method_46431());
    }

    @Override
    public void method_25419() {
        // Saving before switching back writes every change made here, and the Done button goes
        // through this path too.
        config.save();
        field_22787.method_1507(parent);
    }

    /** Adds a "Name: value" button in the next place of two columns; a press moves the setting on. */
    private void addSetting(String name, Supplier<Object> value, Runnable moveToNext) {
        // Even counts go in the left column and odd counts in the right, and each row is 24 px
        // lower. For example, with a width of 320 the fourth setting (count 3) lands at x 160 + 5
        // = 165 and y 30 + 1 * 24 = 54.
        int x = field_22789 / 2 + (buttonCount % 2 == 0 ? -155 : 5);
        int y = 30 + buttonCount / 2 * 24;
        buttonCount++;
        method_37063(class_4185.method_46430(label(name, value.get()), button -> {
            moveToNext.run();
            // The label is read again from the supplier after the change, so it shows the new
            // value and not the one from when the button was made.
            button.method_25355(label(name, value.get()));
        }).method_46434(x, y, 150, 20).method_46431());
    }

    private static class_2561 label(String name, Object value) {
        // Booleans show as ON or OFF, and anything else by its string form, such as an enum name
        // or 0.75.
        String text = value instanceof Boolean on ? (on ? "ON" : "OFF") : String.valueOf(value);
        return class_2561.method_43470(name + ": " + text);
    }

    /**
     * Cycles through the enum's constants in declaration order and wraps from the last to the
     * first, so DECAGON goes back to ROUND.
     */
    private static <E extends Enum<E>> E next(E value) {
        E[] values = value.getDeclaringClass().getEnumConstants();
        return values[(value.ordinal() + 1) % values.length];
    }

    /**
     * Returns the first step greater than value, so the steps must be ascending. For example, 128
     * gives 160, 192 wraps to 64, and a value not on the list such as 100 gives 128. The steps
     * used here are whole numbers, so the callers' int casts are exact.
     */
    private static double next(double value, double... steps) {
        for (double step : steps) {
            if (step > value) {
                return step;
            }
        }
        return steps[0];
    }
}
