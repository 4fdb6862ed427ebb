// Stand-in for net.minecraft.nbt.CompoundTag (Minecraft 1.20.1): named, typed values (byte/boolean, int, float, double,
// string, compound), written and read with their NBT type ids.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag implements Tag {
    private final Map<String, Object> tags = new LinkedHashMap<>();

    public void m_128365_(String key, Tag tag) { tags.put(key, tag); }
    public void m_128359_(String key, String value) { tags.put(key, value); }
    public void m_128405_(String key, int value) { tags.put(key, value); }
    public void m_128350_(String key, float value) { tags.put(key, value); }
    public void m_128347_(String key, double value) { tags.put(key, value); }
    public void m_128379_(String key, boolean value) { tags.put(key, (byte) (value ? 1 : 0)); }

    public boolean m_128441_(String key) { return tags.containsKey(key); }
    public String m_128461_(String key) { return tags.get(key) instanceof String s ? s : ""; }
    /**
     * Only a value stored as that exact type is returned in this stub, unlike Minecraft, which
     * converts any numeric tag, so an int read back from a stored float gives 0 here.
     */
    public int m_128451_(String key) { return tags.get(key) instanceof Integer i ? i : 0; }
    public float m_128457_(String key) { return tags.get(key) instanceof Float f ? f : 0.0F; }
    public double m_128459_(String key) { return tags.get(key) instanceof Double d ? d : 0.0D; }
    public boolean m_128471_(String key) { return tags.get(key) instanceof Byte b && b != 0; }
    public CompoundTag m_128469_(String key) { return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }

    public void write(DataOutput out) throws IOException {
        for (Map.Entry<String, Object> entry : tags.entrySet()) {
            Object value = entry.getValue();
            int id = value instanceof Byte ? 1 : value instanceof Integer ? 3 : value instanceof Float ? 5 : value instanceof Double ? 6 : value instanceof String ? 8 : 10;
            out.writeByte(id);
            out.writeUTF(entry.getKey());
            switch (id) {
                case 1 -> out.writeByte((Byte) value);
                case 3 -> out.writeInt((Integer) value);
                case 5 -> out.writeFloat((Float) value);
                case 6 -> out.writeDouble((Double) value);
                case 8 -> out.writeUTF((String) value);
                default -> ((CompoundTag) value).write(out);
            }
        }
        out.writeByte(0);
    }

    public static CompoundTag read(DataInput in) throws IOException {
        CompoundTag tag = new CompoundTag();
        for (int id = in.readByte(); id != 0; id = in.readByte()) {
            String key = in.readUTF();
            Object value = switch (id) {
                case 1 -> (Object) in.readByte();
                case 3 -> (Object) in.readInt();
                case 5 -> (Object) in.readFloat();
                case 6 -> (Object) in.readDouble();
                case 8 -> in.readUTF();
                // Any id other than 1, 3, 5, 6 or 8 is read as a compound in this stub, unlike
                // Minecraft, which reads short, long, list and array tags by their own ids.
                default -> read(in);
            };
            tag.tags.put(key, value);
        }
        return tag;
    }

    @Override
    public boolean equals(Object o) { return o instanceof CompoundTag other && tags.equals(other.tags); }

    @Override
    public int hashCode() { return tags.hashCode(); }

    /**
     * This stub prints a Java map such as {a=1}, unlike Minecraft, which prints the tag in SNBT
     * form.
     */
    @Override
    public String toString() { return tags.toString(); }
}
