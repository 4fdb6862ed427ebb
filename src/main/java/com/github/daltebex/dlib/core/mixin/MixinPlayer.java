/*
 * Makes a player with an identity take its dimensions and eye height from that identity. On each
 * tick where m_5776_() is false, it also copies a series of player states onto the identity
 * entity, ticks it and syncs through DLibAPI. Every hook first checks DLibAPI.getEntity and leaves
 * vanilla behaviour in place when it returns null.
 */
package com.github.daltebex.dlib.core.mixin;

import com.github.daltebex.dlib.core.api.DLibAPI;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Player.class)
public abstract class MixinPlayer extends MixinLivingEntity{

    private MixinPlayer(EntityType<? extends LivingEntity> type, Level world) {
        super(type, world);
    }

    @Shadow
    public abstract EntityDimensions m_6972_(Pose pose);

    /**
     * Cancels vanilla and returns what the identity gives for the same pose.
     */
    @Inject(method = "getDimensions", at = @At("HEAD"), cancellable = true)
    private void getDimensions(Pose pose, CallbackInfoReturnable<EntityDimensions> cir)
    {
        LivingEntity entity = DLibAPI.getEntity((Player)(Object)this);
        if (entity != null)
        {
            cir.setReturnValue(entity.m_6972_(pose));
        }
    }

    @Inject(at = @At("HEAD"), method = "getStandingEyeHeight", cancellable = true)
    private void dlib_getStandingEyeHeight(Pose pose, EntityDimensions dimensions, CallbackInfoReturnable<Float> cir) {
        // Any exception leaves the callback untouched, so the vanilla result is used instead.
        try {
            LivingEntity entity = DLibAPI.getEntity((Player)(Object)this);
            if (entity != null)
            {
                // The identity's own method does the computing, but it is given this player's
                // m_20089_() pose and the m_6972_ dimensions for that pose rather than the passed
                // arguments.
                cir.setReturnValue(((LivingEntityAccessor)entity).callGetStandingEyeHeight(this.m_20089_(), this.m_6972_(this.m_20089_())));
            }
        }catch (Exception err){

        }
    }

    /**
     * Client-only override: with an identity it returns the identity's value for the pose,
     * otherwise m_6380_ with the m_6972_ dimensions for that pose.
     */
    @OnlyIn(Dist.CLIENT)
    public float m_20236_(Pose pose) {
        LivingEntity entity = DLibAPI.getEntity((Player)(Object)this);
        if (entity != null)
        {
            return entity.m_20236_(pose);
        }
        return this.m_6380_(pose, this.m_6972_(pose));
    }

    @Inject(method = "tick", at = @At("HEAD"))
    private void tickDlib(CallbackInfo ci) {
        // All copying and syncing happens only when m_5776_() is false.
        if (!this.m_20193_().m_5776_())
        {
            Player player = (Player)(Object)this;
            LivingEntity entity = DLibAPI.getEntity(player);
            if (entity != null)
            {
                // The identity is placed and updated from the player before its own m_8119_()
                // tick, so that tick sees this tick's player state.
                entity.m_6034_(player.m_20185_(), player.m_20186_(), player.m_20189_());
                entity.m_5616_(player.m_6080_());
                entity.m_6862_(((LivingEntityAccessor)player).isJumping());
                entity.m_6858_(player.m_20142_());
                entity.m_21317_(player.m_21234_());
                // These two are set to true on every tick, whatever the player's state.
                entity.m_20331_(true);
                entity.m_20242_(true);
                entity.m_20260_(player.m_6047_());
                entity.m_20282_(player.m_6069_());
                entity.m_6672_(player.m_7655_());
                entity.m_20124_(player.m_20089_());
                entity.m_8119_();
                // Tamable identities additionally receive the player's m_6047_() value through
                // m_21837_.
                if (entity instanceof TamableAnimal tamable){
                    tamable.m_21837_(player.m_6047_());
                }
                ((EntityAccessor)entity).dlib_callSetFlag(7, player.m_21255_());
                ((LivingEntityAccessor)entity).callUpdatingUsingItem();
                // Sync runs on every tick for each player with an identity, after the identity has
                // been updated.
                DLibAPI.sync((ServerPlayer) player);
            }

        }
    }
}
