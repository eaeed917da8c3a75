// Stand-in for Minecraft's furnace block entity: counts its ticks.
package net.minecraft;

public class class_2609 {
    public int cookTicks;

    public static void method_31651(class_3218 world, class_2338 pos, class_2680 state, class_2609 furnace) {
        furnace.cookTicks++;
    }
}
