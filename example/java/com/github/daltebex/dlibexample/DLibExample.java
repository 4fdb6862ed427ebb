/*
 * Builds three entity types as static fields and registers them in Forge's entity registry, under
 * this mod's id, when the mod is constructed. It also listens on the game event bus for two DLib
 * events: one binds animation names to the giant's AnimationState fields, the other fills the
 * giant's blocked-attacker list. Both attacker types share one class and one 0.6 by 1.95 size, so
 * they differ only by registry name, and the blocked list names the raider by that string.
 */
package com.github.daltebex.dlibexample;

import com.github.daltebex.dlib.animation.DlAnimation;
import com.github.daltebex.dlib.api.event.DEntityIncomingAttackEvent;
import com.github.daltebex.dlib.api.event.DEntityRegistryEvent;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * A small mod that depends on DLib: a form to take (the ember giant, large and fire-immune, with two animations)
 * and two mobs that attack, of which only the raider is kept from attacking a player in the giant's form.
 */
@Mod(DLibExample.MODID)
public class DLibExample {
    public static final String MODID = "dlibexample";
    public static final EntityType<EmberGiant> EMBER_GIANT = new EntityType<>(EmberGiant::new, EntityDimensions.m_20398_(1.4F, 2.9F), true);
    public static final EntityType<Attacker> RAIDER = new EntityType<>(Attacker::new, EntityDimensions.m_20398_(0.6F, 1.95F), false);
    public static final EntityType<Attacker> BRUTE = new EntityType<>(Attacker::new, EntityDimensions.m_20398_(0.6F, 1.95F), false);

    public DLibExample() {
        // Each name is MODID plus a path: the giant becomes dlibexample:ember_giant, the mod id
        // and path pair that ExampleMain passes to DLibAcessor.transform. The raider becomes
        // dlibexample:raider, the exact string the blocked list below adds.
        ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation(MODID, "ember_giant"), EMBER_GIANT);
        ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation(MODID, "raider"), RAIDER);
        ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation(MODID, "brute"), BRUTE);
    }

    public static class EmberGiant extends Mob {
        public final AnimationState roarState = new AnimationState();
        public final AnimationState stompState = new AnimationState();
        /**
         * Carried across saves under the tag key Anger by the two overrides below; ExampleMain
         * sets it to 5 and reads it back after a save, a load and a respawn.
         */
        private int anger;

        public EmberGiant(EntityType<? extends Mob> type, Level level) {
            super(type, level);
            // The max-health base is raised to 60 before health is set to 60, because setting
            // health clamps it to the current maximum and would otherwise stop at the default.
            this.m_21051_(Attributes.f_22276_).m_22100_(60.0D);
            this.m_21153_(60.0F);
        }

        public int getAnger() { return anger; }
        public void setAnger(int anger) { this.anger = anger; }

        @Override
        public void m_7380_(CompoundTag tag) {
            super.m_7380_(tag);
            tag.m_128405_("Anger", anger);
        }

        @Override
        public void m_7378_(CompoundTag tag) {
            super.m_7378_(tag);
            // getInt gives 0 for a missing key, so a tag saved without Anger loads a giant with
            // anger 0.
            this.anger = tag.m_128451_("Anger");
        }
    }

    public static class Attacker extends Mob {
        public Attacker(EntityType<? extends Mob> type, Level level) {
            super(type, level);
        }
    }

    @Mod.EventBusSubscriber(modid = MODID)
    public static class Events {
        @SubscribeEvent
        public static void onRegisterAnimations(DEntityRegistryEvent event) {
            // The lambda gets the giant and its animation holder; "roar" and "stomp" are the names
            // that DLibAcessor.startAnimation is later given, each tied to the giant's own
            // AnimationState.
            event.register(EMBER_GIANT, (giant, animation) -> {
                animation.addAnimation("roar", new DlAnimation.DlAnimationInfo(1.0F, giant.roarState));
                animation.addAnimation("stomp", new DlAnimation.DlAnimationInfo(0.5F, giant.stompState));
            });
        }

        @SubscribeEvent
        public static void onRegisterBlockedAttackers(DEntityIncomingAttackEvent event) {
            // Only the raider's id is added, so brutes keep attacking the giant's form; LoaderTest
            // checks that the giant's set is exactly this one entry.
            event.register(EMBER_GIANT, blocked -> blocked.add(MODID + ":raider"));
        }
    }
}
