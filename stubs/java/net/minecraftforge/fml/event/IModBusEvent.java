// Stand-in for net.minecraftforge.fml.event.IModBusEvent (Forge 47): marks events of a mod's own bus.
package net.minecraftforge.fml.event;

public interface IModBusEvent { }
