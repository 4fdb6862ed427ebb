// Stand-in for net.minecraft.world.entity.EntityType (Minecraft 1.20.1): size, fire immunity and factory of a kind of entity.
package net.minecraft.world.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.Nullable;

public class EntityType<T extends Entity> {
    public static final EntityType<Player> f_20532_ = new EntityType<>((type, level) -> null, EntityDimensions.m_20398_(0.6F, 1.8F), false);

    private final EntityFactory<T> factory;
    private final EntityDimensions dimensions;
    private final boolean fireImmune;

    public EntityType(EntityFactory<T> factory, EntityDimensions dimensions, boolean fireImmune) {
        this.factory = factory;
        this.dimensions = dimensions;
        this.fireImmune = fireImmune;
    }

    /**
     * Calls the factory at once; the real create first returns null when the type's feature flags
     * are not enabled in the level.
     */
    @Nullable public T m_20615_(Level level) { return factory.m_20721_(this, level); }
    public boolean m_20672_() { return fireImmune; }
    public EntityDimensions m_20680_() { return dimensions; }

    public String m_20675_() {
        ResourceLocation key = ForgeRegistries.ENTITY_TYPES.getKey(this);
        return key == null ? "entity.unregistered_sadface" : "entity." + key.m_135827_() + "." + key.m_135815_().replace('/', '.');
    }

    @SuppressWarnings("unchecked")
    @Nullable public T m_141992_(Entity entity) { return entity.m_6095_() == this ? (T) entity : null; }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        T m_20721_(EntityType<T> type, Level level);
    }
}
