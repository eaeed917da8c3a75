// Stand-in for Brigadier's integer argument type.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

public record IntegerArgumentType(int minimum, int maximum) {
    public static IntegerArgumentType integer(int min, int max) { return new IntegerArgumentType(min, max); }

    public static int getInteger(CommandContext<?> context, String name) { return (Integer) context.getArgument(name); }

    public Integer parse(String word) {
        int value = Integer.parseInt(word);
        if (value < minimum || value > maximum) {
            throw new IllegalArgumentException("Integer must be between " + minimum + " and " + maximum + ", found " + value);
        }
        return value;
    }
}
