// Stand-in for net.minecraft.world.entity.Entity (Minecraft 1.20.1): position, pose, flags, size, eye height and tick count.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private final EntityType<?> f_19847_;
    private Level f_19853_;
    private EntityDimensions f_19815_;
    private float f_19816_;
    protected boolean f_19803_ = true;
    private Entity f_19824_;
    public int f_19797_;
    protected UUID f_19820_ = UUID.randomUUID();
    private double x, y, z;
    private AABB bb;
    private Pose pose = Pose.STANDING;
    private byte sharedFlags;
    private boolean noGravity, invulnerable;

    public Entity(EntityType<?> type, Level level) {
        this.f_19847_ = type;
        this.f_19853_ = level;
        this.f_19815_ = type.m_20680_();
        this.m_6034_(0.0D, 0.0D, 0.0D);
        this.f_19816_ = this.m_6380_(Pose.STANDING, this.f_19815_);
    }

    public EntityType<?> m_6095_() { return f_19847_; }
    public Level m_9236_() { return f_19853_; }
    public Level m_20193_() { return f_19853_; }
    public UUID m_20148_() { return f_19820_; }

    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }

    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.m_20011_(this.f_19815_.m_20393_(x, y, z));
    }

    public AABB m_20191_() { return bb; }
    public void m_20011_(AABB box) { this.bb = box; }

    /**
     * Shifts the box by the full vector with no collision check, unlike the real move, which clips
     * the movement against blocks and entities first.
     */
    public void m_6478_(MoverType type, Vec3 movement) {
        this.m_20011_(this.bb.m_82386_(movement.f_82479_, movement.f_82480_, movement.f_82481_));
        this.x = (bb.f_82288_ + bb.f_82291_) / 2.0D;
        this.y = bb.f_82289_;
        this.z = (bb.f_82290_ + bb.f_82293_) / 2.0D;
    }

    public EntityDimensions m_6972_(Pose pose) { return this.f_19847_.m_20680_(); }
    public Pose m_20089_() { return pose; }
    /**
     * Only stores the pose; the box, dimensions and eye height stay as they were, whereas in the
     * game a pose change refreshes them.
     */
    public void m_20124_(Pose pose) { this.pose = pose; }

    protected float m_6380_(Pose pose, EntityDimensions dimensions) { return dimensions.f_20378_ * 0.85F; }
    public float m_20236_(Pose pose) { return this.m_6380_(pose, this.m_6972_(pose)); }
    public final float m_20192_() { return this.f_19816_; }
    public float m_20205_() { return this.f_19815_.f_20377_; }
    public float m_20206_() { return this.f_19815_.f_20378_; }
    public boolean m_5825_() { return this.f_19847_.m_20672_(); }

    protected boolean m_20291_(int flag) { return (sharedFlags & 1 << flag) != 0; }
    protected void m_20115_(int flag, boolean set) {
        sharedFlags = (byte) (set ? sharedFlags | 1 << flag : sharedFlags & ~(1 << flag));
    }

    public void m_20260_(boolean keyDown) { this.m_20115_(1, keyDown); }
    public boolean m_6047_() { return this.pose == Pose.CROUCHING; }
    public boolean m_20142_() { return this.m_20291_(3); }
    public void m_6858_(boolean sprinting) { this.m_20115_(3, sprinting); }
    public boolean m_6069_() { return this.m_20291_(4); }
    public void m_20282_(boolean swimming) { this.m_20115_(4, swimming); }
    public void m_20331_(boolean invulnerable) { this.invulnerable = invulnerable; }
    public void m_20242_(boolean noGravity) { this.noGravity = noGravity; }

    public float m_6080_() { return 0.0F; }
    public void m_5616_(float rotation) { }

    public boolean m_6469_(DamageSource source, float amount) { return false; }

    /**
     * Only clears the first-tick flag; the real tick first runs baseTick, with its fire, water and
     * portal updates.
     */
    public void m_8119_() { this.f_19803_ = false; }

    protected abstract void m_7378_(CompoundTag tag);
    protected abstract void m_7380_(CompoundTag tag);
}
