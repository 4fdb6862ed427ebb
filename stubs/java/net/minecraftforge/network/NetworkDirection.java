// Stand-in for net.minecraftforge.network.NetworkDirection (Forge 47).
package net.minecraftforge.network;

/**
 * Only play directions here; Forge also has LOGIN_TO_SERVER and LOGIN_TO_CLIENT.
 */
public enum NetworkDirection { PLAY_TO_SERVER, PLAY_TO_CLIENT }
