/*
 * Holds the one process-wide smelting speed and persists it as a single integer in a text file,
 * under a directory obtained from the server. Values passed to the setter or read from the file
 * are clamped to MIN_SPEED..MAX_SPEED. Load falls back to the default on a missing file,
 * unparsable text or a read error, and save logs failures instead of throwing. The volatile field
 * makes a write from one thread visible to readers on others.
 */
package dev.lantalin.config;

import dev.lantalin.LantaLinMod;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.class_5218;
import net.minecraft.server.MinecraftServer;

public class LantaLinConfig {
    public static final int DEFAULT_SPEED = 1;
    public static final int MIN_SPEED = 1;
    public static final int MAX_SPEED = 1000;

    private static final String FILE_NAME = "lantalin.cfg";
    private static final LantaLinConfig INSTANCE = new LantaLinConfig();

    private volatile int smeltingTicksPerServerTick = DEFAULT_SPEED;

    private LantaLinConfig() {}

    public static LantaLinConfig getInstance() {
        return INSTANCE;
    }

    public int getSmeltingTicksPerServerTick() {
        return smeltingTicksPerServerTick;
    }

    public int setSmeltingTicksPerServerTick(int value) {
        // Clamps rather than rejects: 5000 gives max(1, min(1000, 5000)) = 1000, and 0 or -5 give
        // 1.
        int clamped = Math.max(MIN_SPEED, Math.min(MAX_SPEED, value));
        this.smeltingTicksPerServerTick = clamped;
        return clamped;
    }

    public void load(MinecraftServer server) {
        Path configFile = resolveConfigPath(server);
        if (!Files.exists(configFile)) {
            LantaLinMod.LOGGER.info("[LantaLin] No config found at {}; using default speed {}.",
                configFile, DEFAULT_SPEED);
            this.smeltingTicksPerServerTick = DEFAULT_SPEED;
            return;
        }

        try {
            // Trimming drops surrounding whitespace and a trailing newline, so a hand-edited
            // "20\n" still parses.
            String raw = Files.readString(configFile, StandardCharsets.UTF_8).trim();
            // Text such as "abc", an empty file or a number beyond int range throws
            // NumberFormatException and falls through to the default below.
            int parsed = Integer.parseInt(raw);
            int applied = setSmeltingTicksPerServerTick(parsed);
            // Both values are logged, so a clamped file value shows up, e.g. raw 5000 loaded as
            // 1000.
            LantaLinMod.LOGGER.info("[LantaLin] Loaded speed {} (raw: {}) from {}.",
                applied, parsed, configFile);
        } catch (NumberFormatException e) {
            LantaLinMod.LOGGER.warn("[LantaLin] Invalid value in {}; using default {}.",
                configFile, DEFAULT_SPEED);
            this.smeltingTicksPerServerTick = DEFAULT_SPEED;
        } catch (IOException e) {
            LantaLinMod.LOGGER.error("[LantaLin] Failed to read {}; using default {}.",
                configFile, DEFAULT_SPEED, e);
            this.smeltingTicksPerServerTick = DEFAULT_SPEED;
        }
    }

    public void save(MinecraftServer server) {
        Path configFile = resolveConfigPath(server);
        try {
            // Writes only the digits with no newline, which is the form load reads back. The file
            // is created if absent and overwritten otherwise.
            Files.writeString(configFile, String.valueOf(smeltingTicksPerServerTick),
                StandardCharsets.UTF_8);
            LantaLinMod.LOGGER.info("[LantaLin] Saved speed {} to {}.",
                smeltingTicksPerServerTick, configFile);
        } catch (IOException e) {
            LantaLinMod.LOGGER.error("[LantaLin] Failed to save config to {}.",
                configFile, e);
        }
    }

    private Path resolveConfigPath(MinecraftServer server) {
        // Resolved against the given server on each call, so load and save always target the same
        // file for that server.
        return server.method_27050(class_5218.field_24188).resolve(FILE_NAME);
    }
}
