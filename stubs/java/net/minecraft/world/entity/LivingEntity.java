// Stand-in for net.minecraft.world.entity.LivingEntity (Minecraft 1.20.1, as Forge patches it): health, attributes, living flags,
// hurt (posts LivingAttackEvent), tick (posts LivingEvent.LivingTickEvent) and save data (attribute base values, health).
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingEvent;

public abstract class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private float health;
    protected boolean f_20899_;
    public float f_20885_;
    private int arrowCount;
    private byte livingFlags;
    private int useItemTicks;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.m_21153_(this.m_21233_());
    }

    public AttributeInstance m_21051_(Attribute attribute) {
        // Every attribute exists here, made on first use with its default value; the real lookup
        // gives null for an attribute the entity was not given.
        return attributes.computeIfAbsent(attribute, AttributeInstance::new);
    }

    public double m_21133_(Attribute attribute) { return this.m_21051_(attribute).m_22135_(); }
    public float m_21233_() { return (float) this.m_21133_(Attributes.f_22276_); }
    public float m_21223_() { return health; }
    public void m_21153_(float health) { this.health = Math.max(0.0F, Math.min(health, this.m_21233_())); }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // After the event this only subtracts the amount, without the real hurt's client-side,
        // invulnerability, armor, cooldown or death handling.
        if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount))) return false;
        if (this.health <= 0.0F) return false;
        this.m_21153_(this.health - amount);
        return true;
    }

    @Override
    public void m_8119_() {
        // Stops after the base tick, so movement, AI and item-use counting never run, unlike the
        // real tick.
        if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this))) return;
        super.m_8119_();
    }

    public void m_6862_(boolean jumping) { this.f_20899_ = jumping; }
    @Override public float m_6080_() { return f_20885_; }
    @Override public void m_5616_(float rotation) { this.f_20885_ = rotation; }
    public int m_21234_() { return arrowCount; }
    public void m_21317_(int count) { this.arrowCount = count; }
    public boolean m_21255_() { return this.m_20291_(7); }

    protected void m_21155_(int flag, boolean set) {
        livingFlags = (byte) (set ? livingFlags | flag : livingFlags & ~flag);
    }

    public boolean m_6117_() { return (livingFlags & 1) != 0; }
    public InteractionHand m_7655_() { return (livingFlags & 2) != 0 ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND; }
    public int m_21252_() { return useItemTicks; }

    public void m_6672_(InteractionHand hand) {
        if (!this.m_6117_()) this.useItemTicks = 0;
        this.m_21155_(1, true);
        this.m_21155_(2, hand == InteractionHand.OFF_HAND);
    }

    protected void m_21329_() {
        if (this.m_6117_()) this.useItemTicks++;
    }

    protected float m_6431_(Pose pose, EntityDimensions dimensions) { return dimensions.f_20378_ * 0.85F; }

    @Override
    protected float m_6380_(Pose pose, EntityDimensions dimensions) { return this.m_6431_(pose, dimensions); }

    @Override
    public void m_7380_(CompoundTag tag) {
        tag.m_128350_("Health", this.health);
        CompoundTag attributeTag = new CompoundTag();
        attributes.forEach((attribute, instance) -> attributeTag.m_128347_(attribute.m_22087_(), instance.m_22135_()));
        tag.m_128365_("Attributes", attributeTag);
        tag.m_128379_("FallFlying", this.m_21255_());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        // as in Minecraft, only the server reads attributes from save data, and only those the entity has
        CompoundTag attributeTag = tag.m_128469_("Attributes");
        if (!this.m_9236_().f_46443_) attributes.forEach((attribute, instance) -> {
            if (attributeTag.m_128441_(attribute.m_22087_())) instance.m_22100_(attributeTag.m_128459_(attribute.m_22087_()));
        });
        if (tag.m_128441_("Health")) this.m_21153_(tag.m_128457_("Health"));
        this.m_20115_(7, tag.m_128471_("FallFlying"));
    }
}
