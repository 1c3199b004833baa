/*
 * Mixin accessor that generates getters for the four private input flags on Boat; code casts a
 * Boat to this interface to read each flag's current value.
 */
package com.zenridor.slowboats.mixin;

import net.minecraft.world.entity.vehicle.Boat;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Exposes the boat's private directional-input flags (inputUp/Down/Left/Right).
 */
@Mixin(Boat.class)
public interface BoatAccessor {

    @Accessor("inputUp")
    boolean slowboats$getInputUp();

    @Accessor("inputDown")
    boolean slowboats$getInputDown();

    @Accessor("inputLeft")
    boolean slowboats$getInputLeft();

    @Accessor("inputRight")
    boolean slowboats$getInputRight();
}
