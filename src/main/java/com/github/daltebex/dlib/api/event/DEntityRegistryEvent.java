/*
 * Mod-bus event through which listeners pair an entity type with a BiConsumer that takes an entity
 * of that type and a DlAnimation. register passes each pair straight to the RegisterFunction given
 * at construction.
 */
package com.github.daltebex.dlib.api.event;

import com.github.daltebex.dlib.animation.DlAnimation;

import java.util.function.BiConsumer;

import lombok.RequiredArgsConstructor;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.event.IModBusEvent;

@RequiredArgsConstructor
public class DEntityRegistryEvent extends Event implements IModBusEvent {

    private final RegisterFunction registrar;

    @SuppressWarnings("unused")
    public <T extends LivingEntity> void register(
            EntityType<T> type,
            BiConsumer<T, DlAnimation> animation
    ) {
        registrar.register(type, animation);
    }

    /**
     * The method-level type parameter T ties the BiConsumer's first argument to the EntityType's
     * own entity class, so callbacks are typed against that class.
     */
    @FunctionalInterface
    public interface RegisterFunction {
        <T extends LivingEntity> void register(
                EntityType<T> type,
                BiConsumer<T, DlAnimation> animation
        );
    }
}
