// Stand-in for Stamina For Tweakers' Timer.
package net.funkpla.staminafortweakers.util;

public record Timer(int ticks) {
}
