// Stand-in for net.minecraft.network.chat.FormattedText (Minecraft 1.20.1): text without style.
package net.minecraft.network.chat;

@FunctionalInterface
public interface FormattedText {
    String getString();

    static FormattedText m_130775_(String text) { return () -> text; }
}
