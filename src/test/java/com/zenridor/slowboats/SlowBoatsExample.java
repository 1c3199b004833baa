/*
 * Runs the mod's handlers once in a stubbed world and prints what each produced. It marks both
 * mods loaded and constructs SlowBoats. It then rows a ridden boat forward for 20 ticks, posting a
 * server END player tick after each boat tick. It also tries boarding a mob before and after
 * leashing, and ticks a boat on land that has sideways motion. The Exhaustible and BoatAccessor
 * casts only succeed once the mixins are applied, so it must be started through MixinHost.
 */
package com.zenridor.slowboats;

import com.zenridor.slowboats.mixin.BoatAccessor;

import java.util.List;

import net.funkpla.staminafortweakers.Exhaustible;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.fml.ModList;

/** Does the host's part only and prints what each job gave; run through stubs.MixinHost. */
public class SlowBoatsExample {

    public static void main(String[] args) {
        ModList.get().loaded.addAll(List.of(SlowBoats.MODID, "staminafortweakers"));
        new SlowBoats();
        Player player = new Player() { };
        Boat boat = new Boat();
        player.startRiding(boat);
        boat.setInput(false, false, true, false);
        for (int tick = 0; tick < 20; tick++) {
            boat.tick();
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, LogicalSide.SERVER, player));
        }
        Mob mob = new Mob();
        // Refused while unleashed. The leashed retry runs inside the println below, where the boat
        // still has one free seat of two.
        boolean unleashed = mob.startRiding(boat);
        mob.setLeashed(true);
        Boat landed = new Boat();
        landed.setStatus(Boat.Status.ON_LAND);
        landed.m_20334_(0.3, -0.1, 0.3);
        landed.tick();
        System.out.println("1 loaded " + ModList.get().loaded + "\n2 speed multiplier "
                + SlowBoatsConfig.WATER_SPEED_MULTIPLIER.get() + "\n3 exhaustion after 20 ticks " + player.getExhaustion()
                + "\n4 stamina " + ((Exhaustible) player).getStamina() + "\n5 ground friction " + boat.getGroundFriction()
                + "\n6 distance " + boat.m_20182_().f_82481_ + ", speed " + boat.m_20184_().f_82481_
                + "\n7 boards unleashed " + unleashed + ", leashed " + mob.startRiding(boat)
                + "\n8 on land, motion x " + landed.m_20184_().f_82479_ + ", z " + landed.m_20184_().f_82481_
                + "\n9 input up " + ((BoatAccessor) boat).slowboats$getInputUp());
    }
}
