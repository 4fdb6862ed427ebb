// Stand-in for net.minecraft.client.renderer.texture.SimpleTexture (Minecraft 1.20.1): a texture read from a mod's PNG.
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.platform.NativeImage;

import java.io.IOException;
import java.io.InputStream;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;

public class SimpleTexture extends AbstractTexture {
    protected final ResourceLocation f_118129_;

    public SimpleTexture(ResourceLocation location) { this.f_118129_ = location; }

    public void m_6704_(ResourceManager manager) throws IOException {
        Resource resource = manager.m_213713_(f_118129_).orElseThrow(() -> new IOException("Missing texture " + f_118129_));
        // This stub reads only the image size, unlike Minecraft, which also uploads the pixels
        // with blur and clamp from metadata.
        try (InputStream in = resource.m_215507_(); NativeImage image = NativeImage.m_85058_(in)) {
            this.prepareImage(image.m_84982_(), image.m_85084_());
        }
    }
}
