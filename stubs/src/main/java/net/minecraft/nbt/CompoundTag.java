// Stand-in for Minecraft's net.minecraft.nbt.CompoundTag: only what the mod and the stand-in game call.
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A map of named NBT values. Reading a missing key (or one of another type) gives 0, false, "" or
 * a new empty compound, as in Minecraft.
 */
public class CompoundTag implements Tag {
    /** Values: Byte, Short, Integer, Long, Float, Double, String or a Tag (a CompoundTag). */
    private final Map<String, Object> values = new LinkedHashMap<>();

    public CompoundTag() {}

    @Override
    public byte getId() {
        return TAG_COMPOUND;
    }

    public boolean isEmpty() {
        return values.isEmpty();
    }

    public boolean contains(String key) {
        return values.containsKey(key);
    }

    /** Whether the key holds a value of that type id; Tag.TAG_ANY_NUMERIC matches any number. */
    public boolean contains(String key, int type) {
        int id = getTagType(key);
        if (id == type) return true;
        return type == TAG_ANY_NUMERIC && id >= TAG_BYTE && id <= TAG_DOUBLE;
    }

    /** The type id of the value under the key, or 0 (TAG_END) when there is none. */
    public byte getTagType(String key) {
        Object v = values.get(key);
        if (v == null) return TAG_END;
        if (v instanceof Byte) return TAG_BYTE;
        if (v instanceof Short) return TAG_SHORT;
        if (v instanceof Integer) return TAG_INT;
        if (v instanceof Long) return TAG_LONG;
        if (v instanceof Float) return TAG_FLOAT;
        if (v instanceof Double) return TAG_DOUBLE;
        if (v instanceof String) return TAG_STRING;
        return ((Tag) v).getId();
    }

    public void putByte(String key, byte value) {
        values.put(key, value);
    }

    public void putInt(String key, int value) {
        values.put(key, value);
    }

    public void putLong(String key, long value) {
        values.put(key, value);
    }

    public void putString(String key, String value) {
        values.put(key, value);
    }

    /** Stored as a byte, 1 or 0, as in Minecraft. */
    public void putBoolean(String key, boolean value) {
        putByte(key, (byte) (value ? 1 : 0));
    }

    public Tag put(String key, Tag value) {
        values.put(key, value);
        return value;
    }

    private Number number(String key) {
        return contains(key, TAG_ANY_NUMERIC) ? (Number) values.get(key) : 0;
    }

    public byte getByte(String key) {
        return number(key).byteValue();
    }

    public int getInt(String key) {
        return number(key).intValue();
    }

    public long getLong(String key) {
        return number(key).longValue();
    }

    public boolean getBoolean(String key) {
        return getByte(key) != 0;
    }

    public String getString(String key) {
        return contains(key, TAG_STRING) ? (String) values.get(key) : "";
    }

    /** The stored compound itself (changes show in this tag), or a new empty one not stored. */
    public CompoundTag getCompound(String key) {
        return contains(key, TAG_COMPOUND) ? (CompoundTag) values.get(key) : new CompoundTag();
    }

    @Override
    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        for (Map.Entry<String, Object> e : values.entrySet()) {
            Object v = e.getValue();
            copy.values.put(e.getKey(), v instanceof Tag t ? t.copy() : v);
        }
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof CompoundTag other && values.equals(other.values));
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    /** SNBT with sorted keys, e.g. {ammo:30,isCocked:1b,name:"x"}. */
    @Override
    public String toString() {
        List<String> keys = new ArrayList<>(values.keySet());
        Collections.sort(keys);
        StringBuilder out = new StringBuilder("{");
        for (String key : keys) {
            if (out.length() > 1) out.append(',');
            out.append(key.matches("[A-Za-z0-9._+-]+") ? key : quote(key)).append(':');
            Object v = values.get(key);
            if (v instanceof Byte) out.append(v).append('b');
            else if (v instanceof Short) out.append(v).append('s');
            else if (v instanceof Long) out.append(v).append('L');
            else if (v instanceof Float) out.append(v).append('f');
            else if (v instanceof Double) out.append(v).append('d');
            else if (v instanceof String s) out.append(quote(s));
            else out.append(v);
        }
        return out.append('}').toString();
    }

    private static String quote(String s) {
        return '"' + s.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }
}
