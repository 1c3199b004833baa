package com.zenridor.slowboats.mixin;

import com.zenridor.slowboats.SlowBoatsConfig;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Boat changes:
 *
 *   1. getGroundFriction (HEAD, cancellable) — always returns 0.45.
 *
 *   2. Constant(0.04f) @ controlBoat — scales the acceleration constant by
 *      WATER_SPEED_MULTIPLIER.
 *
 *   3. canAddPassenger (HEAD, cancellable) — mobs may only board when leashed.
 *
 *   4. controlBoat (TAIL) — on land or in the air, horizontal motion is zeroed.
 */
@Mixin(Boat.class)
public abstract class BoatMixin {

    /**
     * Must match the Boat field name exactly. It is compared against ON_LAND and IN_AIR below.
     */
    @Shadow
    private Boat.Status f_38279_;

    /**
     * Replaces the ground friction with a fixed 0.45.
     */
    @Inject(method = "getGroundFriction", at = @At("HEAD"), cancellable = true)
    private void slowboats$overrideFriction(CallbackInfoReturnable<Float> cir) {
        // Setting the value at HEAD cancels the method, so the vanilla friction calculation never
        // runs and every surface gives 0.45.
        cir.setReturnValue(0.45F);
    }

    /**
     * Scales the 0.04 acceleration constant in controlBoat() by the configured multiplier.
     */
    @ModifyConstant(method = "controlBoat", constant = @Constant(floatValue = 0.04f))
    private float slowboats$reduceAcceleration(float original) {
        // Every 0.04f literal in controlBoat is matched and scaled. The config is read on each
        // call, so at 1.0 vanilla thrust is unchanged.
        return original * SlowBoatsConfig.WATER_SPEED_MULTIPLIER.get().floatValue();
    }

    /**
     * Rejects mobs from boarding unless they are leashed.
     */
    @Inject(method = "canAddPassenger", at = @At("HEAD"), cancellable = true)
    private void slowboats$requireLeashForMobs(Entity passenger, CallbackInfoReturnable<Boolean> cir) {
        // Non-mob passengers, including players, and leashed mobs fall through to the vanilla
        // check.
        if (passenger instanceof Mob mob && !mob.m_21523_()) {
            cir.setReturnValue(false);
        }
    }

    /**
     * After controlBoat, zeroes the horizontal motion while the boat is on land or
     * in the air, keeping the vertical component.
     */
    @Inject(method = "controlBoat", at = @At("TAIL"))
    private void slowboats$clampBoatSpeed(CallbackInfo ci) {
        // The double cast is needed because the compiler sees this as BoatMixin, while at runtime
        // it is the Boat itself.
        Boat boat = (Boat)(Object) this;
        // On land or in the air, drop horizontal motion; other states are left alone
        if (this.f_38279_ == Boat.Status.ON_LAND || this.f_38279_ == Boat.Status.IN_AIR) {
            Vec3 motion = boat.m_20184_();
            // Only x and z are zeroed, so vertical motion such as falling still applies.
            boat.m_20334_(0.0, motion.f_82480_, 0.0);
        }
    }
}
