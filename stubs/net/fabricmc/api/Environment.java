// Stand-in for Fabric: marks client-only types.
package net.fabricmc.api;

public @interface Environment {
    EnvType value();
}
