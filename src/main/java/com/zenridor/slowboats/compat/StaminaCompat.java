package com.zenridor.slowboats.compat;

import com.zenridor.slowboats.SlowBoatsConfig;

import java.lang.reflect.Field;

import net.funkpla.staminafortweakers.Exhaustible;
import net.funkpla.staminafortweakers.util.Timer;
import net.minecraft.world.entity.player.Player;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Drains stamina from the player when rowing. Uses Stamina For Tweakers classes,
 * so it only works when that mod is present.
 */
public class StaminaCompat {

    private static final Logger LOG = LoggerFactory.getLogger("slowboats");
    private static Field recoveryCooldownField;
    private static boolean reflectionFailed;

    public static void drainRowingStamina(Player player) {
        float drain = SlowBoatsConfig.STAMINA_DRAIN_PER_TICK.get().floatValue();
        // A drain of zero or less also skips the reflection below.
        if (drain <= 0) return;

        // Players that are not Exhaustible, or are already exhausted, lose nothing and keep their
        // cooldown.
        if (player instanceof Exhaustible exhaustible && !exhaustible.isExhausted()) {
            exhaustible.depleteStamina(drain);
            setRecoveryCooldown(player);
        }
    }

    /**
     * Sets the stamina mod's private recoveryCooldown field to a new Timer(2) so
     * stamina doesn't recover right after the rowing drain. Gives up for good
     * after the first reflection failure.
     */
    private static void setRecoveryCooldown(Player player) {
        // After one failure every call returns here, so the warning is logged only once.
        if (reflectionFailed) return;
        try {
            if (recoveryCooldownField == null) {
                // Looked up once on Player, where the stamina mod's mixin puts it, and then cached.
                // getDeclaredField does not search superclasses.
                recoveryCooldownField = Player.class.getDeclaredField("recoveryCooldown");
                recoveryCooldownField.setAccessible(true);
            }
            // Assigned a fresh Timer(2) on every drained tick while rowing continues.
            recoveryCooldownField.set(player, new Timer(2));
        } catch (NoSuchFieldException | IllegalAccessException e) {
            LOG.warn("SlowBoats: Unable to access stamina recoveryCooldown field. Stamina drain while rowing may not function correctly.", e);
            reflectionFailed = true;
        }
    }

}
