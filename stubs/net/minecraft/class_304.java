// Stand-in for Minecraft: a key binding (KeyBinding) that counts the presses of its key.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {
    public static final List<class_304> BOUND = new ArrayList<>();
    private final int keyCode;
    private int presses;

    public class_304(String translationKey, class_3675.class_307 type, int keyCode, String category) {
        this.keyCode = keyCode;
    }

    public static void press(int keyCode) {
        BOUND.stream().filter(binding -> binding.keyCode == keyCode).forEach(binding -> binding.presses++);
    }

    public boolean method_1436() {
        if (presses == 0) {
            return false;
        }
        presses--;
        return true;
    }
}
