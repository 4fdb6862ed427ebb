/*
 * Injects into every Entity but changes behaviour only for players for whom DLibAPI.getEntity
 * returns an identity. For them, bounding-box width and height, eye height and fire immunity are
 * answered from that identity and the vanilla bodies are cancelled. The class also implements
 * DimensionsRefresher, so any entity can be cast to it and told to recompute its stored
 * dimensions, eye height value and box after its identity changes, as MixinDPlayerDataEntity does.
 */
package com.github.daltebex.dlib.core.mixin;

import com.github.daltebex.dlib.core.api.DLibAPI;
import com.github.daltebex.dlib.core.impl.DimensionsRefresher;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Entity.class)
@SuppressWarnings("unused")
public abstract class MixinEntity implements DimensionsRefresher {

    /**
     * Shadowed so that dRefreshDimensions can overwrite the stored dimensions and the m_6380_
     * result directly.
     */
    @Shadow private EntityDimensions f_19815_;
    @Shadow protected boolean f_19803_;
    @Shadow private Level f_19853_;
    @Shadow private float f_19816_;

    @Shadow public abstract EntityDimensions m_6972_(Pose pose);
    @Shadow public abstract Pose m_20089_();
    @Shadow public abstract AABB m_20191_();
    @Shadow public abstract void m_20011_(AABB box);
    @Shadow public abstract void m_6478_(MoverType type, Vec3 movement);
    @Shadow protected abstract float m_6380_(Pose pose, EntityDimensions dimensions);
    @Shadow public abstract Level m_20193_();


    @Inject(method = "getBbWidth", at = @At("HEAD"), cancellable = true)
    private void getWidth(CallbackInfoReturnable<Float> cir)
    {
        // Going through Object lets the instanceof test compile, since MixinEntity is not related
        // to Player; at runtime this is the Entity the mixin is applied to.
        Object self = this;
        if (self instanceof Player player)
        {
            LivingEntity identity = DLibAPI.getEntity(player);

            // Without an identity the callback is left untouched and the vanilla method runs.
            if (identity != null)
            {
                cir.setReturnValue(identity.m_20205_());
            }
        }
    }

    @Inject(method = "getBbHeight", at = @At("HEAD"), cancellable = true)
    private void getHeight(CallbackInfoReturnable<Float> cir)
    {
        Object self = this;
        if (self instanceof Player player)
        {
            LivingEntity identity = DLibAPI.getEntity(player);

            if (identity != null)
            {
                cir.setReturnValue(identity.m_20206_());
            }
        }
    }

    public void dRefreshDimensions() {
        // Captured before it is overwritten so that the width change can be computed below.
        EntityDimensions oldDimensions = this.f_19815_;
        Pose pose = this.m_20089_();
        EntityDimensions newDimensions = this.m_6972_(pose);
        this.f_19815_ = newDimensions;
        this.f_19816_ = this.m_6380_(pose, newDimensions);
        AABB box = this.m_20191_();
        // The new box starts at the current box's f_82288_, f_82289_ and f_82290_ values and
        // extends by the new f_20377_ on x and z and by f_20378_ on y.
        this.m_20011_(new AABB(box.f_82288_, box.f_82289_, box.f_82290_, box.f_82288_ + newDimensions.f_20377_, box.f_82289_ + newDimensions.f_20378_, box.f_82290_ + newDimensions.f_20377_));
        if (!this.f_19803_) {
            // Example: old width 0.6 and new width 1.0 give -0.4, so m_6478_ is called with (-0.4,
            // 0, -0.4).
            double widthDifference = oldDimensions.f_20377_ - newDimensions.f_20377_;
            this.m_6478_(MoverType.SELF, new Vec3(widthDifference, 0.0D, widthDifference));
        }

    }

    /**
     * The wildcard matches every method whose name starts with getEyeHeight, so each such overload
     * is answered from the identity.
     */
    @Inject(at = @At("HEAD"), method = "getEyeHeight*", cancellable = true)
    public void getEyeHeight(CallbackInfoReturnable<Float> cir) {
        Object self = this;
        if (self instanceof Player player)
        {
            LivingEntity identity = DLibAPI.getEntity(player);

            if (identity != null)
            {
                cir.setReturnValue(identity.m_20192_());
            }
        }
    }

    @Inject(method = "fireImmune", at = @At("HEAD"), cancellable = true)
    private void isFireImmune(CallbackInfoReturnable<Boolean> cir){
        Object self = this;
        if (self instanceof Player player)
        {
            LivingEntity identity = DLibAPI.getEntity(player);
            if (identity != null)
            {
                // Fire immunity comes from the identity's entity type, not from the identity
                // instance.
                cir.setReturnValue(identity.m_6095_().m_20672_());
            }
        }
    }
}
