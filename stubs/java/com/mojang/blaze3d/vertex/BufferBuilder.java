// Stand-in for com.mojang.blaze3d.vertex.BufferBuilder (Minecraft 1.20.1): collects the vertices of one draw.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;
import org.joml.Vector4f;

public class BufferBuilder implements VertexConsumer {
    private final List<float[]> vertices = new ArrayList<>();
    private float[] vertex;
    private VertexFormat.Mode mode;

    public void m_166779_(VertexFormat.Mode mode, VertexFormat format) {
        this.mode = mode;
        this.vertices.clear();
    }

    @Override
    public VertexConsumer m_252986_(Matrix4f pose, float x, float y, float z) {
        Vector4f p = pose.transform(new Vector4f(x, y, z, 1.0F));
        // Only x and y are kept and z is dropped, unlike Minecraft's builder, which writes all
        // three.
        this.vertex = new float[] {p.x, p.y, 0.0F, 0.0F};
        return this;
    }

    @Override
    public VertexConsumer m_7421_(float u, float v) {
        this.vertex[2] = u;
        this.vertex[3] = v;
        return this;
    }

    @Override
    public void m_5752_() { this.vertices.add(vertex); }

    public RenderedBuffer m_231175_() {
        RenderedBuffer buffer = new RenderedBuffer(mode, List.copyOf(vertices));
        vertices.clear();
        return buffer;
    }

    /** The vertices of one draw: x, y, u, v each. */
    public record RenderedBuffer(VertexFormat.Mode mode, List<float[]> vertices) { }
}
