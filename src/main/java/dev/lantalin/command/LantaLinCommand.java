/*
 * Defines the lantaLin command, gated by a permission check, which reads or changes the shared
 * smelting speed. Given no argument, it reports the current value. Given an integer argument, it
 * stores the value, saves the config file at once, and reports the applied value. Both handlers
 * return the speed as the command result.
 */
package dev.lantalin.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;

import dev.lantalin.config.LantaLinConfig;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;

public class LantaLinCommand {
    private LantaLinCommand() {}

    public static void register(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(
            class_2170.method_9247("lantaLin")
                .requires(source -> source.method_9259(2))
                .executes(LantaLinCommand::executeGet)
                .then(
                    class_2170.method_9244("ticks",
                        IntegerArgumentType.integer(LantaLinConfig.MIN_SPEED, LantaLinConfig.MAX_SPEED))
                        .executes(LantaLinCommand::executeSet)
                )
        );
    }

    private static int executeGet(CommandContext<class_2168> ctx) {
        int current = LantaLinConfig.getInstance().getSmeltingTicksPerServerTick();
        ctx.getSource().method_9226(
            () -> class_2561.method_43470("[LantaLin] Current smelting speed: " + current + " tick(s) per server tick."),
            false
        );
        // Brigadier takes the returned int as the command's result, so a speed of 20 yields 20.
        return current;
    }

    private static int executeSet(CommandContext<class_2168> ctx) {
        int requested = IntegerArgumentType.getInteger(ctx, "ticks");
        int applied = LantaLinConfig.getInstance().setSmeltingTicksPerServerTick(requested);
        // Saving here persists the change right away, without waiting for the next save event.
        LantaLinConfig.getInstance().save(ctx.getSource().method_9211());
        ctx.getSource().method_9226(
            () -> class_2561.method_43470("[LantaLin] Smelting speed set to " + applied + " tick(s) per server tick."),
            true
        );
        return applied;
    }
}
