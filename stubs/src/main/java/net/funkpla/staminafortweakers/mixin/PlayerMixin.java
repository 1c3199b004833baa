// Stand-in for Stamina For Tweakers' own mixin on Player: makes every player Exhaustible.
package net.funkpla.staminafortweakers.mixin;

import net.funkpla.staminafortweakers.Exhaustible;
import net.funkpla.staminafortweakers.util.Timer;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(Player.class)
public abstract class PlayerMixin implements Exhaustible {
    private double stamina = 100;
    private Timer recoveryCooldown;

    public boolean isExhausted() { return stamina <= 0; }
    public void depleteStamina(double amount) { stamina = Math.max(0, stamina - amount); }
    public double getStamina() { return stamina; }
}
