/*
 * Sets DLib up in two stages. The constructor, run when Forge loads the mod, registers the common
 * config, subscribes this instance to the mod bus and, on the client only, registers the factory
 * that opens DLibScreen from the mods list. Common setup later registers network packets,
 * initialises the animation registry and posts DEntityIncomingAttackEvent on the game bus.
 */
package com.github.daltebex.dlib;

import com.github.daltebex.dlib.animation.DlAnimationRegistry;
import com.github.daltebex.dlib.api.event.DEntityIncomingAttackEvent;
import com.github.daltebex.dlib.config.DLibConfig;
import com.github.daltebex.dlib.core.api.event.DEntityIncomingAttackEventHandler;
import com.github.daltebex.dlib.core.screen.DLibScreen;
import com.github.daltebex.dlib.network.NetworkHandler;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod("dlib")
public class Dlib {
    public static final Logger LOGGER = LoggerFactory.getLogger("dlib");

    public Dlib() {
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, DLibConfig.SPEC);
        // Registering the instance rather than the class is what lets the non-static setup method
        // receive FMLCommonSetupEvent.
        FMLJavaModLoadingContext.get().getModEventBus().register(this);
        // Screens are client-only, so the factory is added only when running on the client
        // distribution.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            ModLoadingContext.get().registerExtensionPoint(ConfigScreenHandler.ConfigScreenFactory.class,
                    () -> new ConfigScreenHandler.ConfigScreenFactory((minecraft, parent) -> new DLibScreen(parent)));
        }
    }

    @SubscribeEvent
    public void setup(FMLCommonSetupEvent event) {
        NetworkHandler.register();
        DlAnimationRegistry.init();
        // The handler's register method is handed to the event, so game-bus listeners such as
        // DLibExample's onRegisterBlockedAttackers feed their lists into
        // DEntityIncomingAttackEventHandler.
        MinecraftForge.EVENT_BUS.post(new DEntityIncomingAttackEvent(DEntityIncomingAttackEventHandler::register));
    }
}
