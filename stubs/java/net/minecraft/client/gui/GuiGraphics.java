// Stand-in for net.minecraft.client.gui.GuiGraphics (Minecraft 1.20.1): instead of pixels it keeps a list of what was drawn
// (texts, fills, textured quads) and drops what falls wholly outside the scissor area.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;

public class GuiGraphics {
    /** One thing drawn: kind is "text", "fill" or "texture"; what is the text, the colour or the texture. */
    public record Drawn(String kind, String what, int x, int y, int width, int height) { }

    public static final List<Drawn> DRAWN = new CopyOnWriteArrayList<>();
    private static final Deque<int[]> SCISSORS = new ArrayDeque<>();
    private final PoseStack pose = new PoseStack();

    public static void record(Drawn drawn) {
        int[] s = SCISSORS.peek();
        if (s == null || drawn.x() < s[2] && drawn.x() + drawn.width() > s[0] && drawn.y() < s[3] && drawn.y() + drawn.height() > s[1]) {
            DRAWN.add(drawn);
        }
    }

    public PoseStack m_280168_() { return pose; }

    /**
     * The new area is pushed as given in this stub, unlike Minecraft, which first cuts it down to
     * the area already on the stack.
     */
    public void m_280588_(int x1, int y1, int x2, int y2) { SCISSORS.push(new int[] {x1, y1, x2, y2}); }
    public void m_280618_() { SCISSORS.pop(); }

    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        record(new Drawn("fill", Integer.toHexString(color), x1, y1, x2 - x1, y2 - y1));
    }

    public void m_280024_(int x1, int y1, int x2, int y2, int colorFrom, int colorTo) {
        record(new Drawn("fill", Integer.toHexString(colorFrom) + ".." + Integer.toHexString(colorTo), x1, y1, x2 - x1, y2 - y1));
    }

    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        record(new Drawn("text", text, x, y, font.m_92895_(text), font.f_92710_));
        return x + font.m_92895_(text);
    }

    public int m_280649_(Font font, FormattedCharSequence text, int x, int y, int color, boolean shadow) {
        return m_280056_(font, text.getString(), x, y, color, shadow);
    }

    public void m_280137_(Font font, String text, int centerX, int y, int color) {
        m_280056_(font, text, centerX - font.m_92895_(text) / 2, y, color, true);
    }

    public void m_280653_(Font font, Component text, int centerX, int y, int color) {
        m_280137_(font, text.getString(), centerX, y, color);
    }

    /**
     * The u and v offsets are ignored in this stub, unlike Minecraft, which samples the texture
     * from that offset.
     */
    public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
        record(new Drawn("texture", texture.toString(), x, y, width, height));
    }

    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        record(new Drawn("texture", texture.toString(), x, y, width, height));
    }
}
