/*
 * Declares a mod config spec with one boolean, keepTransformOnDeath (default true), and copies its
 * value into a public static field when the config loads.
 */
package com.github.daltebex.dlib.config;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;

@Mod.EventBusSubscriber(modid = "dlib", bus = Mod.EventBusSubscriber.Bus.MOD)
public class DLibConfig {

    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    private static final ForgeConfigSpec.BooleanValue KEEP_TRANSFORM_ON_DEATH = BUILDER
            .comment("If true, maintains the player's transformation after dying")
            .define("keepTransformOnDeath", true);

    /**
     * Must stay after every define on BUILDER, because the spec only holds entries defined before
     * build is called.
     */
    public static final ForgeConfigSpec SPEC = BUILDER.build();

    /**
     * Stays false until onLoad runs, so reads made before the config loads see false, not the
     * default true.
     */
    public static boolean keepTransformOnDeath;

    @SubscribeEvent
    public static void onLoad(final ModConfigEvent event) {
        // The identity check skips load events for any config whose spec is not SPEC.
        if(event.getConfig().getSpec() != SPEC) return;
        keepTransformOnDeath = KEEP_TRANSFORM_ON_DEATH.get();
    }
}
