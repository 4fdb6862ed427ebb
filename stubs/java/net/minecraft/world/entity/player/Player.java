// Stand-in for net.minecraft.world.entity.player.Player (Minecraft 1.20.1): a player's per-pose size and eye height, tick and
// save data. It declares every member that DLib's mixins shadow or inject into, as Mixin looks only in the target class.
package net.minecraft.world.entity.player;

import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class Player extends LivingEntity {
    public static final int f_150083_ = 20;
    private static final EntityDimensions STANDING = EntityDimensions.m_20398_(0.6F, 1.8F);
    private static final Map<Pose, EntityDimensions> f_36074_ = Map.of(
            Pose.FALL_FLYING, EntityDimensions.m_20398_(0.6F, 0.6F),
            Pose.SWIMMING, EntityDimensions.m_20398_(0.6F, 0.6F),
            Pose.SPIN_ATTACK, EntityDimensions.m_20398_(0.6F, 0.6F),
            Pose.CROUCHING, EntityDimensions.m_20398_(0.6F, 1.5F));

    public Player(Level level, UUID uuid) {
        super(EntityType.f_20532_, level);
        this.f_19820_ = uuid;
    }

    /**
     * Empty here; the real method plays a step sound.
     */
    protected void m_7355_(BlockPos pos, BlockState state) { }

    @Override
    public EntityDimensions m_6972_(Pose pose) { return f_36074_.getOrDefault(pose, STANDING); }

    @Override
    public float m_6431_(Pose pose, EntityDimensions dimensions) {
        return switch (pose) {
            case SWIMMING, FALL_FLYING, SPIN_ATTACK -> 0.4F;
            case CROUCHING -> 1.27F;
            default -> 1.62F;
        };
    }

    @Override
    public void m_8119_() { super.m_8119_(); }

    @Override
    public void m_7378_(CompoundTag tag) { super.m_7378_(tag); }

    @Override
    public void m_7380_(CompoundTag tag) { super.m_7380_(tag); }
}
