package com.example.radar;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_10799;
import net.minecraft.class_1657;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_3675;
import net.minecraft.class_437;
import net.minecraft.class_742;
import net.minecraft.class_7532;
import net.minecraft.class_9779;
import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public final class PlayerRadarClient implements ClientModInitializer {
    public static final String MOD_ID = "playerradar";

    private static final class_2960 ROUND_RADAR_TEXTURE = id("textures/gui/radar.png");
    private static final class_2960 SQUARE_RADAR_TEXTURE = id("textures/gui/radar_square.png");
    private static final class_2960 SQUARE_ALT_RADAR_TEXTURE = id("textures/gui/radar_square_alt.png");
    private static final class_2960 DECAGON_RADAR_TEXTURE = id("textures/gui/radar_decagon.png");
    private static final class_2960 ARROW_TEXTURE = id("textures/gui/radar_arrow.png");
    private static final class_2960 RADAR_BACKDROP_TEXTURE = id("textures/gui/radar_backdrop.png");
    private static final class_2960 HUD_LAYER = id("player_radar");

    // Lower = more lag, higher = snappier. This only smooths rendered marker movement, not packet updates.
    private static final double SMOOTHING = 0.35;
    private static final int ROUND_RADAR_TEXTURE_SIZE = 2048;
    private static final int OTHER_RADAR_TEXTURE_SIZE = 1024;
    private static final int BACKDROP_TEXTURE_SIZE = 2048;
    private static final int ARROW_TEXTURE_SIZE = 2048;

    private final Map<UUID, SmoothedPos> smoothedPositions = new HashMap<>();

    private RadarConfig config;
    private class_304 openMenuKey;
    private class_304 toggleRadarKey;
    private boolean hudRegistered;

    @Override
    public void onInitializeClient() {
        config = RadarConfig.load();

        String category = "key.category.playerradar.keys";

        openMenuKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.playerradar.open_menu",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_R,
                category
        ));

        toggleRadarKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.playerradar.toggle_radar",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_H,
                category
        ));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Registers the HUD callback once, on the first tick; the flag stops a new
            // registration on every tick.
            if (!hudRegistered) {
                HudRenderCallback.EVENT.register(this::renderRadar);
                hudRegistered = true;
            }

            // Drains every press queued since the last tick, so quick repeated presses are not
            // lost.
            while (openMenuKey.method_1436()) {
                openSettingsSafely(client);
            }

            while (toggleRadarKey.method_1436()) {
                // Saves on every toggle so the state persists.
                config.enabled = !config.enabled;
                config.save();
            }
        });
    }

    private void openSettingsSafely(class_310 client) {
        try {
            class_437 parent = client.field_1755;
            client.method_1507(new RadarConfigScreen(parent, config));
        } catch (Throwable error) {
            System.err.println("[Player Radars] Could not open settings screen:");
            error.printStackTrace();
        }
    }

    private void renderRadar(class_332 graphics, class_9779 tickCounter) {
        class_310 client = class_310.method_1551();
        if (!config.enabled || client.field_1724 == null || client.field_1687 == null) {
            return;
        }
        // Hides the radar behind any open screen except its own settings screen, so settings can
        // be previewed live.
        if (client.field_1755 != null && !(client.field_1755 instanceof RadarConfigScreen)) {
            return;
        }

        // Every cached marker ages one frame here; markers drawn this frame are reset to 0 below,
        // so age counts rendered frames since a player was last shown.
        smoothedPositions.values().forEach(position -> position.age++);

        int radarSize = config.radarSize;
        int markerSize = config.headSize;
        int arrowSize = config.arrowSize;
        int padding = config.padding;
        double radarRange = config.radarRange;

        // Only TOP_RIGHT anchors to the right edge; every other corner value lands at the left,
        // and y is always the top.
        int x = config.corner == RadarConfig.Corner.TOP_RIGHT ? graphics.method_51421() - radarSize - padding : padding;
        int y = padding;

        double centerX = x + radarSize / 2.0;
        double centerY = y + radarSize / 2.0;
        double radius = radarSize / 2.0 - 8.0;

        class_2960 radarTexture = switch (config.radarType) {
            case ROUND -> ROUND_RADAR_TEXTURE;
            case SQUARE -> SQUARE_RADAR_TEXTURE;
            case SQUARE_ALT -> SQUARE_ALT_RADAR_TEXTURE;
            case DECAGON -> DECAGON_RADAR_TEXTURE;
        };
        // These sizes must match the image files, because drawTexture passes them as both region
        // and full texture size and stretches the whole image over the radar.
        int radarTextureSize = config.radarType == RadarConfig.RadarType.ROUND ? ROUND_RADAR_TEXTURE_SIZE : OTHER_RADAR_TEXTURE_SIZE;

        // The backdrop is drawn first so the round frame covers it.
        if (config.radarType == RadarConfig.RadarType.ROUND) {
            drawTexture(graphics, RADAR_BACKDROP_TEXTURE, x, y, radarSize, radarSize, BACKDROP_TEXTURE_SIZE, BACKDROP_TEXTURE_SIZE);
        }
        drawTexture(graphics, radarTexture, x, y, radarSize, radarSize, radarTextureSize, radarTextureSize);
        drawSelfArrow(graphics, centerX, centerY, arrowSize);

        double yaw = Math.toRadians(client.field_1724.method_36454());

        for (class_1657 other : client.field_1687.method_18456()) {
            if (other == client.field_1724 || other.method_7325() || other.method_5767()) {
                continue;
            }

            double dx = other.method_23317() - client.field_1724.method_23317();
            double dz = other.method_23321() - client.field_1724.method_23321();
            double distanceSquared = dx * dx + dz * dz;
            // Compares squared horizontal distance, so no square root is needed; height difference
            // is ignored.
            if (distanceSquared > radarRange * radarRange) {
                continue;
            }

            // Rotates the world offset by the view yaw. With yaw 0, localRight = -dx (east is on
            // the left when facing south) and localForward = dz, so a player 10 blocks toward +Z
            // draws above the center.
            double localRight = -dx * Math.cos(yaw) - dz * Math.sin(yaw);
            double localForward = -dx * Math.sin(yaw) + dz * Math.cos(yaw);
            // Maps blocks to pixels, leaving a 10 px margin inside radius. Example: radarSize 128
            // gives radius 56 and 46 usable px; range 64 gives 0.71875 px per block.
            double scale = (radius - 10.0) / radarRange;
            double targetX = centerX + localRight * scale;
            double targetY = centerY - localForward * scale;

            if (config.radarType == RadarConfig.RadarType.ROUND) {
                double relativeX = targetX - centerX;
                double relativeY = targetY - centerY;
                double maximumDistance = radius - 10.0;
                double markerDistanceSquared = relativeX * relativeX + relativeY * relativeY;
                // Pulls an outside marker back onto the circle edge and keeps its direction.
                if (markerDistanceSquared > maximumDistance * maximumDistance) {
                    double markerDistance = Math.sqrt(markerDistanceSquared);
                    targetX = centerX + relativeX / markerDistance * maximumDistance;
                    targetY = centerY + relativeY / markerDistance * maximumDistance;
                }
            } else {
                // Square shapes clamp each axis on its own, 8 px inside the radar edge.
                targetX = class_3532.method_15350(targetX, x + 8.0, x + radarSize - 8.0);
                targetY = class_3532.method_15350(targetY, y + 8.0, y + radarSize - 8.0);
            }

            // The lambda needs effectively final copies because targetX and targetY are reassigned
            // above.
            final double initialTargetX = targetX;
            final double initialTargetY = targetY;
            // A first sighting starts at the target, so a new marker does not slide in from
            // elsewhere.
            SmoothedPos smooth = smoothedPositions.computeIfAbsent(other.method_5667(), ignored -> new SmoothedPos(initialTargetX, initialTargetY));
            // Each frame closes 35% of the gap. After 5 frames about 11.6% remains (0.65^5), so
            // the speed follows frame rate.
            smooth.x = lerp(smooth.x, targetX, SMOOTHING);
            smooth.y = lerp(smooth.y, targetY, SMOOTHING);
            smooth.age = 0;

            drawPlayerHead(graphics, other, (int) Math.round(smooth.x - markerSize / 2.0), (int) Math.round(smooth.y - markerSize / 2.0), markerSize);
        }

        // Runs after the loop, so players out of range, skipped or gone are dropped once unseen
        // for more than 40 frames. A returning player then starts fresh with no slide.
        smoothedPositions.entrySet().removeIf(entry -> entry.getValue().age > 40);

        if (config.showCoords) {
            drawCoordinates(graphics, client, x, y, radarSize);
        }
    }

    /**
     * Fills one row per dy with half-width floor(sqrt(r² - dy²)). Example: radius 5, dy 3 gives dx
     * 4, a 9 px row.
     */
    private static void fillRoundBackdrop(class_332 graphics, int centerX, int centerY, int radius, int color) {
        int r2 = radius * radius;
        for (int dy = -radius; dy <= radius; dy++) {
            int dx = (int) Math.floor(Math.sqrt(Math.max(0, r2 - dy * dy)));
            graphics.method_25294(centerX - dx, centerY + dy, centerX + dx + 1, centerY + dy + 1, color);
        }
    }

    private static void drawSelfArrow(class_332 graphics, double centerX, double centerY, int arrowSize) {
        int drawX = (int) Math.round(centerX - arrowSize / 2.0);
        int drawY = (int) Math.round(centerY - arrowSize / 2.0);
        drawTexture(graphics, ARROW_TEXTURE, drawX, drawY, arrowSize, arrowSize, ARROW_TEXTURE_SIZE, ARROW_TEXTURE_SIZE);
    }

    @SuppressWarnings("deprecation")
    private static void drawPlayerHead(class_332 graphics, class_1657 player, int x, int y, int size) {
        // Heads are never drawn below 3 px.
        int headSize = Math.max(3, size);

        // Players that are not class_742 instances get no marker.
        if (player instanceof class_742 clientPlayer) {
            class_7532.method_52722(graphics, clientPlayer.method_52814(), x, y, headSize);
        }
    }

    private void drawCoordinates(class_332 graphics, class_310 client, int radarX, int radarY, int radarSize) {
        int playerX = class_3532.method_15357(client.field_1724.method_23317());
        int playerY = class_3532.method_15357(client.field_1724.method_23318());
        int playerZ = class_3532.method_15357(client.field_1724.method_23321());
        String coordinates = playerX + ", " + playerY + ", " + playerZ;

        double scale = config.coordsScale;
        int textWidth = client.field_1772.method_1727(coordinates);
        // Rounds up so partly covered pixels count. Example: width 61 at scale 0.75 gives 46.
        int scaledWidth = (int) Math.ceil(textWidth * scale);
        int scaledHeight = (int) Math.ceil(client.field_1772.field_2000 * scale);

        int x;
        int y;
        switch (config.coordsPosition) {
            case TOP -> {
                x = radarX + (radarSize - scaledWidth) / 2;
                y = radarY - scaledHeight - 6;
            }
            case BOTTOM -> {
                x = radarX + (radarSize - scaledWidth) / 2;
                y = radarY + radarSize + 6;
            }
            case LEFT -> {
                x = radarX - scaledWidth - 8;
                y = radarY + (radarSize - scaledHeight) / 2;
            }
            case RIGHT -> {
                x = radarX + radarSize + 8;
                y = radarY + (radarSize - scaledHeight) / 2;
            }
            case CENTER -> {
                x = radarX + (radarSize - scaledWidth) / 2;
                y = radarY + (radarSize - scaledHeight) / 2;
            }
            default -> throw new IllegalStateException("Unexpected coordinates position: " + config.coordsPosition);
        }

        org.joml.Matrix3x2fStack pose = graphics.method_51448();
        // The push and the pop below limit the translate and scale to this text.
        pose.pushMatrix();
        // Keeps text 4 px inside the screen; Math.max keeps the upper bound valid when the text is
        // wider than the screen, pinning it at 4.
        int drawX = class_3532.method_15340(x + config.coordsOffsetX, 4, Math.max(4, graphics.method_51421() - scaledWidth - 4));
        int drawY = class_3532.method_15340(y + config.coordsOffsetY, 4, Math.max(4, graphics.method_51443() - scaledHeight - 4));
        // Translates before scaling, so the offset is in unscaled pixels and the text draws at
        // 0,0.
        pose.translate(drawX, drawY);
        pose.scale((float) scale, (float) scale);
        graphics.method_51433(client.field_1772, coordinates, 0, 0, 0xFFFFFFFF, true);
        pose.popMatrix();
    }

    private static void drawTexture(class_332 graphics, class_2960 texture, int x, int y, int width, int height, int textureWidth, int textureHeight) {
        graphics.method_25302(
                class_10799.field_56883,
                texture,
                x,
                y,
                0.0F,
                0.0F,
                width,
                height,
                textureWidth,
                textureHeight,
                textureWidth,
                textureHeight
        );
    }

    private static class_2960 id(String path) {
        return class_2960.method_60655(MOD_ID, path);
    }

    private static double lerp(double from, double to, double amount) {
        return from + (to - from) * amount;
    }

    @Environment(EnvType.CLIENT)
    private static final class SmoothedPos {
        private double x;
        private double y;
        private int age;

        private SmoothedPos(double x, double y) {
            this.x = x;
            this.y = y;
        }
    }
}
