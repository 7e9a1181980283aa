// Stand-in for Minecraft: a player (PlayerEntity).
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class class_1657 {
    public final String name;
    public double x;
    public double y;
    public double z;
    public float yaw;
    public boolean spectator;
    public boolean invisible;

    public class_1657(String name, double x, double y, double z) {
        this.name = name;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double method_23317() { return x; }

    public double method_23318() { return y; }

    public double method_23321() { return z; }

    public float method_36454() { return yaw; }

    /**
     * This stub derives the UUID from the name, whereas the game stores each entity's own.
     */
    public UUID method_5667() { return UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)); }

    public boolean method_7325() { return spectator; }

    public boolean method_5767() { return invisible; }
}
