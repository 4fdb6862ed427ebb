// Stand-in for net.minecraftforge.network.PacketDistributor (Forge 47): who a packet goes to.
package net.minecraftforge.network;

import java.util.function.Supplier;

import net.minecraft.world.entity.Entity;

public class PacketDistributor<T> {
    /** The entity's own client, if it is a player, and every client tracking it: in this host, the one client. */
    public static final PacketDistributor<Entity> TRACKING_ENTITY_AND_SELF = new PacketDistributor<>();

    public PacketTarget with(Supplier<T> input) { return new PacketTarget(input.get()); }

    public record PacketTarget(Object target) { }
}
