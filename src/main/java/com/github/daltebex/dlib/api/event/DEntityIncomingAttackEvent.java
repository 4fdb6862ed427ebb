/*
 * Mod-bus event that lets listeners register, per transform entity type, a consumer that adds
 * entries to a set of strings. register passes each call unchanged to the RegisterFunction
 * supplied at construction.
 */
package com.github.daltebex.dlib.api.event;

import java.util.Set;
import java.util.function.Consumer;

import lombok.RequiredArgsConstructor;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.event.IModBusEvent;

@RequiredArgsConstructor
public class DEntityIncomingAttackEvent extends Event implements IModBusEvent {

    /**
     * Set through the Lombok-generated constructor, so whoever posts the event decides where
     * registrations are stored.
     */
    private final RegisterFunction registrar;

    @SuppressWarnings("unused")
    public <T extends LivingEntity> void register(
            EntityType<T> transformType,
            Consumer<Set<String>> consumer
    ) {
        registrar.register(transformType, consumer);
    }

    @FunctionalInterface
    public interface RegisterFunction {
        <T extends LivingEntity> void register(
                EntityType<T> transformType,
                Consumer<Set<String>> consumer
        );
    }
}
