// Stand-in for net.minecraft.client.gui.narration.NarrationElementOutput (Minecraft 1.20.1): what a widget tells the narrator.
package net.minecraft.client.gui.narration;

public interface NarrationElementOutput { }
