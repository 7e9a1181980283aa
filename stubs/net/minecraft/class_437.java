// Stand-in for Minecraft: a screen (Screen) with its title and buttons.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 {
    public final class_2561 title;
    public final List<class_4185> buttons = new ArrayList<>();
    protected class_310 field_22787;
    public int field_22789;
    public int field_22790;

    protected class_437(class_2561 title) {
        this.title = title;
    }

    public void init(class_310 client, int width, int height) {
        field_22787 = client;
        field_22789 = width;
        field_22790 = height;
        buttons.clear();
        method_25426();
    }

    protected void method_25426() {}

    protected <T extends class_4185> T method_37063(T widget) {
        buttons.add(widget);
        return widget;
    }

    public void method_25419() { field_22787.method_1507(null); }

    public void render(class_332 graphics) {
        class_327 font = field_22787.field_1772;
        graphics.method_51433(font, title.string(), (field_22789 - font.method_1727(title.string())) / 2, 10, 0xFFFFFFFF, true);
        for (class_4185 button : buttons) {
            graphics.lines.add("button \"" + button.message.string() + "\" at " + graphics.at(button.x, button.y) + " size " + button.width + "x" + button.height);
        }
    }

    /**
     * Presses the first button whose label starts with the prefix, with no mouse position
     * involved, unlike a click in the game.
     */
    public void click(String prefix) {
        buttons.stream().filter(button -> button.message.string().startsWith(prefix)).findFirst().ifPresent(class_4185::press);
    }
}
