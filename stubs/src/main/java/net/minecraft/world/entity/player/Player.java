// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.Entity;

public abstract class Player extends Entity {
    /**
     * Kept on the player and never capped, whereas Minecraft keeps exhaustion in the player's food
     * data.
     */
    private float exhaustion;

    public void m_36399_(float amount) { exhaustion += amount; }
    public float getExhaustion() { return exhaustion; }
}
