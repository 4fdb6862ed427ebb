/*
 * Decodes an animated GIF resource into per-frame images and delays, then draws it by choosing the
 * frame that matches elapsed wall-clock time and copying that frame into one dynamic texture
 * registered with the texture manager. The private constructor is reached only through load, which
 * returns null for a missing or undecodable resource, so a built player always has at least one
 * frame. render copies and uploads a frame on every call. close releases the registered texture,
 * the upload buffer and every decoded frame, after which render draws nothing.
 */
package com.github.daltebex.dlib.core.screen.components.gif;

import com.madgag.gif.fmsware.GifDecoder;
import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.blaze3d.systems.RenderSystem;

import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import javax.imageio.metadata.IIOMetadata;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;

import org.jetbrains.annotations.Nullable;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Plays a GIF by uploading frames to a DynamicTexture and blitting them with GuiGraphics.
 */
public final class GifPlayer implements AutoCloseable {
    /**
     * frames and delaysMs are parallel by index: frame i is shown for delaysMs.get(i)
     * milliseconds.
     */
    private final List<NativeImage> frames = new ArrayList<>();
    private final List<Integer> delaysMs = new ArrayList<>();
    /**
     * Sum of the clamped delays. currentFrameIndex takes elapsed time modulo this value, so it
     * must stay above zero, which holds because load never passes an empty list.
     */
    private int totalDurationMs = 0;

    private final DynamicTexture dynTex;
    private ResourceLocation texLocation;
    private boolean closed = false;

    /**
     * Animation clock origin, set at construction, so playback counts from when the player was
     * created, not from when it is first drawn.
     */
    private long startMs;
    private int w, h;

    private GifPlayer(List<NativeImage> frames, List<Integer> delaysMs) {
        this.frames.addAll(frames);
        this.delaysMs.addAll(delaysMs);
        for (int d : delaysMs) totalDurationMs += Math.max(d, 10); // clamp to >=10ms

        // get(0) would throw on an empty list, but load rejects zero-frame GIFs before calling the
        // constructor.
        NativeImage first = frames.get(0);
        this.w = first.m_84982_();
        this.h = first.m_85084_();
        // own upload buffer, so copying frames into it never overwrites a source frame
        this.dynTex = new DynamicTexture(first.m_84982_(), first.m_85084_(), false);
        this.startMs = System.currentTimeMillis();

        TextureManager tm = Minecraft.m_91087_().m_91097_();
        // The nanoTime suffix gives players created at different moments different registered
        // names, so each gets its own texture entry.
        this.texLocation = tm.m_118490_("dlib/gif/" + System.nanoTime(), dynTex);
    }

    /**
     * Loads a GIF from resources using GifDecoder and converts frames to NativeImage.
     * Returns null if the resource is missing or cannot be decoded.
     */
    @Nullable
    public static GifPlayer load(ResourceLocation gifRes) {
        try {
            Minecraft mc = Minecraft.m_91087_();
            Optional<Resource> resOpt = mc.m_91098_().m_213713_(gifRes);
            if (resOpt.isEmpty()) {
                return null;
            }
            try (InputStream in = resOpt.get().m_215507_()) {
                GifDecoder d = new GifDecoder();

                // A nonzero status from GifDecoder.read means the stream was not read cleanly, so
                // the resource is treated as undecodable.
                int status = d.read(in);
                if (status != 0 || d.getFrameCount() == 0) {
                    return null;
                }

                // Build player from multi-frame GIF
                int n = d.getFrameCount();
                List<NativeImage> frames = new ArrayList<>(n);
                List<Integer> delays = new ArrayList<>(n);
                for (int i = 0; i < n; i++) {
                    BufferedImage bi = d.getFrame(i);
                    // Delays below 10 ms, including 0, are raised to 10 ms so every frame is shown
                    // for some time and the total duration stays positive.
                    int delayMs = Math.max(10, d.getDelay(i));
                    frames.add(toNative(bi));
                    delays.add(delayMs);
                }
                return new GifPlayer(frames, delays);
            }
        } catch (Exception e) {
            // Any failure is printed and then reported as null, the same as a missing resource, so
            // callers need only a null check.
            e.printStackTrace();
            return null;
        }
    }


    private static NativeImage toNative(BufferedImage img) {
        int w = img.getWidth();
        int h = img.getHeight();
        NativeImage n = new NativeImage(NativeImage.Format.RGBA, w, h, false);
        int[] data = img.getRGB(0, 0, w, h, null, 0, w); // ARGB
        for (int y = 0; y < h; y++) {
            int off = y * w;
            for (int x = 0; x < w; x++) {
                int argb = data[off + x];
                int a = argb >>> 24 & 0xFF;
                int r = argb >>> 16 & 0xFF, g = argb >>> 8 & 0xFF, b = argb & 0xFF;
                // Example: opaque red 0xFFFF0000 in ARGB becomes 0xFF0000FF, which keeps alpha in
                // the top byte and moves red into the low byte.
                int rgba = (a << 24) | (b << 16) | (g << 8) | r; // swap R/B
                n.m_84988_(x, y, rgba);
            }
        }
        return n;
    }

    private static int extractDelayMs(IIOMetadata meta) throws Exception {
        // delayTime is in 1/100s of a second; attribute name is "delayTime"
        Node tree = meta.getAsTree("javax_imageio_gif_image_1.0");
        int delayCs = 10; // default 100ms
        NodeList nodes = tree.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) {
            Node n = nodes.item(i);
            if ("GraphicControlExtension".equals(n.getNodeName())) {
                NamedNodeMap map = n.getAttributes();
                Node delayAttr = map.getNamedItem("delayTime");
                if (delayAttr != null) {
                    try {
                        delayCs = Math.max(1, Integer.parseInt(delayAttr.getNodeValue()));
                    } catch (NumberFormatException ignored) {}
                }
                break;
            }
        }
        return delayCs * 10; // to ms
    }

    /**
     * Render the current GIF frame into a target rect.
     */
    public void render(GuiGraphics g, int x, int y, int drawW, int drawH) {
        // close sets texLocation to null and empties frames, so this guard also stops drawing
        // after close.
        if (closed || frames.isEmpty() || texLocation == null) return;

        // choose frame
        int idx = currentFrameIndex();
        NativeImage src = frames.get(idx);

        // upload frame into DynamicTexture
        NativeImage dst = dynTex.m_117991_();
        // Ensure dst exists & matches dimensions
        if (dst == null || dst.m_84982_() != src.m_84982_() || dst.m_85084_() != src.m_85084_()) {
            // If the buffer is missing or a different size, a fresh one matching the source frame
            // is handed to the texture before pixels are copied.
            dst = new NativeImage(src.m_85102_(), src.m_84982_(), src.m_85084_(), false);
            dynTex.m_117988_(dst);
        }
        // copy pixels
        int w = src.m_84982_(), h = src.m_85084_();
        for (int yy = 0; yy < h; yy++) {
            for (int xx = 0; xx < w; xx++) {
                dst.m_84988_(xx, yy, src.m_84985_(xx, yy));
            }
        }
        // The whole frame is copied and uploaded on every call, even when the frame index has not
        // changed since the last draw.
        dynTex.m_117985_(); // upload to GPU
        RenderSystem.setShader(GameRenderer::m_172817_);
        g.m_280163_(texLocation, x, y, 0.0F, 0.0F, drawW, drawH, drawW, drawH);
    }

    private int currentFrameIndex() {
        // Example: delays 100, 50 and 200 give a total of 350. At 1200 ms elapsed, t is 150. The
        // running sum reaches 100, then 150 (150 is not below 150), then 350, so frame 2 is
        // returned.
        long t = (System.currentTimeMillis() - startMs) % totalDurationMs;
        int acc = 0;
        for (int i = 0; i < delaysMs.size(); i++) {
            acc += delaysMs.get(i);
            if (t < acc) return i;
        }
        return delaysMs.size() - 1;
    }

    public int width() { return w; }
    public int height() { return h; }

    @Override
    public void close() {
        // The closed flag makes repeated close calls harmless.
        if (closed) return;
        closed = true;
        try {
            if (texLocation != null) {
                // The texture name is released before the buffer and frames are closed. A failure
                // here is ignored so that the remaining cleanup still runs.
                Minecraft.m_91087_().m_91097_().m_118513_(texLocation);
                texLocation = null;
            }
        } catch (Exception ignored) {}
        try { dynTex.close(); } catch (Exception ignored) {}
        for (NativeImage ni : frames) {
            try { ni.close(); } catch (Exception ignored) {}
        }
        frames.clear();
        delaysMs.clear();
    }
}
