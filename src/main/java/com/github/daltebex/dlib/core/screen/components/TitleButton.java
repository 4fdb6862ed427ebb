/*
 * Shows text over a button background and ignores interaction. It draws from the f_93617_ texture
 * with centred text in a colour chosen by the caller. Its press action is empty, m_6375_ returns
 * false and m_5716_ does nothing, so clicks are never consumed.
 */
package com.github.daltebex.dlib.core.screen.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public class TitleButton extends Button {
	private final int color;

	public TitleButton(int x, int y, int width, int height, Component message, int color) {
		super(x, y, width, height, message, button -> {
		}, Button.f_252438_);
		this.color = color;
	}

	@Override
	public boolean m_198029_() {
		// Always false, regardless of mouse position.
		return false;
	}

	@Override
	public void m_87963_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
		Minecraft minecraft = Minecraft.m_91087_();
		Font font = minecraft.f_91062_;

		// Draws the left half from U 0 and the right half from U 200 - width/2, both at V 66. A
		// width of 120 joins U 0–60 with U 140–200.
		guiGraphics.m_280218_(f_93617_, this.m_252754_(), this.m_252907_(), 0, 66, this.f_93618_ / 2, this.f_93619_);
		guiGraphics.m_280218_(f_93617_, this.m_252754_() + this.f_93618_ / 2, this.m_252907_(), 200 - this.f_93618_ / 2, 66, this.f_93618_ / 2, this.f_93619_);
		// Text is centred horizontally and placed (height - 8) / 2 from the top, which is 6 pixels
		// for a 20-pixel button.
		guiGraphics.m_280653_(font, this.m_6035_(), this.m_252754_() + this.f_93618_ / 2, this.m_252907_() + (this.f_93619_ - 8) / 2, color);
	}

	@Override
	public boolean m_6375_(double pMouseX, double pMouseY, int pButton) {
		return false;
	}

	@Override
	public void m_5716_(final double pMouseX, final double pMouseY) {

	}
}
