// Stand-in for com.mojang.blaze3d.vertex.BufferUploader (Minecraft 1.20.1): draws a buffer with the current shader texture,
// which the renderer stand-in records as a textured rectangle.
package com.mojang.blaze3d.vertex;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.gui.GuiGraphics;

public class BufferUploader {
    public static void m_231202_(BufferBuilder.RenderedBuffer buffer) {
        float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (float[] v : buffer.vertices()) {
            minX = Math.min(minX, v[0]);
            minY = Math.min(minY, v[1]);
            maxX = Math.max(maxX, v[0]);
            maxY = Math.max(maxY, v[1]);
        }
        GuiGraphics.record(new GuiGraphics.Drawn("texture", String.valueOf(RenderSystem.getShaderTextureLocation(0)),
                (int) minX, (int) minY, (int) (maxX - minX), (int) (maxY - minY)));
    }
}
