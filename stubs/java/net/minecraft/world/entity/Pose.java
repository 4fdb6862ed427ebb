// Stand-in for net.minecraft.world.entity.Pose (Minecraft 1.20.1).
package net.minecraft.world.entity;

/**
 * Minecraft has more poses, such as SLEEPING and DYING.
 */
public enum Pose { STANDING, FALL_FLYING, SWIMMING, SPIN_ATTACK, CROUCHING }
