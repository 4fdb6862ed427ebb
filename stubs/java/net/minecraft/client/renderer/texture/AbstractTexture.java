// Stand-in for net.minecraft.client.renderer.texture.AbstractTexture (Minecraft 1.20.1): a texture with its GL id.
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.systems.RenderSystem;

import java.nio.ByteBuffer;

import org.lwjgl.opengl.GL11;

public abstract class AbstractTexture implements AutoCloseable {
    protected int f_117950_ = -1;

    /** Its GL name, which only the render thread may ask for (the GL context lives there). */
    public int m_117963_() {
        RenderSystem.assertOnRenderThread();
        if (f_117950_ == -1) f_117950_ = GL11.glGenTextures();
        return f_117950_;
    }

    protected void prepareImage(int width, int height) {
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, this.m_117963_());
        GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA, width, height, 0, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, (ByteBuffer) null);
    }

    /**
     * Releases the id at once on any thread here, whereas Minecraft hands calls from other threads
     * to the render thread.
     */
    public void m_117964_() {
        if (f_117950_ != -1) GL11.glDeleteTextures(f_117950_);
        f_117950_ = -1;
    }

    @Override
    public void close() { }
}
