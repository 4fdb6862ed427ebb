// Stand-in for com.mojang.blaze3d.vertex.DefaultVertexFormat (Minecraft 1.20.1).
package com.mojang.blaze3d.vertex;

public class DefaultVertexFormat {
    /**
     * An empty format with no elements, unlike Minecraft's formats, which list their vertex
     * elements.
     */
    public static final VertexFormat f_85817_ = new VertexFormat();
}
