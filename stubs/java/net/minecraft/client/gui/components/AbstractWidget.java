// Stand-in for net.minecraft.client.gui.components.AbstractWidget (Minecraft 1.20.1): a widget's bounds, visibility and
// mouse handling.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public abstract class AbstractWidget {
    public static final ResourceLocation f_93617_ = new ResourceLocation("textures/gui/widgets.png");
    protected int f_93618_;
    protected int f_93619_;
    public boolean f_93623_ = true;
    public boolean f_93624_ = true;
    protected boolean f_93622_;
    /**
     * The position is fixed at construction in this stub, unlike Minecraft, where a widget's x and
     * y can be set later.
     */
    private final int x, y;
    private final Component message;

    public AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.f_93618_ = width;
        this.f_93619_ = height;
        this.message = message;
    }

    public int m_252754_() { return x; }
    public int m_252907_() { return y; }
    public int m_5711_() { return f_93618_; }
    public int m_93694_() { return f_93619_; }
    public Component m_6035_() { return message; }
    public boolean m_198029_() { return f_93622_; }

    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        if (!this.f_93624_) return;
        this.f_93622_ = this.m_5953_(mouseX, mouseY);
        this.m_87963_(graphics, mouseX, mouseY, partialTick);
    }

    protected abstract void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick);

    protected abstract void m_168797_(NarrationElementOutput output);

    public boolean m_5953_(double mouseX, double mouseY) {
        return this.f_93623_ && this.f_93624_ && mouseX >= x && mouseY >= y && mouseX < x + f_93618_ && mouseY < y + f_93619_;
    }

    public void m_5716_(double mouseX, double mouseY) { }

    /**
     * A click plays no sound in this stub, unlike Minecraft, which plays the button-press sound
     * before handing on the click.
     */
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (button != 0 || !this.m_5953_(mouseX, mouseY)) return false;
        this.m_5716_(mouseX, mouseY);
        return true;
    }

    public boolean m_6348_(double mouseX, double mouseY, int button) { return button == 0; }

    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) { return button == 0; }

    public boolean m_6050_(double mouseX, double mouseY, double delta) { return false; }
}
