// Stand-in for Fabric: makes a key binding known to the game's input.
package net.fabricmc.fabric.api.client.keybinding.v1;

import net.minecraft.class_304;

public final class KeyBindingHelper {
    public static class_304 registerKeyBinding(class_304 binding) {
        class_304.BOUND.add(binding);
        return binding;
    }
}
