// Stand-in for net.minecraft.client.gui.Font (Minecraft 1.20.1): every glyph is 6 pixels wide and a line is 9 high.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.FormattedText;
import net.minecraft.util.FormattedCharSequence;

public class Font {
    private static final int GLYPH_WIDTH = 6;
    public final int f_92710_ = 9;

    /**
     * Every character counts as 6 pixels wide in this stub, unlike Minecraft, which adds up each
     * glyph's own width.
     */
    public int m_92895_(String text) { return text.length() * GLYPH_WIDTH; }

    public List<FormattedCharSequence> m_92923_(FormattedText text, int maxWidth) {
        List<FormattedCharSequence> lines = new ArrayList<>();
        for (String paragraph : text.getString().split("\n")) {
            StringBuilder line = new StringBuilder();
            for (String word : paragraph.split(" ")) {
                if (line.length() > 0 && m_92895_(line + " " + word) > maxWidth) {
                    String done = line.toString();
                    lines.add(() -> done);
                    line.setLength(0);
                }
                line.append(line.length() > 0 ? " " : "").append(word);
            }
            String last = line.toString();
            lines.add(() -> last);
        }
        return lines;
    }
}
