package com.github.daltebex.dlib.core.screen.components.gif;

import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

/**
 * A tiny async cache so each GIF is only decoded once.
 * Preloads on client setup.
 */
public enum GifCache {
    INSTANCE;

    private final Map<ResourceLocation, CompletableFuture<GifPlayer>> cache = new ConcurrentHashMap<>();

    /**
     * Start loading a GIF on the render thread, which its texture needs, so it's ready later.
     */
    public CompletableFuture<GifPlayer> preload(ResourceLocation rl) {
        return cache.computeIfAbsent(rl, r ->
                CompletableFuture.supplyAsync(() -> GifPlayer.load(r), Minecraft.m_91087_())
        );
    }

    /**
     * Returns the READY player or null if not finished yet.
     */
    public GifPlayer getIfReady(ResourceLocation rl) {
        CompletableFuture<GifPlayer> f = cache.get(rl);
        if (f == null) return null;
        if (f.isDone() && !f.isCompletedExceptionally()) {
            return f.join();
        }
        return null;
    }

    /**
     * Evict all loaded GIFs and free textures.
     */
    public void clear() {
        for (CompletableFuture<GifPlayer> f : cache.values()) {
            if (f.isDone() && !f.isCompletedExceptionally()) {
                try {
                    GifPlayer gp = f.get();
                    if (gp != null) gp.close();
                } catch (Exception ignored) {}
            }
        }
        cache.clear();
    }

    @Mod.EventBusSubscriber(value = Dist.CLIENT, modid = "dlib", bus = Mod.EventBusSubscriber.Bus.MOD)
    public static final class ClientInit {
        private static final ResourceLocation RL_TRANSFORM =
                new ResourceLocation("dlib", "textures/gifs/transform_dlib.gif");
        private static final ResourceLocation RL_PERKEY =
                new ResourceLocation("dlib", "textures/gifs/play_animation_dlib.gif");
        private static final ResourceLocation RL_GECKO =
                new ResourceLocation("dlib", "textures/gifs/geckolib_transform.gif");

        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent e) {
            INSTANCE.preload(RL_TRANSFORM);
            INSTANCE.preload(RL_PERKEY);
            INSTANCE.preload(RL_GECKO);
        }
    }
}
