// Stand-in for net.minecraft.world.level.block.state.BlockState (Minecraft 1.20.1): only named in Player's step-sound signature.
package net.minecraft.world.level.block.state;

public class BlockState { }
