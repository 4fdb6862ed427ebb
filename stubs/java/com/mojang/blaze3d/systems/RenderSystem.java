// Stand-in for com.mojang.blaze3d.systems.RenderSystem (Minecraft 1.20.1): the render thread, the current shader and
// shader textures.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;

import org.lwjgl.opengl.GL11;

public class RenderSystem {
    private static ShaderInstance shader;
    private static final ResourceLocation[] shaderTextures = new ResourceLocation[12];
    private static boolean blend;
    private static Thread renderThread;

    public static void initRenderThread() { renderThread = Thread.currentThread(); }

    public static boolean isOnRenderThread() { return Thread.currentThread() == renderThread; }

    public static void assertOnRenderThread() {
        if (!isOnRenderThread()) throw new IllegalStateException("Rendersystem called from wrong thread");
    }

    public static void setShader(Supplier<ShaderInstance> supplier) { shader = supplier.get(); }

    public static void setShaderTexture(int unit, ResourceLocation texture) {
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, Minecraft.m_91087_().m_91097_().m_118506_(texture).m_117963_());
        shaderTextures[unit] = texture;
    }

    public static ResourceLocation getShaderTextureLocation(int unit) { return shaderTextures[unit]; }

    /**
     * Only sets a field here, whereas Minecraft enables GL blending.
     */
    public static void enableBlend() { blend = true; }

    /**
     * Empty in this stub, whereas Minecraft sets the usual source-alpha blend function.
     */
    public static void defaultBlendFunc() { }
}
