// Stand-in for Minecraft's Entity.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.world.phys.Vec3;

public class Entity {
    private final UUID uuid = UUID.randomUUID();
    private Vec3 position = new Vec3(0, 0, 0);
    private Vec3 motion = position;
    private Entity vehicle;
    protected int passengers;

    public UUID m_20148_() { return uuid; }
    public Vec3 m_20182_() { return position; }
    public boolean m_20159_() { return vehicle != null; }
    public Entity m_20202_() { return vehicle; }
    public Vec3 m_20184_() { return motion; }
    public void m_20334_(double x, double y, double z) { motion = new Vec3(x, y, z); }
    protected boolean canAddPassenger(Entity passenger) { return passengers == 0; }

    public boolean startRiding(Entity vehicle) {
        if (!vehicle.canAddPassenger(this)) return false;
        this.vehicle = vehicle;
        vehicle.passengers++;
        return true;
    }

    /**
     * Throws when there is no vehicle, unlike Minecraft, where stopRiding then does nothing.
     */
    public void stopRiding() {
        vehicle.passengers--;
        vehicle = null;
    }

    public void tick() {
        Vec3 p = position;
        position = new Vec3(p.f_82479_ + motion.f_82479_, p.f_82480_ + motion.f_82480_, p.f_82481_ + motion.f_82481_);
    }
}
