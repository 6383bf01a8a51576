// Stand-in for Minecraft's net.minecraft.network.FriendlyByteBuf: only what the mod and the stand-in game call.
package net.minecraft.network;

import java.nio.ByteBuffer;
import java.util.function.Function;

/**
 * A buffer of bytes written and read in order. The stand-in's payloads are handed over in memory,
 * as on a singleplayer connection, so buffers only serve payloads that read and write themselves.
 */
public class FriendlyByteBuf {
    private ByteBuffer buffer = ByteBuffer.allocate(64);
    private int readIndex = 0;

    /** Stand-in only: an empty buffer (the real one wraps a netty ByteBuf). */
    public FriendlyByteBuf() {}

    /** Builds a value from a buffer, e.g. a payload's constructor taking a FriendlyByteBuf. */
    @FunctionalInterface
    public interface Reader<T> extends Function<FriendlyByteBuf, T> {}

    private void ensure(int bytes) {
        if (buffer.remaining() < bytes) {
            ByteBuffer bigger = ByteBuffer.allocate(Math.max(buffer.capacity() * 2, buffer.position() + bytes));
            buffer.flip();
            bigger.put(buffer);
            buffer = bigger;
        }
    }

    public FriendlyByteBuf writeFloat(float value) {
        ensure(4);
        buffer.putFloat(value);
        return this;
    }

    public float readFloat() {
        float v = buffer.getFloat(readIndex);
        readIndex += 4;
        return v;
    }
}
