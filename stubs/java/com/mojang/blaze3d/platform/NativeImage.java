// Stand-in for com.mojang.blaze3d.platform.NativeImage (Minecraft 1.20.1): an image's pixels, as ABGR ints, in memory.
package com.mojang.blaze3d.platform;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

public final class NativeImage implements AutoCloseable {
    private final Format format;
    private final int width;
    private final int height;
    private int[] pixels;

    public NativeImage(int width, int height, boolean clear) { this(Format.RGBA, width, height, clear); }

    public NativeImage(Format format, int width, int height, boolean clear) {
        this.format = format;
        this.width = width;
        this.height = height;
        this.pixels = new int[width * height];
    }

    public static NativeImage m_85058_(InputStream in) throws IOException {
        BufferedImage read = ImageIO.read(in);
        if (read == null) throw new IOException("Not an image");
        NativeImage image = new NativeImage(read.getWidth(), read.getHeight(), false);
        for (int y = 0; y < image.height; y++) {
            for (int x = 0; x < image.width; x++) {
                int argb = read.getRGB(x, y);
                image.m_84988_(x, y, argb & 0xFF00FF00 | (argb & 0xFF) << 16 | argb >> 16 & 0xFF);
            }
        }
        return image;
    }

    public Format m_85102_() { return format; }
    public int m_84982_() { return width; }
    public int m_85084_() { return height; }

    /**
     * No bounds check in this stub: an x past the width reads the next row's pixel, whereas
     * Minecraft's NativeImage throws IllegalArgumentException for a point outside the image.
     */
    public int m_84985_(int x, int y) {
        if (pixels == null) throw new IllegalStateException("Image is not allocated.");
        return pixels[x + y * width];
    }

    public void m_84988_(int x, int y, int abgr) {
        if (pixels == null) throw new IllegalStateException("Image is not allocated.");
        pixels[x + y * width] = abgr;
    }

    @Override
    public void close() { pixels = null; }

    public enum Format { RGBA }
}
