// Stand-in for Minecraft's net.minecraft.network.syncher.SynchedEntityData: only what the mod and the stand-in game call.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.Entity;

/**
 * An entity's synced values. Ids are given per class with defineId (a subclass's ids follow its
 * superclass's), and each entity defines its values once with define.
 */
public class SynchedEntityData {
    private static final Map<Class<?>, Integer> LAST_ID_BY_CLASS = new HashMap<>();
    private static final int MAX_ID = 254;

    private final Entity entity;
    private final Map<Integer, Object> values = new HashMap<>();
    private boolean dirty;

    public SynchedEntityData(Entity entity) {
        this.entity = entity;
    }

    public static <T> EntityDataAccessor<T> defineId(Class<? extends Entity> clazz, EntityDataSerializer<T> serializer) {
        synchronized (LAST_ID_BY_CLASS) {
            int id = 0;
            for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
                Integer last = LAST_ID_BY_CLASS.get(c);
                if (last != null) {
                    id = last + 1;
                    break;
                }
            }
            if (id > MAX_ID) {
                throw new IllegalArgumentException("Data value id is too big with " + id + "! (Max is " + MAX_ID + ")");
            }
            LAST_ID_BY_CLASS.put(clazz, id);
            return serializer.createAccessor(id);
        }
    }

    public <T> void define(EntityDataAccessor<T> accessor, T value) {
        int id = accessor.id();
        if (values.containsKey(id)) {
            throw new IllegalArgumentException("Duplicate id value for " + id + " in " + entity.getClass().getSimpleName());
        }
        values.put(id, value);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(EntityDataAccessor<T> accessor) {
        if (!values.containsKey(accessor.id())) {
            throw new IllegalArgumentException("Unknown data id " + accessor.id() + " in " + entity.getClass().getSimpleName());
        }
        return (T) values.get(accessor.id());
    }

    public <T> void set(EntityDataAccessor<T> accessor, T value) {
        T old = get(accessor);
        // Unlike Minecraft, this stub does not call the entity's onSyncedDataUpdated on a change.
        // Nothing here reads dirty or collects changed values for sending.
        if (!java.util.Objects.equals(old, value)) {
            values.put(accessor.id(), accessor.serializer().copy(value));
            dirty = true;
        }
    }
}
