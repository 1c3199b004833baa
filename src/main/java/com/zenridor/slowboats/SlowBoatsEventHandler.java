package com.zenridor.slowboats;

import com.zenridor.slowboats.compat.StaminaCompat;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.fml.ModList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Drains hunger while a player is rowing a boat. A player counts as rowing when
 * their boat moved horizontally since the previous tick; the last boat position
 * is tracked per player and forgotten once they leave the boat.
 */
public class SlowBoatsEventHandler {

    private static final Logger LOG = LoggerFactory.getLogger("slowboats");

    /** Squared horizontal distance the boat must move in one tick to count as rowing. */
    private static final double MOVING_THRESHOLD_SQ = 2.5e-07;
    /**
     * Keyed by player UUID and used only from server-side player ticks. An entry stays until a
     * tick finds the player outside a boat.
     */
    private static final Map<UUID, Vec3> lastBoatPositions = new HashMap<>();

    /** Records the boat's position and returns true if it moved horizontally since the last recorded one. */
    private static boolean isActivelyRowing(Player player, Boat boat) {
        UUID uuid = player.m_20148_();
        Vec3 currentPos = boat.m_20182_();
        // put stores the new position and returns the previous one. On the first tick in a boat
        // there is none, so that tick never counts as rowing.
        Vec3 lastPos = lastBoatPositions.put(uuid, currentPos);
        if (lastPos == null) return false;
        double dx = currentPos.f_82479_ - lastPos.f_82479_;
        double dz = currentPos.f_82481_ - lastPos.f_82481_;
        // Compares squared values to avoid a sqrt: 2.5e-07 is 0.0005 blocks squared. Vertical
        // movement is ignored, so bobbing alone does not count.
        return dx * dx + dz * dz > MOVING_THRESHOLD_SQ;
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Filtering to the END phase on the server drains once per tick and keeps the client copy
        // from tracking positions.
        if (event.phase != TickEvent.Phase.END) return;
        if (event.side != LogicalSide.SERVER) return;

        Player player = event.player;
        if (player.m_20159_() && player.m_20202_() instanceof Boat boat) {
            if (isActivelyRowing(player, boat)) {
                player.m_36399_(SlowBoatsConfig.HUNGER_EXHAUSTION_PER_TICK.get().floatValue());
                if (ModList.get().isLoaded("staminafortweakers")) {
                    StaminaCompat.drainRowingStamina(player);
                }
            }
        } else {
            // Clearing the entry on leaving means re-boarding starts fresh instead of comparing
            // against an old, distant position.
            lastBoatPositions.remove(player.m_20148_());
        }
    }
}
