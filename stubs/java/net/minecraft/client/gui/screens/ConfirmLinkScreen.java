// Stand-in for net.minecraft.client.gui.screens.ConfirmLinkScreen (Minecraft 1.20.1): asks whether to open a link, with an
// "Open" and a "Cancel" button that answer the callback.
package net.minecraft.client.gui.screens;

import it.unimi.dsi.fastutil.booleans.BooleanConsumer;

import java.util.function.Supplier;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public class ConfirmLinkScreen extends Screen {
    private final BooleanConsumer callback;
    private final String url;

    /**
     * The trusted flag is ignored in this stub, unlike Minecraft, which warns about untrusted
     * links and also offers a copy-to-clipboard button.
     */
    public ConfirmLinkScreen(BooleanConsumer callback, String url, boolean trusted) {
        super(Component.m_237113_("Do you want to open the following website?"));
        this.callback = callback;
        this.url = url;
    }

    @Override
    protected void m_7856_() {
        this.m_142416_(new Button(this.f_96543_ / 2 - 105, this.f_96544_ / 2, 100, 20, Component.m_237113_("Open"), b -> callback.accept(true), Supplier::get) { });
        this.m_142416_(new Button(this.f_96543_ / 2 + 5, this.f_96544_ / 2, 100, 20, Component.m_237113_("Cancel"), b -> callback.accept(false), Supplier::get) { });
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, 70, 0xFFFFFF);
        graphics.m_280137_(this.f_96547_, url, this.f_96543_ / 2, 90, 0xFFFFFF);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }
}
