// Stand-in for net.minecraft.world.entity.ai.attributes.Attribute (Minecraft 1.20.1): an attribute, its id and default value.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
    private final String descriptionId;
    private final double defaultValue;

    public Attribute(String descriptionId, double defaultValue) {
        this.descriptionId = descriptionId;
        this.defaultValue = defaultValue;
    }

    public double m_22082_() { return defaultValue; }
    public String m_22087_() { return descriptionId; }
}
