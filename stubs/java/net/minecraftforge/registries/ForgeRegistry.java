// Stand-in for net.minecraftforge.registries.ForgeRegistry (Forge 47): ids to values and back.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

public class ForgeRegistry<V> {
    private final Map<ResourceLocation, V> byKey = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> keys = new HashMap<>();

    public void register(ResourceLocation key, V value) {
        if (byKey.containsKey(key)) throw new IllegalArgumentException("Duplicate registration " + key);
        byKey.put(key, value);
        keys.put(value, key);
    }

    /**
     * Unknown keys give null here; Forge returns the registry's default value if it has one.
     */
    @Nullable public V getValue(ResourceLocation key) { return byKey.get(key); }
    @Nullable public ResourceLocation getKey(V value) { return keys.get(value); }
    public Collection<V> getValues() { return byKey.values(); }
}
