// Stand-in for Minecraft: a button (ButtonWidget); method_46430 starts one, which is its own builder.
package net.minecraft;

public class class_4185 {
    private final PressAction onPress;
    public class_2561 message;
    public int x;
    public int y;
    public int width;
    public int height;

    private class_4185(class_2561 message, PressAction onPress) {
        this.message = message;
        this.onPress = onPress;
    }

    public static class_4185 method_46430(class_2561 message, PressAction onPress) { return new class_4185(message, onPress); }

    public class_4185 method_46434(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        return this;
    }

    /**
     * Returns the same object, whereas the game's builder makes a new button on build.
     */
    public class_4185 method_46431() { return this; }

    public void method_25355(class_2561 message) { this.message = message; }

    public void press() { onPress.onPress(this); }

    public interface PressAction {
        void onPress(class_4185 button);
    }
}
