/*
 * Multiplies the work done in one tick by hooking the end of the targeted static tick method and
 * calling that same method again multiplier-1 times. A per-instance flag keeps those nested calls
 * from re-running this hook. The block state is re-read after each extra call, so the next call
 * receives the current state rather than the one captured at the start.
 */
package dev.lantalin.mixin;

import dev.lantalin.config.LantaLinConfig;

import net.minecraft.class_2338;
import net.minecraft.class_2609;
import net.minecraft.class_2680;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_2609.class)
public abstract class AbstractFurnaceBlockEntityMixin {

    // Guards against re-entering the extra ticks from the nested tick calls below.
    @Unique
    private boolean lantalin$ticking = false;

    @Inject(method = "method_31651(Lnet/minecraft/class_3218;Lnet/minecraft/class_2338;Lnet/minecraft/class_2680;Lnet/minecraft/class_2609;)V", at = @At("TAIL"))
    private static void lantalin$onTick(class_3218 world, class_2338 pos, class_2680 state, class_2609 furnace, CallbackInfo ci) {
        AbstractFurnaceBlockEntityMixin self = (AbstractFurnaceBlockEntityMixin) (Object) furnace;
        // Each nested call reaches TAIL again. Without this check, every extra tick would start
        // its own loop and recurse without end.
        if (self.lantalin$ticking) {
            return;
        }

        int multiplier = LantaLinConfig.getInstance().getSmeltingTicksPerServerTick();
        // A multiplier of 1 means the normal tick already did all the work.
        if (multiplier <= 1) {
            return;
        }

        // Run the remaining ticks, refreshing the block state after each one.
        self.lantalin$ticking = true;
        try {
            // Starting at 1 counts the original tick, so a multiplier of 20 adds 19 calls, for 20
            // in total.
            for (int i = 1; i < multiplier; i++) {
                class_2609.method_31651(world, pos, state, furnace);
                state = world.method_8320(pos);
            }
        } finally {
            // Reset in finally so that an exception thrown by a tick cannot leave the flag set,
            // which would block all later speed-ups for this block entity.
            self.lantalin$ticking = false;
        }
    }
}
