package dev.lantalin;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.brigadier.CommandDispatcher;

import dev.lantalin.command.LantaLinCommand;
import dev.lantalin.config.LantaLinConfig;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.class_2168;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LantaLinModTest {
    private final LantaLinConfig config = LantaLinConfig.getInstance();

    @TempDir
    Path world;

    private Path file(String name) {
        return world.resolve(name);
    }

    private int load(String content) throws IOException {
        Files.writeString(file("lantalin.cfg"), content);
        config.load(new MinecraftServer(world));
        return config.getSmeltingTicksPerServerTick();
    }

    @Test
    void commandReportsSetsAndRefuses() {
        var dispatcher = new CommandDispatcher<class_2168>();
        LantaLinCommand.register(dispatcher);
        class_2168 op = new class_2168(new MinecraftServer(world), 2);
        config.setSmeltingTicksPerServerTick(5);
        assertEquals(5, dispatcher.execute("lantaLin", op));
        assertEquals(7, dispatcher.execute("lantaLin 7", op));
        assertThrows(IllegalArgumentException.class, () -> dispatcher.execute("lantaLin 0", op));
        assertThrows(IllegalArgumentException.class, () -> dispatcher.execute("lantaLin 1001", op));
        assertThrows(IllegalArgumentException.class, () -> dispatcher.execute("lantaLin 3", new class_2168(null, 1)));
        assertEquals(7, config.getSmeltingTicksPerServerTick());
    }

    @Test
    void configLoadTrimsClampsAndDefaults() throws IOException {
        assertEquals(12, load(" 12\n"));
        assertEquals(1, load("abc"));
        assertEquals(1000, load("5000"));
        Files.delete(file("lantalin.cfg"));
        config.load(new MinecraftServer(world));
        assertEquals(1, config.getSmeltingTicksPerServerTick());
    }

    private String start(String content, String console) throws IOException {
        Files.writeString(file("lantalin.cfg"), content);
        Files.writeString(file("console"), console);
        return new String(new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
            System.getProperty("java.class.path"), "net.fabricmc.loader.Launcher", world.toString())
            .redirectInput(file("console").toFile()).redirectErrorStream(true).start().getInputStream().readAllBytes());
    }

    @Test
    void serverRunsModAndFasterFurnace() throws IOException {
        String output = start("3", "lantaLin\nlantaLin 4\nstop\n");
        assertEquals(2, output.split("Loaded speed").length);
        assertEquals(4, output.split("Saved speed 4").length);
        assertTrue(output.contains("Current smelting speed: 3 tick(s)"));
        assertTrue(output.contains("Furnace cook ticks: 3\n"));
        assertTrue(output.contains("Furnace cook ticks: 7\n"));
        assertEquals("4", Files.readString(file("lantalin.cfg")));
    }
}
