package com.zenridor.slowboats;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

/**
 * Mod entry point. Registers the common config and the event handler.
 */
@Mod("slowboats")
public class SlowBoats {
    public static final String MODID = "slowboats";

    /**
     * Registering the spec at mod construction lets Forge load the config file before any event
     * handler or boat code calls get() on a value.
     */
    public SlowBoats() {
        // This constructor runs on both client and dedicated server.
        ModLoadingContext.get().registerConfig(
                ModConfig.Type.COMMON,
                SlowBoatsConfig.SPEC
        );

        // Register the static @SubscribeEvent methods on SlowBoatsEventHandler.
        MinecraftForge.EVENT_BUS.register(SlowBoatsEventHandler.class);
    }
}
