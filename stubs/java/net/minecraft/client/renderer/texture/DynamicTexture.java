// Stand-in for net.minecraft.client.renderer.texture.DynamicTexture (Minecraft 1.20.1): a texture whose pixels the mod sets.
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.platform.NativeImage;

import org.jetbrains.annotations.Nullable;

public class DynamicTexture extends AbstractTexture {
    @Nullable private NativeImage pixels;

    public DynamicTexture(int width, int height, boolean clear) {
        this.pixels = new NativeImage(width, height, clear);
        this.prepareImage(width, height);
    }

    /**
     * This stub only prepares the texture size again, unlike Minecraft, which also uploads the
     * pixels to the GPU.
     */
    public void m_117985_() {
        if (pixels != null) this.prepareImage(pixels.m_84982_(), pixels.m_85084_());
    }

    @Nullable public NativeImage m_117991_() { return pixels; }

    public void m_117988_(NativeImage image) {
        if (this.pixels != null) this.pixels.close();
        this.pixels = image;
    }

    @Override
    public void close() {
        if (pixels != null) {
            pixels.close();
            this.m_117964_();
            pixels = null;
        }
    }
}
