// Stand-in for net.minecraft.world.entity.ai.attributes.AttributeInstance (Minecraft 1.20.1): an entity's value of an attribute.
package net.minecraft.world.entity.ai.attributes;

public class AttributeInstance {
    private double baseValue;

    public AttributeInstance(Attribute attribute) { this.baseValue = attribute.m_22082_(); }

    public void m_22100_(double value) { this.baseValue = value; }
    /**
     * No modifiers apply here, while Minecraft adds them to the base.
     */
    public double m_22135_() { return baseValue; }
}
