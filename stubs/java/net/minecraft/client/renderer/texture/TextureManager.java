// Stand-in for net.minecraft.client.renderer.texture.TextureManager (Minecraft 1.20.1): textures by location, loading mod
// PNGs on first use and naming registered dynamic textures.
package net.minecraft.client.renderer.texture;

import java.io.IOException;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;

import org.slf4j.LoggerFactory;

public class TextureManager {
    private final Map<ResourceLocation, AbstractTexture> byPath = new ConcurrentHashMap<>();
    private final Map<String, Integer> prefixRegister = new ConcurrentHashMap<>();

    public AbstractTexture m_118506_(ResourceLocation location) {
        return byPath.computeIfAbsent(location, l -> {
            SimpleTexture texture = new SimpleTexture(l);
            try {
                texture.m_6704_(Minecraft.m_91087_().m_91098_());
            } catch (IOException e) {
                LoggerFactory.getLogger(TextureManager.class).warn("Failed to load texture: {}", l, e);
            }
            // A failed load returns this blank texture, while Minecraft returns its
            // missing-texture one.
            return texture;
        });
    }

    public ResourceLocation m_118490_(String name, DynamicTexture texture) {
        int n = prefixRegister.merge(name, 1, Integer::sum);
        ResourceLocation location = new ResourceLocation(String.format(Locale.ROOT, "dynamic/%s_%d", name, n));
        byPath.put(location, texture);
        return location;
    }

    public void m_118513_(ResourceLocation location) {
        AbstractTexture texture = byPath.remove(location);
        if (texture != null) texture.m_117964_();
    }
}
