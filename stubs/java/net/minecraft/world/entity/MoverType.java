// Stand-in for net.minecraft.world.entity.MoverType (Minecraft 1.20.1).
package net.minecraft.world.entity;

/**
 * Minecraft also has PLAYER, PISTON, SHULKER_BOX and SHULKER.
 */
public enum MoverType { SELF }
