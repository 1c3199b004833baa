/*
 * Builds the Forge common config spec in one static initializer, with three double settings, each
 * in its own section. The event handler reads the hunger value, the boat mixin reads the speed
 * multiplier, and the stamina compat reads the stamina drain, each calling get() at every use so
 * changed values take effect.
 */
package com.zenridor.slowboats;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Common config: hunger drain, boat speed and stamina drain while rowing.
 */
public class SlowBoatsConfig {

    /**
     * Assigned last in the static block, after every value has been defined, so the built spec
     * contains all three settings; the mod constructor registers it as COMMON.
     */
    public static final ForgeConfigSpec SPEC;

    public static final ForgeConfigSpec.DoubleValue HUNGER_EXHAUSTION_PER_TICK;
    public static final ForgeConfigSpec.DoubleValue WATER_SPEED_MULTIPLIER;
    public static final ForgeConfigSpec.DoubleValue STAMINA_DRAIN_PER_TICK;

    static {
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();

        builder.comment("Slow Boats configuration");

        // Hunger
        builder.push("hunger");
        HUNGER_EXHAUSTION_PER_TICK = builder
                .comment(
                        "Food exhaustion applied per tick while riding a boat.",
                        "4.0 exhaustion = 1 hunger shank lost (after saturation depletes).",
                        "Default 0.005 = ~40 seconds per shank. Sprinting is ~0.1 per metre for comparison."
                )
                .defineInRange("hungerExhaustionPerTick", 0.005, 0.0, 1.0);
        // Closes the hunger section; without this pop the next push would nest speed inside
        // hunger.
        builder.pop();

        // Speed
        builder.push("speed");
        // The lower bound is 0.01, not 0, so the acceleration constant never becomes zero; the
        // default gives 0.04 × 0.4 = 0.016.
        WATER_SPEED_MULTIPLIER = builder
                .comment(
                        "Multiplier applied to the boat's forward acceleration force (vanilla 0.04).",
                        "Lower values = slower top speed. 1.0 = vanilla speed.",
                        "This scales the input force directly, so the resulting velocity",
                        "is physically coherent for other mods that read boat motion.",
                        "Default 0.4 ≈ roughly walking pace on water."
                )
                .defineInRange("waterSpeedMultiplier", 0.4, 0.01, 1.0);
        builder.pop();

        // Stamina
        builder.push("stamina");
        // At 0 the stamina compat returns before draining anything.
        STAMINA_DRAIN_PER_TICK = builder
                .comment(
                        "Stamina drained per tick while riding a boat.",
                        "Only active when Stamina For Tweakers is installed.",
                        "Default 0.15. Set to 0 to disable stamina drain.",
                        "For reference, at 0.15/tick with 100 max stamina, full depletion takes ~33 seconds of rowing."
                )
                .defineInRange("staminaDrainPerTick", 0.15, 0.0, 10.0);
        builder.pop();

        // The values defined above become part of the spec when build() is called.
        SPEC = builder.build();
    }
}
