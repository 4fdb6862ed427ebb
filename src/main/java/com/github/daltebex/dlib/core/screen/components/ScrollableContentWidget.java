/*
 * Draws a fixed, scrollable information panel. On each frame m_88315_ paints a background, clips
 * to the widget bounds and lays out titles, wrapped paragraphs, bullets, placeholder media boxes
 * and credit cards from top to bottom using a running cursorY, since every draw helper returns the
 * Y just below what it drew. The same pass stores the total laid-out height in contentHeight and
 * rebuilds the clickable link rectangles, so wheel scrolling, scrollbar dragging and link clicks
 * all act on what the last frame measured. Both scrolling paths change scrollY, which is kept
 * between zero and contentHeight minus the widget height.
 */
package com.github.daltebex.dlib.core.screen.components;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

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

public class ScrollableContentWidget extends AbstractWidget {
	// Paddings e espaçamentos
	private static final int PADDING = 16;
	private static final int SECTION_GAP = 18;
	private static final int LINE_GAP = 4;
	// Caixa de mídia
	private static final int MEDIA_BOX_HEIGHT = 90;
	private static final int MEDIA_BOX_GAP = 8;
	private static final int CARD_HEIGHT = 60;
	private static final int CARD_GAP = 10;
	private static final int SCROLLBAR_W = 8;
	// Texturas
	private static final ResourceLocation TEX_SPONSOR    = new ResourceLocation("dlib", "textures/gui/sponsor_image.png");
	private static final ResourceLocation TEX_DEV_ALPHA = new ResourceLocation("dlib", "textures/gui/avatars/dev_alpha.png");
	private static final ResourceLocation TEX_DEV_BETA= new ResourceLocation("dlib", "textures/gui/avatars/dev_beta.png");
	// Rolagem
	private double scrollY = 0;
	/**
	 * Height measured by the last render. It stays 0 until the first frame, so wheel and drag
	 * input is ignored until then because the overflow works out to zero.
	 */
	private int contentHeight = 0;
	// Arraste da scrollbar
	private boolean draggingScrollbar = false;
	/**
	 * Mouse Y at the previous drag event, first set on press. Drag handling applies only the
	 * change since then, not the distance from the press point.
	 */
	private int dragOffsetY = 0;
	// Links clicáveis
	private record LinkArea(int x1, int y1, int x2, int y2, String url) {}
	/**
	 * Rebuilt on every render. Rectangles use content coordinates, with Y measured from the top
	 * padding of unscrolled content, so a click test still matches after scrolling.
	 */
	private final List<LinkArea> linkAreas = new ArrayList<>();

	public ScrollableContentWidget(int x, int y, int width, int height) {
		super(x, y, width, height, Component.m_237119_());
		this.f_93623_ = true;
		// m_88315_ draws nothing when f_93624_ is false, so both flags are set here.
		this.f_93624_ = true;
	}

	@Override
	public void m_88315_(@NotNull GuiGraphics g, int mouseX, int mouseY, float partialTick) {
		if (!this.f_93624_) return;

		fillPanelBackground(g);

		// Clip parte rolável
		g.m_280588_(m_252754_(), m_252907_(), m_252754_() + m_5711_(), m_252907_() + m_93694_());

		// The content origin moves up by the whole-pixel part of scrollY. For example, widget top
		// 20 and scrollY 35.7 give startY = 20 + 16 - 35 = 1.
		int startY = m_252907_() + PADDING - (int) Math.floor(scrollY);
		int cursorY = startY;

		int contentLeft = m_252754_() + PADDING;
		// Leaves room for both side paddings, the scrollbar and a small gap: a width of 300 gives
		// 300 - 32 - 8 - 4 = 256.
		int contentWidth = m_5711_() - PADDING * 2 - SCROLLBAR_W - LINE_GAP;

		// Cleared before layout because drawPersonCard adds each link area again on every frame;
		// otherwise the list would grow with every frame.
		linkAreas.clear();

		Font font = Minecraft.m_91087_().f_91062_;

		// -------- Conteúdo principal --------
		cursorY = drawSectionTitle(g, font, contentLeft, cursorY, "What is Dlib?");
		cursorY = drawParagraph(g, font, contentLeft, cursorY, contentWidth,
				"Dlib was initially developed for my own projects, but I decided to release it to the public as a paid version, " +
						"aiming to facilitate the development of transformation-focused mods. The lib itself doesn't do anything without a mod to configure it, making it exclusive to modders.\n");

		cursorY += SECTION_GAP;

		cursorY = drawSectionTitle(g, font, contentLeft, cursorY, "Why use Dlib?");
		cursorY = drawParagraph(g, font, contentLeft, cursorY, contentWidth,
				"There are some well-known examples in the community that allow you to transform into other entities, but with Dlib, " +
						"control over the features is only possible during mod development.\n");

		cursorY += SECTION_GAP;

		cursorY = drawSectionTitle(g, font, contentLeft, cursorY, "Features (DLib Demonstration)");
		cursorY = drawBullet(g, font, contentLeft, cursorY, "Control over transformation:");
		cursorY = drawParagraph(g, font, contentLeft + 10, cursorY, contentWidth - 10,
				"• GIF (transformation and detransformation, display in third-person view)");
		cursorY += MEDIA_BOX_GAP;
		cursorY = drawSectionMediaBox(g, font, contentLeft, cursorY, contentWidth, "GIF SLOT: transformation & detransformation (3rd person)");
		// drawSectionMediaBox already adds MEDIA_BOX_GAP after the box, so with this extra gap 16
		// pixels separate the box from the next bullet.
		cursorY += MEDIA_BOX_GAP;

		cursorY = drawBullet(g, font, contentLeft, cursorY, "Control over animations");
		cursorY = drawParagraph(g, font, contentLeft + 10, cursorY, contentWidth - 10,
				"• GIF (display in third-person view, executing an animation per keystroke)");
		cursorY += MEDIA_BOX_GAP;
		cursorY = drawSectionMediaBox(g, font, contentLeft, cursorY, contentWidth, "GIF SLOT: per-keystroke animations (3rd person)");
		cursorY += MEDIA_BOX_GAP;

		cursorY = drawBullet(g, font, contentLeft, cursorY, "Basic Geckolib support");
		cursorY += MEDIA_BOX_GAP;
		cursorY = drawSectionMediaBox(g, font, contentLeft, cursorY, contentWidth, "IMAGES / GIFS: Basic Geckolib support");

		cursorY += SECTION_GAP;

		cursorY = drawSectionTitle(g, font, contentLeft, cursorY, "Credits");

		// Cards de participantes
		cursorY += CARD_GAP;
		// Cards return their bottom edge without any gap, so the caller adds CARD_GAP between
		// them.
		cursorY = drawPersonCard(g, font, contentLeft, cursorY, contentWidth, "Sponsor", "SampleSponsor", false, null, TEX_SPONSOR);
		cursorY += CARD_GAP;

		cursorY = drawPersonCard(g, font, contentLeft, cursorY, contentWidth, "Developer", "DevAlpha", true, "https://profiles.example/users/dev-alpha", TEX_DEV_ALPHA);
		cursorY += CARD_GAP;
		cursorY = drawPersonCard(g, font, contentLeft, cursorY, contentWidth, "Developer", "DevBeta", true, "https://profiles.example/users/dev-beta", TEX_DEV_BETA);

		// contentHeight runs from startY, which already sits below the top padding, to this point,
		// so it counts this bottom padding but not the top one.
		cursorY += PADDING;

		// Atualiza altura do conteúdo
		this.contentHeight = cursorY - startY;

		// Closes the clip opened above before the scrollbar is drawn, so the bar lies over the
		// content unclipped.
		g.m_280618_();

		// Scrollbar por cima
		drawScrollbar(g);

		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
	}

	@Override
	protected void m_87963_(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
		// Forwards to m_88315_ so both draw entry points produce the same output.
		m_88315_(guiGraphics, mouseX, mouseY, partialTick);
	}

	// -------- Fundo e utilitários --------
	private void fillPanelBackground(GuiGraphics g) {
		int x1 = m_252754_(), y1 = m_252907_();
		int x2 = m_252754_() + m_5711_(), y2 = m_252907_() + m_93694_();

		g.m_280509_(x1, y1, x2, y2, 0xAA000000); // fundo
		g.m_280024_(x1, y1, x2, y1 + 24, 0x22000000, 0x00000000); // topo leve
		// bordas
		g.m_280509_(x1, y1, x2, y1 + 1, 0x33FFFFFF);
		g.m_280509_(x1, y2 - 1, x2, y2, 0x33000000);
		g.m_280509_(x1, y1, x1 + 1, y2, 0x33000000);
		g.m_280509_(x2 - 1, y1, x2, y2, 0x33FFFFFF);
	}

	private int drawSectionTitle(GuiGraphics g, Font font, int x, int y, String title) {
		g.m_280056_(font, title, x, y, 0xFFFFFF, false);
		// The underline sits 2 pixels below the text line and is always 60 pixels wide, whatever
		// the title length; the returned Y leaves 8 pixels past the font height.
		int lineY = y + font.f_92710_ + 2;
		int underlineW = 60;
		g.m_280509_(x, lineY, x + underlineW, lineY + 1, 0x66FFFFFF);
		return y + font.f_92710_ + 8;
	}

	private int drawParagraph(GuiGraphics g, Font font, int x, int y, int maxWidth, String text) {
		// A one-element list, so the loop runs once; the text is wrapped into lines no wider than
		// maxWidth.
		List<FormattedText> one = List.of(FormattedText.m_130775_(text));
		int cursor = y;
			for (FormattedText ft : one) {
				List<FormattedCharSequence> lines = font.m_92923_(ft, maxWidth);
				for (FormattedCharSequence seq : lines) {
					g.m_280649_(font, seq, x, cursor, 0xDDDDDD, false);
					// Each wrapped line advances by the font height plus LINE_GAP. With
					// font.f_92710_ = 9 that is 13 per line, so three lines return y + 39.
					cursor += font.f_92710_ + LINE_GAP;
				}
			}
		return cursor;
	}

	private int drawBullet(GuiGraphics g, Font font, int x, int y, String text) {
		// Not wrapped: long bullet text stays on a single line even past the content width.
		g.m_280056_(font, "• " + text, x, y, 0xFFFFFF, false);
		return y + font.f_92710_ + LINE_GAP;
	}

	// Caixa de mídia
	private int drawSectionMediaBox(GuiGraphics g, Font font, int x, int y, int width, String label) {
		int h = MEDIA_BOX_HEIGHT;
		g.m_280509_(x, y, x + width, y + h, 0x1100FFFF);
		g.m_280509_(x, y, x + width, y + 1, 0x3300FFFF);
		g.m_280509_(x, y + h - 1, x + width, y + h, 0x3300FFFF);
		g.m_280509_(x, y, x + 1, y + h, 0x3300FFFF);
		g.m_280509_(x + width - 1, y, x + width, y + h, 0x3300FFFF);

		// Centres the label vertically. With a font height of 9 it goes (90 - 9) / 2 = 40 pixels
		// below the box top; horizontally it is centred on the box middle.
		int labelY = y + (h - font.f_92710_) / 2;
		g.m_280137_(font, label, x + width / 2, labelY, 0x8800FFFF);
		// Includes the trailing gap, unlike drawPersonCard.
		return y + h + MEDIA_BOX_GAP;
	}

	// Card com avatar: também salva área do URL para cliques
	private int drawPersonCard(GuiGraphics g, Font font, int x, int y, int width,
							   String role, String name, boolean highlight, String url, ResourceLocation avatarTex) {
		int h = CARD_HEIGHT;
		// bd1 and bd2 hold the same value in each branch, so all four border edges share one
		// colour.
		int bg = highlight ? 0x1100FFFF : 0x22000000;
		int bd1 = highlight ? 0x3300FFFF : 0x33000000;
		int bd2 = highlight ? 0x3300FFFF : 0x33000000;

		g.m_280509_(x, y, x + width, y + h, bg);
		g.m_280509_(x, y, x + width, y + 1, bd2);
		g.m_280509_(x, y + h - 1, x + width, y + h, bd1);
		g.m_280509_(x, y, x + 1, y + h, bd1);
		g.m_280509_(x + width - 1, y, x + width, y + h, bd2);

		int iconSize = 40;
		int iconX = x + 8;
		int iconY = y + (h - iconSize) / 2;

		// Seleção automática por cargo
		if ("Sponsor".equals(role) || "Financiador".equals(role)) {
			// The role check overrides the avatarTex argument. A sponsor role always gets
			// TEX_SPONSOR, and a developer role gets a texture chosen by name; the argument is
			// kept only for other names or roles.
			avatarTex = TEX_SPONSOR;
		} else if ("Developer".equals(role) || "Desenvolvedor".equals(role)) {
			if ("DevAlpha".equals(name)) avatarTex = TEX_DEV_ALPHA;
			else if ("DevBeta".equals(name)) avatarTex = TEX_DEV_BETA;
		}

		// moldura
		g.m_280509_(iconX - 1, iconY - 1, iconX + iconSize + 1, iconY + iconSize + 1, highlight ? 0x3300FFFF : 0x22000000);

		// A null texture can only remain for roles or names outside those checks. In that case a
		// flat square with the name's initials is drawn instead.
		if (avatarTex != null) {
			drawAvatar(g, avatarTex, iconX, iconY, iconSize);
		} else {
			g.m_280509_(iconX, iconY, iconX + iconSize, iconY + iconSize, highlight ? 0x8800FFFF : 0xAA222222);
			String initials = initialsOf(name);
			// Centres the initials in the 40-pixel icon: 12-pixel-wide text starts (40 - 12) / 2 =
			// 14 pixels in.
			int initialsX = iconX + (iconSize - font.m_92895_(initials)) / 2;
			int initialsY = iconY + (iconSize - font.f_92710_) / 2;
			g.m_280056_(font, initials, initialsX, initialsY, 0xFFFFFFFF, false);
		}

		int textX = iconX + iconSize + 8;
		int textY = y + 8;

		g.m_280056_(font, role, textX, textY, 0xFFB0B0B0, false);
		g.m_280056_(font, name, textX, textY + font.f_92710_ + 2, 0xFFFFFFFF, false);

		// link clicável com underline
		if (url != null && !url.isEmpty()) {
			// Only the displayed text loses the scheme; the stored URL keeps it and is the one
			// opened.
			String display = url.replace("https://", "");
			// Places the link text 6 pixels above the card's bottom edge.
			int linkY = y + h - font.f_92710_ - 6;
			int linkW = font.m_92895_(display);
			g.m_280056_(font, display, textX, linkY, 0x8800FFFF, false);
			g.m_280509_(textX, linkY + font.f_92710_, textX + linkW, linkY + font.f_92710_ + 1, 0x8800FFFF);

			// cadastra área clicável em coordenadas relativas ao conteúdo (com scroll)
			int contentRelY = (linkY + (int) Math.floor(scrollY)) - (m_252907_() + PADDING);
			// Stores the link in content coordinates by undoing the scroll shift: linkY +
			// floor(scrollY) - (top + PADDING). The box is 2 pixels taller than a line so the
			// underline can be clicked too; m_6375_ applies the inverse conversion.
			linkAreas.add(new LinkArea(textX, contentRelY, textX + linkW, contentRelY + font.f_92710_ + 2, url));
		}

		// No trailing gap; the caller adds CARD_GAP.
		return y + h;
	}

	private String initialsOf(String name) {
		// Splits on whitespace after trimming. "alpha beta gamma" gives "AG", and a single word
		// "sam" gives "SA". A blank name yields one empty part and an empty result.
		String[] parts = name.trim().split("\\s+");
		if (parts.length == 1) {
			return parts[0].length() >= 2 ? parts[0].substring(0, 2).toUpperCase() : parts[0].toUpperCase();
		}
		// Primeira letra da primeira palavra + primeira letra da última palavra
		return (parts[0].charAt(0) + parts[parts.length - 1].substring(0, 1)).toUpperCase();
	}

	// UV interno da textura (0..1) com “corte” automático para manter proporção
	private void drawAvatar(GuiGraphics g, ResourceLocation tex, int x, int y, int size) {
		RenderSystem.setShader(GameRenderer::m_172817_);
		RenderSystem.setShaderTexture(0, tex);

		// descobrir tamanho real da textura (funciona para a textura “atual” bindada)
		int texW = GL11.glGetTexLevelParameteri(GL11.GL_TEXTURE_2D, 0, GL11.GL_TEXTURE_WIDTH);
		int texH = GL11.glGetTexLevelParameteri(GL11.GL_TEXTURE_2D, 0, GL11.GL_TEXTURE_HEIGHT);
		if (texW <= 0 || texH <= 0) {
			// fallback (não sabemos as dimensões): usa UV completo
			texW = 1;
			texH = 1;
		}

		// proporção do ícone na tela do retângulo (quadrado nossa tela)
		float screenAspect = 1.0f;

		// proporção da textura
		float texAspect = (float) texW / texH;

		// cover: selecionar sub-região do UV para cortar pelo excesso
		float u0 = 0f, v0 = 0f, u1 = 1f, v1 = 1f;

		// Cover crop that keeps the centred square of the texture. A 200x100 texture has aspect 2
		// and visible fraction 0.5, so U runs from 0.25 to 0.75; a 100x200 texture crops V to 0.25
		// to 0.75 instead; a square texture keeps the full UVs.
		if (texAspect > screenAspect) {
			// textura muito larga: corte horizontal
			float needed = screenAspect / texAspect; // fração horizontal visível
			float pad = (1f - needed) / 2f;
			u0 = pad;
			u1 = 1f - pad;
		} else if (texAspect < screenAspect) {
			// textura muito alta: corte vertical
			float needed = texAspect / screenAspect; // fração vertical visível
			float pad = (1f - needed) / 2f;
			v0 = pad;
			v1 = 1f - pad;
		}

		// Vertices are transformed by the matrix taken from g, so the avatar follows the same
		// transform as the other drawing.
		var pose = g.m_280168_().m_85850_().m_252922_();
		BufferBuilder bb = Tesselator.m_85913_().m_85915_();
		bb.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85817_);

		// quad simples, mas com UV recortado pelo cover
		bb.m_252986_(pose, x, y + size, 0.0f).m_7421_(u0, v1).m_5752_();
		bb.m_252986_(pose, x + size, y + size, 0.0f).m_7421_(u1, v1).m_5752_();
		bb.m_252986_(pose, x + size, y, 0.0f).m_7421_(u1, v0).m_5752_();
		bb.m_252986_(pose, x, y, 0.0f).m_7421_(u0, v0).m_5752_();

		BufferUploader.m_231202_(bb.m_231175_());
	}

	private void drawScrollbar(GuiGraphics g) {
		// The track sits 2 pixels inside the right, top and bottom edges; m_6375_ recomputes the
		// same left edge for hit testing.
		int x1 = m_252754_() + m_5711_() - SCROLLBAR_W - 2;
		int y1 = m_252907_() + 2;
		int x2 = x1 + SCROLLBAR_W;
		int y2 = m_252907_() + m_93694_() - 2;

		// trilha
		g.m_280509_(x1, y1, x2, y2, 0x22000000);

		// se não há overflow, não desenha o polegar
		if (contentHeight <= m_93694_()) return;

		// Reached only when content overflows, so maxScroll below is positive and the division is
		// defined.
		int visible = m_93694_();
		// Thumb length is the visible fraction of the track, but at least 20. Example: height 200
		// and contentHeight 800 give track 196, thumb 49, maxScroll 600 and travel 147; scrollY
		// 300 puts the thumb 74 pixels below y1 (73.5 rounded).
		int thumbH = Math.max(20, (int) ((visible / (float) contentHeight) * (y2 - y1)));
		int maxScroll = contentHeight - visible;
		int trackH = (y2 - y1) - thumbH;
		int thumbY = y1 + (int) Math.round((scrollY / maxScroll) * trackH);

		// polegar com realce
		g.m_280509_(x1 + 1, thumbY, x2 - 1, thumbY + thumbH, 0x66444444);
		g.m_280509_(x1 + 1, thumbY, x2 - 1, thumbY + 1, 0x88FFFFFF);
		g.m_280509_(x1 + 1, thumbY + thumbH - 1, x2 - 1, thumbY + thumbH, 0x88000000);
	}

	// -------- Eventos --------
	@Override
	public boolean m_6050_(double mouseX, double mouseY, double delta) {
		if (isntInside(mouseX, mouseY)) return false;
		// Uses the overflow from the last render; with no overflow the event is returned
		// unhandled.
		int maxScroll = Math.max(0, contentHeight - m_93694_());
		if (maxScroll == 0) return false;
		// Each wheel unit moves 24 pixels, and a positive delta scrolls toward the top.
		scrollY -= delta * 24;
		clampScroll(maxScroll);
		return true;
	}

	@Override
	public boolean m_6375_(double mouseX, double mouseY, int button) {
		if (isntInside(mouseX, mouseY)) return false;

		// 1) Clique em link (clicáveis)
		int relY = (int) ((mouseY - (m_252907_() + PADDING)) + Math.floor(scrollY));
		// relY converts the mouse into the content coordinates stored in linkAreas. Links are
		// tested before the scrollbar, and their edges count as hits.
		for (LinkArea a : linkAreas) {
			if (mouseX >= a.x1 && mouseX <= a.x2 && relY >= a.y1 && relY <= a.y2) {
				openLink(a.url());
				return true;
			}
		}

		// 2) Faixa da scrollbar
		int sbX1 = m_252754_() + m_5711_() - SCROLLBAR_W - 2;
		// Only X is tested, so pressing anywhere in the scrollbar column, on or off the thumb,
		// starts a drag without jumping the thumb.
		if (mouseX >= sbX1 && mouseX <= sbX1 + SCROLLBAR_W) {
			draggingScrollbar = true;
			dragOffsetY = (int) mouseY;
			return true;
		}

		return super.m_6375_(mouseX, mouseY, button);
	}

	@Override
	public boolean m_6348_(double mouseX, double mouseY, int button) {
		// Ends any drag on release, wherever the mouse is.
		draggingScrollbar = false;
		return super.m_6348_(mouseX, mouseY, button);
	}

	@Override
	public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
		if (!draggingScrollbar) return super.m_7979_(mouseX, mouseY, button, dragX, dragY);

		int maxScroll = Math.max(0, contentHeight - m_93694_());
		if (maxScroll == 0) return true;

		int y1 = m_252907_() + 2;
		int y2 = m_252907_() + m_93694_() - 2;
		int visible = m_93694_();
		// Same thumb size and travel as drawScrollbar, so mouse movement maps onto the drawn
		// thumb.
		int thumbH = Math.max(20, (int) ((visible / (float) contentHeight) * (y2 - y1)));
		int trackH = (y2 - y1) - thumbH;

		// Only the movement since the previous event is added to the thumb offset, which is
		// clamped to the track and converted back. With travel 147 and maxScroll 600, moving 10
		// pixels from scrollY 300 gives about 340.8.
		double mousePos = mouseY - dragOffsetY;
		dragOffsetY = (int) mouseY;
		double currentThumbY = (scrollY / maxScroll) * trackH;
		currentThumbY += mousePos;
		currentThumbY = Math.max(0, Math.min(trackH, currentThumbY));

		scrollY = (currentThumbY / trackH) * maxScroll;
		clampScroll(maxScroll);
		return true;
	}

	@Override
	protected void m_168797_(@NotNull NarrationElementOutput narrationElementOutput) {}

	// -------- Helpers --------
	private boolean isntInside(double mouseX, double mouseY) {
		// All four edges count as inside.
		return !(mouseX >= m_252754_() && mouseX <= m_252754_() + m_5711_() && mouseY >= m_252907_() && mouseY <= m_252907_() + m_93694_());
	}

	private void clampScroll(int maxScroll) {
		if (scrollY < 0) scrollY = 0;
		if (scrollY > maxScroll) scrollY = maxScroll;
	}

	/**
	 * Keeps the current screen so the callback returns to it whether the link is confirmed or
	 * refused.
	 */
	private void openLink(String url) {
		Minecraft mc = Minecraft.m_91087_();
		Screen back = mc.f_91080_;
		mc.m_91152_(new ConfirmLinkScreen(confirmed -> {
			if (confirmed) {
				Util.m_137581_().m_137648_(URI.create(url));
			}
			mc.m_91152_(back);
		}, url, true));
	}
}
