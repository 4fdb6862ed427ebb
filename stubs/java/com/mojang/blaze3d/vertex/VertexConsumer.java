// Stand-in for com.mojang.blaze3d.vertex.VertexConsumer (Minecraft 1.20.1): takes positioned, textured vertices.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix4f;

public interface VertexConsumer {
    VertexConsumer m_252986_(Matrix4f pose, float x, float y, float z);

    VertexConsumer m_7421_(float u, float v);

    void m_5752_();
}
