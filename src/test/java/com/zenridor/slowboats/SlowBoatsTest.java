/*
 * Exercises the mod through the stubbed game classes, so Player and Boat must already carry the
 * mixins when they load, as MixinHostSession arranges when the launcher session opens. seated puts
 * a fresh player in a fresh boat with motion set, post ticks that boat and then posts a player
 * tick event, and rowed repeats server END posts. The loaded-mod set and the config values are
 * static and shared by every test, so tests that change them set them back before they finish.
 */
package com.zenridor.slowboats;

import static com.zenridor.slowboats.SlowBoatsConfig.*;
import static net.minecraft.world.entity.vehicle.Boat.Status.*;
import static org.junit.jupiter.api.Assertions.*;

import com.zenridor.slowboats.mixin.BoatAccessor;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Set;

import net.funkpla.staminafortweakers.Exhaustible;
import net.funkpla.staminafortweakers.util.Timer;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent.*;
import net.minecraftforge.fml.*;
import net.minecraftforge.fml.config.ModConfig;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class SlowBoatsTest {
    /**
     * The same live set that ModList.isLoaded reads, so removing an id turns that mod off for the
     * handler from the next tick on.
     */
    static final Set<String> LOADED = ModList.get().loaded;

    @BeforeAll
    static void loadMods() {
        LOADED.add("staminafortweakers");
        new SlowBoats();
    }

    /** In a new boat that bobs and moves dx sideways each tick. */
    static Player seated(Player player, double dx) {
        Boat boat = new Boat();
        player.startRiding(boat);
        // Motion (dx, 0.2, 0): the boat rises and drifts dx along x each tick, and with no input
        // the stub adds no thrust, so z stays 0.
        boat.m_20334_(dx, 0.2, 0);
        return player;
    }

    static Player post(Player player, Phase phase, LogicalSide side) {
        // Ticks the ridden boat before posting, so each event follows one boat move; an unseated
        // player posts without moving anything.
        if (player.m_20202_() instanceof Boat boat) boat.tick();
        MinecraftForge.EVENT_BUS.post(new PlayerTickEvent(phase, side, player));
        return player;
    }

    static Player rowed(Player player, int ticks) {
        for (int i = 0; i < ticks; i++) post(player, Phase.END, LogicalSide.SERVER);
        return player;
    }

    /**
     * recoveryCooldown is merged into Player by the stamina mixin, so reflection on Player.class
     * finds it; null means no drain has set it yet.
     */
    static Object cooldown(Player player) throws ReflectiveOperationException {
        Field field = Player.class.getDeclaredField("recoveryCooldown");
        field.setAccessible(true);
        return field.get(player);
    }

    /**
     * The boat starts with motion (0.3, -0.2, 0.3), and one tick runs the stub's thrust and the
     * mixins; the returned values are the motion left after that tick.
     */
    static List<Double> motionAfterTick(Boat.Status status, boolean up, boolean down) {
        Boat boat = new Boat();
        boat.setStatus(status);
        boat.setInput(false, false, up, down);
        boat.m_20334_(0.3, -0.2, 0.3);
        boat.tick();
        return List.of(boat.m_20184_().f_82479_, boat.m_20184_().f_82480_, boat.m_20184_().f_82481_);
    }

    @Test
    void loadingRegistersTheCommonConfigAndTheTickHandler() {
        assertSame(SPEC, ModLoadingContext.get().configs.get(ModConfig.Type.COMMON));
        // Two server END ticks give 0.005: the first has no earlier tick to measure from and adds
        // 0, and the second adds the 0.005 per tick.
        assertEquals(0.005F, rowed(seated(new Player() { }, 0.1), 2).getExhaustion());
    }

    @Test
    void aSetHungerSettingAppliesOnTheNextTick() {
        Player player = rowed(seated(new Player() { }, 0.1), 1);
        HUNGER_EXHAUSTION_PER_TICK.set(0.01);
        // The first tick added 0, and the second adds the new 0.01, so the total is exactly 0.01;
        // the value is then set back to the 0.005 the other tests expect.
        assertEquals(0.01F, rowed(player, 1).getExhaustion());
        HUNGER_EXHAUSTION_PER_TICK.set(0.005);
    }

    @Test
    void hungerOnlyForSidewaysMovesBetweenServerEndTicks() {
        // A client END post and a server START post each move the boat, but they don't count, so
        // the following server END tick is the first one and adds 0.
        Player player = post(post(seated(new Player() { }, 0.1), Phase.END, LogicalSide.CLIENT), Phase.START, LogicalSide.SERVER);
        assertEquals(0F, rowed(player, 1).getExhaustion());
        player.stopRiding();
        // One unseated tick, then a boat with dx 0 that only moves upward, so three more ticks add
        // nothing.
        assertEquals(0F, rowed(seated(rowed(player, 1), 0), 3).getExhaustion());
    }

    @Test
    void rowingDrainsStaminaAndRestartsTheRecoveryCooldown() throws Exception {
        Player player = rowed(seated(new Player() { }, 0.1), 3);
        // Three ticks drain only twice, 0.15F each, because the first tick has nothing earlier to
        // compare with.
        assertEquals(100.0 - 0.15F - 0.15F, ((Exhaustible) player).getStamina());
        Timer timer = (Timer) cooldown(player);
        assertEquals(2, timer.ticks());
        // Each draining tick stores a new Timer instead of reusing the previous one.
        assertNotSame(timer, cooldown(rowed(player, 1)));
    }

    @Test
    void noStaminaDrainWhenExhaustedSetToZeroOrWithoutTheStaminaMod() throws Exception {
        Player exhausted = seated(new Player() { }, 0.1);
        ((Exhaustible) exhausted).depleteStamina(100);
        // The player's stamina was taken to 0, so isExhausted holds and no drain ever sets the
        // cooldown.
        assertNull(cooldown(rowed(exhausted, 2)));
        Player player = rowed(seated(new Player() { }, 0.1), 1);
        STAMINA_DRAIN_PER_TICK.set(0.0);
        rowed(player, 1);
        STAMINA_DRAIN_PER_TICK.set(0.15);
        LOADED.clear();
        rowed(player, 1);
        LOADED.add("staminafortweakers");
        // The first tick, the tick with the drain set to 0, and the tick with the stamina mod
        // missing all drain nothing, so stamina stays at 100.
        assertEquals(100, ((Exhaustible) player).getStamina());
    }

    @Test
    void groundFrictionIsFixed() {
        // The stub returns 0.6F, so the 0.45F seen here comes from the mixin.
        assertEquals(0.45F, new Boat().getGroundFriction());
    }

    @Test
    void forwardThrustFollowsTheWaterSpeedMultiplier() {
        // Upward input adds the stub's 0.04F times the default 0.4 multiplier, giving 0.3 + 0.016.
        // Backward input's 0.005F is not scaled, and at a multiplier of 1.0 the full 0.04F
        // applies.
        assertEquals(0.3 + 0.04F * 0.4F, motionAfterTick(IN_WATER, true, false).get(2));
        assertEquals(0.3 - 0.005F, motionAfterTick(IN_WATER, false, true).get(2));
        WATER_SPEED_MULTIPLIER.set(1.0);
        assertEquals(0.3 + 0.04F, motionAfterTick(IN_WATER, true, false).get(2));
        WATER_SPEED_MULTIPLIER.set(0.4);
    }

    @Test
    void onlyLeashedMobsAndPlayersBoard() {
        Boat boat = new Boat();
        Mob mob = new Mob();
        // The boat has both seats free, so the refusal comes from the leash check, not from
        // capacity.
        assertFalse(mob.startRiding(boat));
        mob.setLeashed(true);
        assertTrue(mob.startRiding(boat) && new Player() { }.startRiding(new Boat()));
    }

    @Test
    void onLandOrInTheAirOnlyVerticalMotionIsKept() {
        // On land and in the air, x and z are zeroed and y is kept; in water all three survive the
        // tick.
        assertEquals(List.of(0.0, -0.2, 0.0), motionAfterTick(ON_LAND, false, false));
        assertEquals(List.of(0.0, -0.2, 0.0), motionAfterTick(IN_AIR, false, false));
        assertEquals(List.of(0.3, -0.2, 0.3), motionAfterTick(IN_WATER, false, false));
    }

    @Test
    void theAccessorReadsTheInputFlags() {
        Boat boat = new Boat();
        boat.setInput(true, false, false, true);
        BoatAccessor inputs = (BoatAccessor) boat;
        assertEquals(List.of(true, false, false, true), List.of(inputs.slowboats$getInputLeft(),
                inputs.slowboats$getInputRight(), inputs.slowboats$getInputUp(), inputs.slowboats$getInputDown()));
    }
}
