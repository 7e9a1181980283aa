// Stand-in for Minecraft: the game's start. Loads the mods as Fabric does, then plays commands from standard input.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_437;
import net.minecraft.class_742;

public final class Main {
    public static void main(String[] args) throws Exception {
        class_310 client = start();
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = input.readLine()) != null; ) {
            System.out.println(line);
            run(client, line).forEach(call -> System.out.println("  " + call));
        }
    }

    /** A new game: no listeners or key bindings, the own player Steve at 0, 64, 0, then each mod's client entry point. */
    public static class_310 start() throws Exception {
        ClientTickEvents.END_CLIENT_TICK.listeners.clear();
        HudRenderCallback.EVENT.listeners.clear();
        class_304.BOUND.clear();
        class_310 client = new class_310(new class_742("Steve", 0, 64, 0));
        // Only client entry points are read here, whereas Fabric also runs each mod's main entry
        // points.
        JsonElement mod = JsonParser.parseReader(new InputStreamReader(Main.class.getResourceAsStream("/fabric.mod.json")));
        for (JsonElement entrypoint : mod.getAsJsonObject().getAsJsonObject("entrypoints").getAsJsonArray("client")) {
            ((ClientModInitializer) Class.forName(entrypoint.getAsString()).getDeclaredConstructor().newInstance()).onInitializeClient();
        }
        return client;
    }

    /** Carries out one command, then runs one tick and renders one frame; returns what it drew. */
    public static List<String> run(class_310 client, String line) {
        List<String> output = new ArrayList<>();
        String[] words = line.split(" ");
        class_437 screen = client.field_1755;
        try {
            if (words[0].equals("player") && (words.length == 5 || words.length == 6)) {
                movePlayer(client, words);
            } else if (words[0].equals("key") && words.length == 2 && words[1].length() == 1) {
                if (screen == null) {
                    class_304.press(words[1].charAt(0));
                }
            } else if (words[0].equals("click") && words.length > 1) {
                if (screen != null) {
                    screen.click(line.substring(6));
                }
            } else if (line.equals("esc")) {
                if (screen != null) {
                    screen.method_25419();
                }
            } else {
                output.add("unknown command: " + line);
            }
        } catch (NumberFormatException error) {
            output.add("unknown command: " + line);
        }
        // Each command here costs exactly one tick and one frame, whereas the game runs ticks and
        // frames at their own rates.
        client.tick();
        output.addAll(client.render());
        return output;
    }

    private static void movePlayer(class_310 client, String[] words) {
        class_742 moved = new class_742(words[1], Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
        class_742 player = client.field_1687.players.stream().filter(each -> each.name.equals(moved.name)).findFirst().orElse(moved);
        player.yaw = words.length == 6 ? Float.parseFloat(words[5]) : player.yaw;
        if (player == moved) {
            client.field_1687.players.add(moved);
        }
        player.x = moved.x;
        player.y = moved.y;
        player.z = moved.z;
    }
}
