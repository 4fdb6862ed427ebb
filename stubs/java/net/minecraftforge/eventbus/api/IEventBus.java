// Stand-in for net.minecraftforge.eventbus.api.IEventBus (Forge 47): registers @SubscribeEvent listeners and posts events.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public interface IEventBus {
    /** Registers the static @SubscribeEvent methods of a class, or the instance ones of an object. */
    void register(Object target);

    /** Calls each listener whose parameter takes the event, until one cancels it; returns whether it was cancelled. */
    boolean post(Event event);

    static IEventBus create() {
        record Listener(Class<?> type, Method method, Object owner) { }
        List<Listener> listeners = new CopyOnWriteArrayList<>();
        return new IEventBus() {
            @Override
            public void register(Object target) {
                boolean isClass = target instanceof Class;
                for (Method m : (isClass ? (Class<?>) target : target.getClass()).getMethods()) {
                    if (m.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(m.getModifiers()) == isClass && m.getParameterCount() == 1) {
                        listeners.add(new Listener(m.getParameterTypes()[0], m, isClass ? null : target));
                    }
                }
            }

            @Override
            public boolean post(Event event) {
                // Listeners run in register order, while Forge sorts them by priority.
                for (Listener listener : listeners) {
                    // Forge still calls listeners that are marked to receive cancelled events.
                    if (event.isCanceled()) break;
                    if (!listener.type().isInstance(event)) continue;
                    try {
                        listener.method().invoke(listener.owner(), event);
                    } catch (InvocationTargetException e) {
                        throw e.getCause() instanceof RuntimeException r ? r : new RuntimeException(e.getCause());
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
                return event.isCanceled();
            }
        };
    }
}
