/*
 * Builds a scrollable information panel widget that draws titled text sections, three media boxes
 * that show GIF players once loaded, and credit cards with optional clickable links. Each draw
 * pass lays content out top-down with a running cursorY that starts above the panel by the current
 * scroll offset, then stores the total content height that the wheel, click and drag handlers use
 * to bound scrollY. Link hit rectangles are rebuilt during drawing in scroll-independent
 * coordinates, so clicks only find links after a draw has run. GIF players come from a shared
 * cache, may arrive asynchronously, and are closed together with that cache in close().
 */
package com.github.daltebex.dlib.core.screen.components.panel;

import com.github.daltebex.dlib.core.screen.components.gif.GifCache;
import com.github.daltebex.dlib.core.screen.components.gif.GifPlayer;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.net.URI;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.screens.ConfirmLinkScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;

import org.jetbrains.annotations.NotNull;
import org.lwjgl.opengl.GL11;

public class WhatsDlibPanel extends AbstractWidget {

    /* ===================== Config/estilo ===================== */
    private static final int PADDING = 16;
    private static final int SECTION_GAP = 18;     // respiro entre seções
    private static final int LINE_GAP = 4;         // entre linhas
    /**
     * Height used only by the drawSectionMediaBox overload that takes no explicit height; the GIF
     * boxes pass their own size.
     */
    private static final int MEDIA_BOX_HEIGHT = 90;// área de mídia por seção
    private static final int MEDIA_BOX_GAP = 8;

    // Cards (créditos)
    private static final int CARD_HEIGHT = 60;
    private static final int CARD_GAP = 10;

    // Scrollbar
    private static final int SCROLLBAR_W = 8;

    // === Texturas estáticas dos cards ===
    private static final ResourceLocation TEX_SPONSOR = new ResourceLocation("dlib", "textures/gui/sponsor_image.png");
    /**
     * drawPersonCard also selects these textures itself from the role and name, overriding the
     * texture argument.
     */
    private static final ResourceLocation TEX_DEV_PIXELWARDEN = new ResourceLocation("dlib", "textures/gui/avatars/pixelwarden.png");
    private static final ResourceLocation TEX_DEV_CRAFTRUNNER = new ResourceLocation("dlib", "textures/gui/avatars/craftrunner.png");

    // === GIFs via assets ===
    private static final ResourceLocation RL_TRANSFORM = new ResourceLocation("dlib", "textures/gifs/transform_dlib.gif");
    private static final ResourceLocation RL_PERKEY = new ResourceLocation("dlib", "textures/gifs/play_animation_dlib.gif");
    private static final ResourceLocation RL_GECKO = new ResourceLocation("dlib", "textures/gifs/geckolib_transform.gif");

    // players (podem estar null até carregar)
    private GifPlayer gifTransform;
    private GifPlayer gifPerKey;
    private GifPlayer gifGecko;

    // Scroll interno do painel
    private double scrollY = 0;
    /**
     * Written at the end of each draw; it is 0 before the first draw, so wheel and drag scrolling
     * do nothing until a frame has been drawn.
     */
    private int contentHeight = 0;
    private boolean draggingScrollbar = false;
    /**
     * Holds the last mouse Y seen while dragging, used to compute movement per drag event rather
     * than an offset inside the thumb.
     */
    private int dragOffsetY = 0;

    // Links (clicáveis) visíveis
    private record LinkArea(int x1, int y1, int x2, int y2, String url) {}
    private final java.util.List<LinkArea> linkAreas = new java.util.ArrayList<>();

    public WhatsDlibPanel(int x, int y, int width, int height) {
        super(x, y, width, height, Component.m_237119_());
        // Both flags are set true; the draw method returns early whenever f_93624_ is false.
        this.f_93623_ = true;
        this.f_93624_ = true;

        // Tenta pegar do cache; se não tiver, pré-carrega async e substitui quando pronto
        gifTransform = GifCache.INSTANCE.getIfReady(RL_TRANSFORM);
        gifPerKey    = GifCache.INSTANCE.getIfReady(RL_PERKEY);
        gifGecko     = GifCache.INSTANCE.getIfReady(RL_GECKO);

        // When each future completes, its callback overwrites the field, replacing whatever
        // getIfReady returned above.
        GifCache.INSTANCE.preload(RL_TRANSFORM).thenAccept(g -> gifTransform = g);
        GifCache.INSTANCE.preload(RL_PERKEY).thenAccept(g -> gifPerKey = g);
        GifCache.INSTANCE.preload(RL_GECKO).thenAccept(g -> gifGecko = g);
    }

    /**
     * Draws the background, clips to the widget, then lays out every section by passing cursorY
     * through helpers that each return the next free y. After the last card it derives
     * contentHeight, ends the clip and draws the scrollbar on top.
     */
    @Override
    public void m_88315_(@NotNull GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        if (!this.f_93624_) return;

        // fundo do painel + scissor
        fillPanelBackground(g);
        // Content scrolled above or below the widget rectangle is cut off until the matching call
        // below.
        g.m_280588_(m_252754_(), m_252907_(), m_252754_() + m_5711_(), m_252907_() + m_93694_());

        // offset de scroll
        int startY = innerTop() - (int) Math.floor(scrollY);
        int cursorY = startY;
        int contentLeft = m_252754_() + PADDING;
        // Reserves space for the scrollbar plus a 4-pixel gap; a width of 320 leaves 320 - 32 - 8
        // - 4 = 276 pixels for text.
        int contentWidth = m_5711_() - 2 * PADDING - SCROLLBAR_W - 4;

        // Cleared before the cards re-add their rectangles, so clicks only match links from this
        // pass.
        linkAreas.clear();
        Font font = Minecraft.m_91087_().f_91062_;

        // Polls the cache again in case a player became ready after construction but its callback
        // has not assigned it.
        if (gifTransform == null) gifTransform = GifCache.INSTANCE.getIfReady(RL_TRANSFORM);
        if (gifPerKey == null)    gifPerKey    = GifCache.INSTANCE.getIfReady(RL_PERKEY);
        if (gifGecko == null)     gifGecko     = GifCache.INSTANCE.getIfReady(RL_GECKO);

        /* ===================== Seção: What is DLIB ===================== */
        cursorY = drawSectionTitle(g, font, contentLeft, cursorY, Component.m_237115_("dlib.whatsdlib.what_is_dlib").getString());
        cursorY = drawParagraph(g, font, contentLeft, cursorY, contentWidth, Component.m_237115_("dlib.whatsdlib.what_is_dlib.description").getString());
        cursorY += SECTION_GAP;

        /* ===================== Por que usar ===================== */
        cursorY = drawSectionTitle(g, font, contentLeft, cursorY, "");
        cursorY = drawParagraph(g, font, contentLeft, cursorY, contentWidth, Component.m_237115_("dlib.whatsdlib.why_use_dlib.description").getString());
        cursorY += SECTION_GAP;

        /* ===================== Recursos com MÍDIA ===================== */
        cursorY = drawSectionTitle(g, font, contentLeft, cursorY, Component.m_237115_("dlib.whatsdlib.features").getString());

        // A) Transformar/Detransformar
        cursorY = drawBullet(g, font, contentLeft, cursorY, "Control over transformation:");
        cursorY = drawParagraph(g, font, contentLeft + 10, cursorY, contentWidth - 10,
                "• GIF (transformation and detransformation, display in third-person view)");
        cursorY += MEDIA_BOX_GAP;
        // The box size is fixed at 283 by 151 pixels and does not follow contentWidth.
        cursorY = drawSectionMediaBox(g, font, contentLeft, cursorY, 283, 151,
                "GIF SLOT: transformation & detransformation (3rd person)", gifTransform);
        cursorY += MEDIA_BOX_GAP;

        // B) Animações por tecla
        cursorY = drawBullet(g, font, contentLeft, cursorY, "Control over animations");
        cursorY = drawParagraph(g, font, contentLeft + 10, cursorY, contentWidth - 10,
                "• GIF (display in third-person view, executing an animation per keystroke)");
        cursorY += MEDIA_BOX_GAP;
        cursorY = drawSectionMediaBox(g, font, contentLeft, cursorY, 283, 151,
                "GIF SLOT: per-keystroke animations (3rd person)", gifPerKey);
        cursorY += MEDIA_BOX_GAP;

        // C) Geckolib: imagens / GIFs
        cursorY = drawBullet(g, font, contentLeft, cursorY, "Basic Geckolib support");
        cursorY += MEDIA_BOX_GAP;
        cursorY = drawSectionMediaBox(g, font, contentLeft, cursorY, 283, 151,
                "IMAGES / GIFS: Basic Geckolib support", gifGecko);

        cursorY += SECTION_GAP;

        // ===================== Créditos com cards =====================
        cursorY = drawSectionTitle(g, font, contentLeft, cursorY, Component.m_237115_("dlib.whatsdlib.credits").getString());
        cursorY += CARD_GAP;

        // Nosso time
        cursorY = drawPersonCard(
                g, font, contentLeft, cursorY, contentWidth,
                "Sponsor",
                "SunFalcon",
                false,
                null,
                TEX_SPONSOR
        );
        cursorY += CARD_GAP;

        cursorY = drawPersonCard(
                g, font, contentLeft, cursorY, contentWidth,
                "Developer",
                "PixelWarden",
                true,
                "https://discord.com/users/100000000000000001",
                TEX_DEV_PIXELWARDEN
        );
        cursorY += CARD_GAP;

        cursorY = drawPersonCard(
                g, font, contentLeft, cursorY, contentWidth,
                "Developer",
                "CraftRunner",
                true,
                "https://discord.com/users/100000000000000002",
                TEX_DEV_CRAFTRUNNER
        );

        // Bottom padding is counted into the measured height so the last card can scroll fully
        // into view.
        cursorY += PADDING;

        // medir conteúdo
        int contentTop = innerTop();
        // Adding the floored scroll back makes the height independent of scroll position: cursorY
        // 600 with scrollY 200 gives contentBottom 800, and with innerTop 54 contentHeight becomes
        // 746.
        int contentBottom = cursorY + (int) Math.floor(scrollY);
        contentHeight = Math.max(0, contentBottom - contentTop);

        // fim render
        g.m_280618_();
        drawScrollbar(g);

        // segurança: garante estado coerente
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
    }

    // Redireciona para a mesma implementação de m_88315_.
    protected void m_87963_(@NotNull GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        this.m_88315_(g, mouseX, mouseY, partialTick);
    }

    /* ===================== Helpers de layout ===================== */

    private void fillPanelBackground(GuiGraphics g) {
        // Fills a translucent dark body, then a 24-pixel band at the top and one-pixel edges,
        // lighter on the top and right, darker on the bottom and left.
        int x1 = m_252754_(), y1 = m_252907_(), x2 = m_252754_() + m_5711_(), y2 = m_252907_() + m_93694_();
        g.m_280509_(x1, y1, x2, y2, 0xAA000000);
        g.m_280024_(x1, y1, x2, y1 + 24, 0x22000000, 0x00000000);
        g.m_280509_(x1, y1, x2, y1 + 1, 0x33FFFFFF);
        g.m_280509_(x1, y2 - 1, x2, y2, 0x33000000);
        g.m_280509_(x1, y1, x1 + 1, y2, 0x33000000);
        g.m_280509_(x2 - 1, y1, x2, y2, 0x33FFFFFF);
    }

    /**
     * Returns the y for the following content: with a font height of 9 and y 100, the underline is
     * at 111 and 117 is returned.
     */
    private int drawSectionTitle(GuiGraphics g, Font font, int x, int y, String title) {
        g.m_280056_(font, title, x, y, 0xFFFFFF, false);
        y += font.f_92710_ + 2;
        g.m_280509_(x, y, x + 60, y + 1, 0x66FFFFFF);
        return y + 6;
    }

    /**
     * Wraps text to maxWidth and advances by font height plus LINE_GAP per wrapped line; three
     * lines from y 100 at font height 9 return 139.
     */
    private int drawParagraph(GuiGraphics g, Font font, int x, int y, int maxWidth, String text) {
        // A single-element list, so the outer loop runs exactly once.
        java.util.List<FormattedText> one = java.util.List.of(FormattedText.m_130775_(text));
        int cursor = y;
        for (FormattedText ft : one) {
            java.util.List<FormattedCharSequence> lines = font.m_92923_(ft, maxWidth);
            for (FormattedCharSequence seq : lines) {
                g.m_280649_(font, seq, x, cursor, 0xDDDDDD, false);
                cursor += font.f_92710_ + LINE_GAP;
            }
        }
        return cursor;
    }

    /**
     * Draws one unwrapped line, so long text is not broken to the panel width.
     */
    private int drawBullet(GuiGraphics g, Font font, int x, int y, String text) {
        g.m_280056_(font, "• " + text, x, y, 0xFFFFFF, false);
        return y + font.f_92710_ + LINE_GAP;
    }

    /**
     * Fixed-height box using MEDIA_BOX_HEIGHT with a centered label; the returned y already
     * includes MEDIA_BOX_GAP.
     */
    private int drawSectionMediaBox(GuiGraphics g, Font font, int x, int y, int width, String label) {
        final int h = MEDIA_BOX_HEIGHT;
        g.m_280509_(x, y, x + width, y + h, 0x1100FFFF);
        g.m_280509_(x, y, x + width, y + 1, 0x3300FFFF);
        g.m_280509_(x, y + h - 1, x + width, y + h, 0x3300FFFF);
        g.m_280509_(x, y, x + 1, y + h, 0x3300FFFF);
        g.m_280509_(x + width - 1, y, x + width, y + h, 0x3300FFFF);

        // Vertical centering: height 90 and font height 9 put the label 40 pixels below the top.
        int labelY = y + (h - font.f_92710_) / 2;
        g.m_280137_(font, label, x + width / 2, labelY, 0x8800FFFF);

        return y + h + MEDIA_BOX_GAP;
    }

    /**
     * Draws the tinted frame, then either the centered label when no player is ready or the GIF
     * inset 2 pixels on each side, so a 283 by 151 box shows a 279 by 147 image.
     */
    private int drawSectionMediaBox(GuiGraphics g, Font font, int x, int y, int width, int height, String label, GifPlayer gif) {
        g.m_280509_(x, y, x + width, y + height, 0x1100FFFF);
        g.m_280509_(x, y, x + width, y + 1, 0x3300FFFF);
        g.m_280509_(x, y + height - 1, x + width, y + height, 0x3300FFFF);
        g.m_280509_(x, y, x + 1, y + height, 0x3300FFFF);
        g.m_280509_(x + width - 1, y, x + width, y + height, 0x3300FFFF);

        if (gif == null) {
            int labelY = y + (height - font.f_92710_) / 2;
            g.m_280137_(font, label, x + width / 2, labelY, 0x8800FFFF);
        } else {
            gif.render(g, x + 2, y + 2, width - 4, height - 4);
        }
        return y + height + MEDIA_BOX_GAP;
    }

    /**
     * Draws the texture as a square of the given size, cropping the longer side around its center
     * so the image is not stretched.
     */
    private void drawAvatar(GuiGraphics g, ResourceLocation tex, int x, int y, int size) {
        // 1) Estado padrão antes de bindar
        RenderSystem.setShader(GameRenderer::m_172817_); // POSITION_TEX
        RenderSystem.setShaderTexture(0, tex);

        // 2) Tamanho real da textura e UVs com crop central
        int texW = GL11.glGetTexLevelParameteri(GL11.GL_TEXTURE_2D, 0, GL11.GL_TEXTURE_WIDTH);
        int texH = GL11.glGetTexLevelParameteri(GL11.GL_TEXTURE_2D, 0, GL11.GL_TEXTURE_HEIGHT);
        // A zero or negative size falls back to 1 by 1, which is treated as square and keeps the
        // full UV range.
        if (texW <= 0 || texH <= 0) { texW = 1; texH = 1; } // fail-safe

        // Example: 128 by 64 gives aspect 2, needed 0.5, pad 0.25, so u runs 0.25..0.75 over the
        // full height; 64 by 128 gives pad 0.25 on v instead, cropping a 64-pixel square in both
        // cases.
        float aspect = (float) texW / texH;
        float u0 = 0f, v0 = 0f, u1 = 1f, v1 = 1f;
        if (aspect > 1f) {
            float needed = 1f / aspect;
            float pad = (1f - needed) / 2f;
            u0 = pad; u1 = 1f - pad;
        } else if (aspect < 1f) {
            float pad = (1f - aspect) / 2f;
            v0 = pad; v1 = 1f - pad;
        }

        // 3) Emite quads diretamente (POSITION_TEX)
        // use a matriz do pose stack para respeitar transforms atuais
        org.joml.Matrix4f pose = g.m_280168_().m_85850_().m_252922_();
        BufferBuilder bb = Tesselator.m_85913_().m_85915_();
        bb.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85817_);
        // Corners go bottom-left, bottom-right, top-right, top-left, with v1 at the bottom so the
        // image is upright.
        bb.m_252986_(pose, x, y + size, 0).m_7421_(u0, v1).m_5752_();
        bb.m_252986_(pose, x + size, y + size, 0).m_7421_(u1, v1).m_5752_();
        bb.m_252986_(pose, x + size, y, 0).m_7421_(u1, v0).m_5752_();
        bb.m_252986_(pose, x, y, 0).m_7421_(u0, v0).m_5752_();
        // The built buffer is uploaded and drawn here, before the method returns.
        BufferUploader.m_231202_(bb.m_231175_());
    }

    /**
     * Draws one card of CARD_HEIGHT at full width; highlight switches the background and border to
     * the tinted colors. Returns the y just below the card without a gap, which callers add as
     * CARD_GAP.
     */
    private int drawPersonCard(
            GuiGraphics g,
            Font font,
            int x, int y, int width,
            String role,
            String name,
            boolean highlight,
            String url,
            ResourceLocation avatarTex
    ) {
        final int h = CARD_HEIGHT;
        // card bg + borda
        int bg = highlight ? 0x1100FFFF : 0x22000000;
        int bd1 = highlight ? 0x3300FFFF : 0x33000000;
        int bd2 = highlight ? 0x3300FFFF : 0x33000000;

        g.m_280509_(x, y, x + width, y + h, bg);
        g.m_280509_(x, y, x + width, y + 1, bd2);
        g.m_280509_(x, y + h - 1, x + width, y + h, bd1);
        g.m_280509_(x, y, x + 1, y + h, bd1);
        g.m_280509_(x + width - 1, y, x + width, y + h, bd2);

        // avatar
        int iconSize = 40;
        int iconX = x + 8;
        // Centers the 40-pixel icon vertically: (60 - 40) / 2 places it 10 pixels below the card
        // top.
        int iconY = y + (h - iconSize) / 2;

        // Role and name override the passed texture, so the initials fallback only shows when
        // avatarTex is null and no rule here matched.
        if ("Sponsor".equals(role) || "Financiador".equals(role)) {
            avatarTex = TEX_SPONSOR;
        }

        if ("Developer".equals(role) || "Desenvolvedor".equals(role)) {
            if ("PixelWarden".equals(name)) {
                avatarTex = TEX_DEV_PIXELWARDEN;
            } else if ("CraftRunner".equals(name)) {
                avatarTex = TEX_DEV_CRAFTRUNNER;
            }
        }

        // A frame one pixel larger than the icon on each side, drawn before the image so it shows
        // as a border.
        g.m_280509_(iconX - 1, iconY - 1, iconX + iconSize + 1, iconY + iconSize + 1, highlight ? 0x3300FFFF : 0x22000000);

        if (avatarTex != null) {
            drawAvatar(g, avatarTex, iconX, iconY, iconSize);
        } else {
            // fallback inicial
            g.m_280509_(iconX, iconY, iconX + iconSize, iconY + iconSize, highlight ? 0x8800FFFF : 0xAA222222);
            String initials = initialsOf(name);
            int initialsX = iconX + (iconSize - font.m_92895_(initials)) / 2;
            int initialsY = iconY + (iconSize - font.f_92710_) / 2;
            g.m_280056_(font, initials, initialsX, initialsY, 0xFFFFFFFF, false);
        }

        // textos
        int textX = iconX + iconSize + 8;
        int textY = y + 8;
        g.m_280056_(font, role, textX, textY, 0xFFB0B0B0, false);
        g.m_280056_(font, name, textX, textY + font.f_92710_ + 2, 0xFFFFFFFF, false);

        // link opcional
        if (url != null && !url.isEmpty()) {
            // Only the displayed text loses the scheme; the full url is stored for opening.
            String display = url.replace("https://", "");
            // Places the link text 6 pixels above the card bottom: with font height 9, at y + 45.
            int linkY = y + h - font.f_92710_ - 6;
            int linkW = font.m_92895_(display);
            g.m_280056_(font, display, textX, linkY, 0x8800FFFF, false);
            g.m_280509_(textX, linkY + font.f_92710_, textX + linkW, linkY + font.f_92710_ + 1, 0x8800FFFF);

            // Uses the same transform as the click handler's relY: widget top 40, scroll 30 and
            // linkY 300 give 300 + 30 - 56 = 274.
            int contentRelY = linkY + (int) Math.floor(scrollY) - (m_252907_() + PADDING);
            // The hit box is 2 pixels taller than the text so the underline is clickable too.
            linkAreas.add(new LinkArea(textX, contentRelY, textX + linkW, contentRelY + font.f_92710_ + 2, url));
        }

        return y + h;
    }

    /**
     * One word yields its first two characters uppercased, or the whole word if shorter; several
     * words yield the first letters of the first and last, so "red fox runner" gives "RR". An
     * empty name yields an empty string.
     */
    private String initialsOf(String name) {
        String[] parts = name.trim().split("\\s+");
        if (parts.length == 1) {
            return parts[0].length() >= 2
                    ? parts[0].substring(0, 2).toUpperCase()
                    : parts[0].toUpperCase();
        } else {
            return (parts[0].charAt(0) + parts[parts.length - 1].substring(0, 1)).toUpperCase();
        }
    }

    /**
     * The track is drawn unconditionally; the thumb appears only when the content is taller than
     * the inner area.
     */
    private void drawScrollbar(GuiGraphics g) {
        int x1 = m_252754_() + m_5711_() - SCROLLBAR_W - 2;
        int y1 = innerTop();
        int y2 = innerBottom();

        // track
        g.m_280509_(x1, y1, x1 + SCROLLBAR_W, y2, 0x22000000);

        // Returning here also guarantees maxScroll is positive in the divisions below.
        if (contentHeight <= innerHeight()) return;

        int visible = innerHeight();
        int track = (y2 - y1);
        // Example: inner height 186, contentHeight 746 and track 186 give thumbH 46, maxScroll 560
        // and trackH 140; scrollY 280 then puts the thumb 70 pixels down.
        int thumbH = Math.max(20, (int) ((visible / (float) contentHeight) * track));
        int maxScroll = contentHeight - visible;
        int trackH = track - thumbH;
        int thumbY = y1 + (int) Math.round((scrollY / maxScroll) * trackH);

        g.m_280509_(x1 + 1, thumbY, x1 + SCROLLBAR_W - 1, thumbY + thumbH, 0x66444444);
        g.m_280509_(x1 + 1, thumbY, x1 + SCROLLBAR_W - 1, thumbY + 1, 0x88FFFFFF);
        g.m_280509_(x1 + 1, thumbY + thumbH - 1, x1 + SCROLLBAR_W - 1, thumbY + thumbH, 0x88000000);
    }

    /**
     * Scrolls 24 pixels per unit of wheel delta, positive delta moving toward the top. Returns
     * false outside the widget or when nothing can scroll, leaving the event to other listeners.
     */
    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        if (isntInside(mouseX, mouseY)) return false;

        int maxScroll = Math.max(0, contentHeight - m_93694_());
        if (maxScroll == 0) return false;

        scrollY -= delta * 24.0;
        clampScroll(maxScroll);
        return true;
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (isntInside(mouseX, mouseY)) return false;

        // Puts the mouse in the same content-relative space as LinkArea y values, so stored
        // rectangles match at any scroll position.
        int relY = (int) ((mouseY - (m_252907_() + PADDING)) + Math.floor(scrollY));
        for (LinkArea a : linkAreas) {
            if (mouseX >= a.x1 && mouseX <= a.x2 && relY >= a.y1 && relY <= a.y2) {
                openLink(a.url);
                return true;
            }
        }

        // se clicou na barra de rolagem
        int sbX1 = m_252754_() + m_5711_() - SCROLLBAR_W - 2;
        // Only the horizontal range is checked, so a press anywhere along the scrollbar column
        // starts a drag.
        if (mouseX >= sbX1 && mouseX <= sbX1 + SCROLLBAR_W) {
            draggingScrollbar = true;
            // Baseline for the first drag event's movement.
            dragOffsetY = (int) mouseY;
            return true;
        }

        return super.m_6375_(mouseX, mouseY, button);
    }

    /**
     * Ends a scrollbar drag on any release, even outside the widget.
     */
    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        draggingScrollbar = false;
        return super.m_6348_(mouseX, mouseY, button);
    }

    /**
     * Turns scrollY into a thumb offset, adds the mouse movement since the previous event, clamps
     * it to the track and maps it back. With trackH 140 and maxScroll 560, scrollY 280 is offset
     * 70; 10 pixels of movement give 80 and scrollY 320.
     */
    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (!draggingScrollbar) return super.m_7979_(mouseX, mouseY, button, dragX, dragY);

        int maxScroll = Math.max(0, contentHeight - innerHeight());
        if (maxScroll == 0) return true;

        int y1 = innerTop();
        int y2 = innerBottom();
        int visible = innerHeight();
        int track = (y2 - y1);
        int thumbH = Math.max(20, (int) ((visible / (float) contentHeight) * track));
        int trackH = track - thumbH;

        double mousePos = mouseY - dragOffsetY;
        // Updating the baseline each event makes every call apply only new movement.
        dragOffsetY = (int) mouseY;

        double currentThumbY = (scrollY / maxScroll) * trackH;
        currentThumbY += mousePos;
        currentThumbY = Math.max(0, Math.min(trackH, currentThumbY));
        scrollY = (currentThumbY / trackH) * maxScroll;
        clampScroll(maxScroll);
        return true;
    }

    /**
     * Contributes nothing to narration.
     */
    @Override
    protected void m_168797_(@NotNull NarrationElementOutput output) { }

    /* ===================== Infra ===================== */

    private boolean isntInside(double mouseX, double mouseY) {
        // Edges count as inside on all four sides.
        return !(mouseX >= m_252754_() && mouseX <= m_252754_() + m_5711_()
                && mouseY >= m_252907_() && mouseY <= m_252907_() + m_93694_());
    }

    private void clampScroll(int maxScroll) {
        if (scrollY < 0) scrollY = 0;
        if (scrollY > maxScroll) scrollY = maxScroll;
    }

    private int innerTop() {
        // Inner content starts 2 pixels above the padding line: a widget at y 40 has innerTop 54.
        return m_252907_() + PADDING - 2;
    }

    private int innerBottom() {
        // No bottom padding is subtracted, so the scrollbar track reaches the widget's bottom
        // edge.
        return m_252907_() + m_93694_();
    }
    private int innerHeight() {
        return innerBottom() - innerTop();
    }

    private void openLink(String url) {
        // Remembers the current screen so the confirmation callback can return to it.
        Minecraft mc = Minecraft.m_91087_();
        Screen back = mc.f_91080_;
        // The browser is opened only on confirmation, and the previous screen is restored in both
        // cases; URI.create throws IllegalArgumentException for text that is not a valid URI.
        mc.m_91152_(new ConfirmLinkScreen(confirmed -> {
            if (confirmed) {
                Util.m_137581_().m_137648_(URI.create(url));
            }
            mc.m_91152_(back);
        }, url, true));
    }

    /**
     * Each close sits in its own try so a failing player does not stop the rest, and the shared
     * cache is cleared afterwards, affecting every user of GifCache.INSTANCE.
     */
    public void close() {
        try { if (gifTransform != null) gifTransform.close(); } catch (Exception ignored) {}
        try { if (gifPerKey != null) gifPerKey.close(); } catch (Exception ignored) {}
        try { if (gifGecko != null) gifGecko.close(); } catch (Exception ignored) {}
        GifCache.INSTANCE.clear();
    }
}
