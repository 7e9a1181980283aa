// Stand-in for Minecraft: the client's world (ClientWorld), holding every player, the own one too.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_638 {
    public final List<class_742> players = new ArrayList<>();

    public List<class_742> method_18456() { return players; }
}
