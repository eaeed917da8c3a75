// Stand-in for Minecraft's world.
package net.minecraft;

public class class_1937 {
    public static final String field_25179 = "minecraft:overworld";

    private final String key;

    public class_1937(String key) { this.key = key; }

    public String method_27983() { return key; }

    public class_2680 method_8320(class_2338 pos) { return new class_2680(); }
}
