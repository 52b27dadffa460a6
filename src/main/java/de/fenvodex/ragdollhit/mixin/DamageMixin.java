/*
 * Injects into LivingEntity.hurtServer at its return and forwards hits to RagdollHit.hit with the
 * original source and amount.
 */
package de.fenvodex.ragdollhit.mixin;

import de.fenvodex.ragdollhit.RagdollHit;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(LivingEntity.class)
public class DamageMixin {
    @Inject(method = "hurtServer", at = @At("RETURN"))
    private void ragdoll$hit(ServerLevel level, DamageSource source, float amount,
                             CallbackInfoReturnable<Boolean> ci) {
        // Only damage that hurtServer reports as applied, and that is positive, can trigger a
        // ragdoll.
        if (ci.getReturnValue() && amount > 0.0f) {
            RagdollHit.hit((LivingEntity) (Object) this, source, amount);
        }
    }
}
