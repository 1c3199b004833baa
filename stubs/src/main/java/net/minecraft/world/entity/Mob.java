// Stand-in for Minecraft's Mob.
package net.minecraft.world.entity;

public class Mob extends Entity {
    /**
     * A plain settable flag, whereas Minecraft derives leash state from a leash holder.
     */
    private boolean leashed;

    public boolean m_21523_() { return leashed; }
    public void setLeashed(boolean leashed) { this.leashed = leashed; }
}
