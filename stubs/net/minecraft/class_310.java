// Stand-in for Minecraft: the one client (MinecraftClient), with a 320 x 240 scaled window.
package net.minecraft;

import java.util.List;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;

public class class_310 {
    private static class_310 instance;
    /**
     * The scaled window is fixed at 320 by 240 here, while in the game it follows the window size
     * and GUI scale.
     */
    public final int width = 320;
    public final int height = 240;
    public final class_638 field_1687 = new class_638();
    public final class_327 field_1772 = new class_327();
    public final class_742 field_1724;
    public class_437 field_1755;

    public class_310(class_742 player) {
        instance = this;
        field_1724 = player;
        field_1687.players.add(player);
    }

    public static class_310 method_1551() { return instance; }

    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) {
            screen.init(this, width, height);
        }
    }

    public void tick() {
        ClientTickEvents.END_CLIENT_TICK.listeners.forEach(listener -> listener.onEndTick(this));
    }

    public List<String> render() {
        class_332 graphics = new class_332(width, height);
        HudRenderCallback.EVENT.listeners.forEach(listener -> listener.onHudRender(graphics, new class_9779() {}));
        if (field_1755 != null) {
            field_1755.render(graphics);
        }
        return graphics.lines;
    }
}
