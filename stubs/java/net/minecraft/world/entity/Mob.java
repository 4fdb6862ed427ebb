// Stand-in for net.minecraft.world.entity.Mob (Minecraft 1.20.1): a living entity with a target that it attacks.
package net.minecraft.world.entity;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public abstract class Mob extends LivingEntity {
    @Nullable private LivingEntity target;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
    }

    @Nullable public LivingEntity m_5448_() { return target; }
    public void m_6710_(@Nullable LivingEntity target) { this.target = target; }

    public boolean m_7327_(Entity target) {
        // Raw attack damage only; the real method adds enchantment bonus, knockback and fire.
        return target.m_6469_(new DamageSource(this), (float) this.m_21133_(Attributes.f_22281_));
    }
}
