// Stand-in for net.minecraft.core.BlockPos (Minecraft 1.20.1): only named in Player's step-sound signature.
package net.minecraft.core;

public class BlockPos { }
