// Stand-in for net.minecraftforge.registries.ForgeRegistries (Forge 47): the entity type registry, holding minecraft:player.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;

public class ForgeRegistries {
    public static final ForgeRegistry<EntityType<?>> ENTITY_TYPES = new ForgeRegistry<>();

    static {
        ENTITY_TYPES.register(new ResourceLocation("minecraft", "player"), EntityType.f_20532_);
    }
}
