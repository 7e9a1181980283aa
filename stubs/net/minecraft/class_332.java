// Stand-in for Minecraft: draws nothing; records each call as a line saying what lands where on screen (DrawContext).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

public class class_332 {
    public final List<String> lines = new ArrayList<>();
    private final Matrix3x2fStack pose = new Matrix3x2fStack(8);
    private final int width;
    private final int height;

    public class_332(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int method_51421() { return width; }

    public int method_51443() { return height; }

    public Matrix3x2fStack method_51448() { return pose; }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        lines.add("fill " + at(x1, y1) + " to " + at(x2, y2) + " color " + Integer.toHexString(color));
    }

    /**
     * Font, colour and shadow are ignored here, and only the pose's x scale is recorded; the game
     * draws the text with all of them.
     */
    public void method_51433(class_327 font, String text, int x, int y, int color, boolean shadow) {
        lines.add("text \"" + text + "\" at " + at(x, y) + " scale " + pose.m00());
    }

    public void method_25302(String pipeline, class_2960 texture, int x, int y, float u, float v, int width, int height,
            int regionWidth, int regionHeight, int textureWidth, int textureHeight) {
        boolean found = class_332.class.getResource("/assets/" + texture.namespace() + "/" + texture.path()) != null;
        lines.add((found ? "" : "missing ") + "texture " + texture + " at " + at(x, y) + " size " + width + "x" + height);
    }

    public String at(int x, int y) {
        Vector2f point = pose.transformPosition(x, y, new Vector2f());
        return Math.round(point.x) + "," + Math.round(point.y);
    }
}
