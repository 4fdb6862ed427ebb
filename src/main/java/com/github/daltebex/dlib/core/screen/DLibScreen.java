/*
 * Builds its widgets in init, which Minecraft calls once width and height are set. The title
 * button sits 200 wide, centred at the top, and the panel fills the screen but for 10-pixel sides
 * and 30-pixel top and bottom margins. The comma-joined ids of DLib's dependents are drawn 22
 * pixels above the bottom. Closing closes the panel and returns to the parent.
 */
package com.github.daltebex.dlib.core.screen;

import com.github.daltebex.dlib.core.screen.components.TitleButton;
import com.github.daltebex.dlib.core.screen.components.panel.WhatsDlibPanel;
import com.github.daltebex.dlib.core.screen.util.DependencyFinder;

import java.util.stream.Collectors;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.forgespi.language.IModInfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * DLib's screen, opened from the mods list: the "What's DLib" panel and the mods that depend on DLib.
 */
public class DLibScreen extends Screen {
    private final @Nullable Screen parent;
    private WhatsDlibPanel panel;
    private String dependents;

    public DLibScreen(@Nullable Screen parent) {
        super(Component.m_237113_("DLib"));
        this.parent = parent;
    }

    @Override
    protected void m_7856_() {
        // x is half the width minus half the button's 200, so a 320-wide screen puts it at 60.
        this.m_142416_(new TitleButton(this.f_96543_ / 2 - 100, 5, 200, 20, this.f_96539_, 0xFFFFFF));
        this.panel = this.m_142416_(new WhatsDlibPanel(10, 30, this.f_96543_ - 20, this.f_96544_ - 60));
        // Rebuilt on every init, so the list reflects the mods found at the last init, not at
        // construction.
        this.dependents = DependencyFinder.findDLibDependents().stream().map(IModInfo::getModId).collect(Collectors.joining(", "));
    }

    @Override
    public void m_88315_(@NotNull GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        super.m_88315_(g, mouseX, mouseY, partialTick);
        g.m_280056_(this.f_96547_, "Mods using DLib: " + dependents, 10, this.f_96544_ - 22, 0xFFFFFF, false);
    }

    @Override
    public void m_7379_() {
        // Relies on init having run, since panel is only set there.
        this.panel.close();
        this.f_96541_.m_91152_(this.parent);
    }
}
