// Stand-in for com.mojang.blaze3d.vertex.VertexFormat (Minecraft 1.20.1).
package com.mojang.blaze3d.vertex;

public class VertexFormat {
    public enum Mode { QUADS }
}
