// Stand-in for Minecraft's Boat.
package net.minecraft.world.entity.vehicle;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class Boat extends Entity {
    public enum Status { IN_WATER, ON_LAND, IN_AIR }

    private Status f_38279_ = Status.IN_WATER;
    private boolean inputLeft, inputRight, inputUp, inputDown;

    public void setStatus(Status status) { f_38279_ = status; }
    /**
     * Fixed at 0.6F, whereas Minecraft's Boat computes it from the blocks beneath.
     */
    public float getGroundFriction() { return 0.6F; }

    public void setInput(boolean left, boolean right, boolean up, boolean down) {
        inputLeft = left;
        inputRight = right;
        inputUp = up;
        inputDown = down;
    }

    @Override
    protected boolean canAddPassenger(Entity passenger) { return passengers < 2; }

    @Override
    public void tick() {
        controlBoat();
        super.tick();
    }

    private void controlBoat() {
        float thrust = 0.0F;
        if (inputUp) thrust += 0.04F;
        if (inputDown) thrust -= 0.005F;
        Vec3 motion = m_20184_();
        m_20334_(motion.f_82479_, motion.f_82480_, motion.f_82481_ + thrust);
    }
}
