// Stand-in for net.minecraft.network.chat.Component (Minecraft 1.20.1): literal, translated and empty texts.
package net.minecraft.network.chat;

import net.minecraft.locale.Language;

@FunctionalInterface
public interface Component extends FormattedText {
    static Component m_237113_(String text) { return () -> text; }
    static Component m_237115_(String key) { return () -> Language.m_128107_().m_6834_(key); }
    static Component m_237119_() { return () -> ""; }
}
