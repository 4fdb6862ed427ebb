// Stand-in for net.minecraft.util.FormattedCharSequence (Minecraft 1.20.1): one line of text as the font lays it out.
package net.minecraft.util;

@FunctionalInterface
public interface FormattedCharSequence {
    String getString();
}
