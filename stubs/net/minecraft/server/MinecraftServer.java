// Stand-in for Minecraft's dedicated server: runs console lines as commands, ticking a furnace.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;

import java.io.*;
import java.nio.file.*;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.*;
import net.minecraft.*;

public class MinecraftServer {
    private final Path worldFolder;

    public MinecraftServer(Path worldFolder) { this.worldFolder = worldFolder; }

    public Path method_27050(class_5218 path) { return worldFolder; }

    public static void main(String[] args) throws IOException {
        MinecraftServer server = new MinecraftServer(Files.createDirectories(Path.of(args.length > 0 ? args[0] : "world")));
        var dispatcher = new CommandDispatcher<class_2168>();
        CommandRegistrationCallback.EVENT.handlers.forEach(handler -> handler.register(dispatcher, null, null));
        class_3218 overworld = new class_3218(class_1937.field_25179);
        for (class_3218 world : new class_3218[] {overworld, new class_3218("minecraft:the_nether")}) {
            ServerWorldEvents.LOAD.handlers.forEach(handler -> handler.onWorldLoad(server, world));
        }
        class_2338 pos = new class_2338(0, 64, 0);
        class_2609 furnace = new class_2609();
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = console.readLine()) != null && !line.equals("stop"); ) {
            try {
                dispatcher.execute(line, new class_2168(server, 4));
            } catch (IllegalArgumentException e) {
                System.out.println(e.getMessage());
            }
            class_2609.method_31651(overworld, pos, overworld.method_8320(pos), furnace);
            System.out.println("Furnace cook ticks: " + furnace.cookTicks);
        }
        ServerLifecycleEvents.SERVER_STOPPING.handlers.forEach(handler -> handler.onServerStopping(server));
        ServerLifecycleEvents.BEFORE_SAVE.handlers.forEach(handler -> handler.onBeforeSave(server, true, true));
    }
}
