// Stand-in for Minecraft's net.minecraft.network.syncher.EntityDataSerializers: only what the mod and the stand-in game call.
package net.minecraft.network.syncher;

/** The serializers of the value kinds the stand-in's entities sync. */
public class EntityDataSerializers {
    public static final EntityDataSerializer<Byte> BYTE = new EntityDataSerializer<>() {};
    public static final EntityDataSerializer<Float> FLOAT = new EntityDataSerializer<>() {};
    public static final EntityDataSerializer<Boolean> BOOLEAN = new EntityDataSerializer<>() {};
}
