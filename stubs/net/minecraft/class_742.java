// Stand-in for Minecraft: a client-side player (AbstractClientPlayerEntity); its skin names the player.
package net.minecraft;

public class class_742 extends class_1657 {
    public class_742(String name, double x, double y, double z) {
        super(name, x, y, z);
    }

    public Skin method_52814() { return new Skin(name); }

    public record Skin(String playerName) {}
}
