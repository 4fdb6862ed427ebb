/*
 * Cancels mob attacks on transformed server players when the attacker's type is blocked for the
 * player's current transform type. Consumers are stored per transform type through register. On
 * each LivingAttackEvent, getBlocked runs every consumer for that type into a fresh set of
 * attacker registry names. A match clears the attacker's target via m_6710_(null) and cancels the
 * event.
 */
package com.github.daltebex.dlib.core.api.event;

import com.github.daltebex.dlib.api.DLibAcessor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber
public class DEntityIncomingAttackEventHandler {

    /**
     * Each register call appends to the list for its type, so registering the same consumer twice
     * stores it twice.
     */
    private static final Map<EntityType<?>, List<Consumer<Set<String>>>> BLOCKED_REGISTRY = new HashMap<>();

    @SubscribeEvent
    public static void onIncomingAttack(LivingAttackEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        if (player.m_9236_().f_46443_) return;
        if (!DLibAcessor.isTransformed(player)) return;
        // Only attacks whose source m_7639_ result is a Mob go on; any other attack proceeds
        // unchanged.
        if (!(event.getSource().m_7639_() instanceof Mob attacker)) return;

        // getCurrentEntity cannot be null here because isTransformed passed above.
        EntityType<?> transformType = DLibAcessor.getCurrentEntity(player).m_6095_();

        ResourceLocation attackerKey = ForgeRegistries.ENTITY_TYPES.getKey(attacker.m_6095_());
        if (attackerKey == null) return;

        // The set is rebuilt on every attack. For example, two consumers adding "minecraft:zombie"
        // and "minecraft:skeleton" give a two-entry set.
        Set<String> blocked = getBlocked(transformType);

        // Names are compared as full registry key strings, so entries need the namespace, for
        // example "minecraft:zombie" rather than "zombie".
        if (blocked.contains(attackerKey.toString())) {
            attacker.m_6710_(null);
            event.setCanceled(true);
        }
    }

    public static Set<String> getBlocked(EntityType<?> transformType) {
        Set<String> blocked = new HashSet<>();
        List<Consumer<Set<String>>> consumers = BLOCKED_REGISTRY.get(transformType);
        // A transform type with no registrations yields an empty set, so nothing is blocked.
        if (consumers != null) consumers.forEach(c -> c.accept(blocked));
        return blocked;
    }

    public static <T extends LivingEntity> void register(
            EntityType<T> transformType,
            Consumer<Set<String>> consumer
    ) {
        // computeIfAbsent creates the list on the first registration for a type, and later calls
        // append to it.
        BLOCKED_REGISTRY.computeIfAbsent(transformType, t -> new ArrayList<>())
                .add(consumer);
    }
}
