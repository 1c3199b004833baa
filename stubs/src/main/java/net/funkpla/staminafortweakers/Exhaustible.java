// Stand-in for Stamina For Tweakers' Exhaustible.
package net.funkpla.staminafortweakers;

public interface Exhaustible {
    boolean isExhausted();

    void depleteStamina(double amount);

    double getStamina();
}
