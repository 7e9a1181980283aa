// Stand-in for Minecraft: draws a player's face (PlayerSkinDrawer).
package net.minecraft;

public final class class_7532 {
    public static void method_52722(class_332 graphics, class_742.Skin skin, int x, int y, int size) {
        graphics.lines.add("head " + skin.playerName() + " at " + graphics.at(x, y) + " size " + size);
    }
}
