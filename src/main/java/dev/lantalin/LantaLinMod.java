/*
 * Hooks the mod into the Fabric server lifecycle: it registers the speed command, reads the stored
 * smelting speed when the overworld loads, and writes it back before world saves and when the
 * server stops. All of these share one config object. That object starts at the default speed, so
 * a save that ran before the load would write the default.
 */
package dev.lantalin;

import dev.lantalin.command.LantaLinCommand;
import dev.lantalin.config.LantaLinConfig;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerWorldEvents;
import net.minecraft.class_1937;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LantaLinMod implements ModInitializer {
    public static final String MOD_ID = "lantalin";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("LantaLin mod initializing.");

        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> LantaLinCommand.register(dispatcher));

        // The config is loaded once, when the overworld is loaded.
        ServerWorldEvents.LOAD.register((server, world) -> {
            if (world.method_27983().equals(class_1937.field_25179)) {
                LantaLinConfig.getInstance().load(server);
            }
        });

        // BEFORE_SAVE also fires on periodic and manual saves, so the file is rewritten during
        // play and not only at shutdown.
        ServerLifecycleEvents.BEFORE_SAVE.register((server, flush, force) -> {
            LantaLinConfig.getInstance().save(server);
        });

        ServerLifecycleEvents.SERVER_STOPPING.register(server -> {
            LantaLinConfig.getInstance().save(server);
        });

        LOGGER.info("LantaLin mod initialized.");
    }
}
