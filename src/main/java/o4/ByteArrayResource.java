package o4;

import g4.j_2;

import java.util.Objects;

/**
 * Wraps a byte array as a resource whose size is the array length.
 */
public class ByteArrayResource implements j_2<byte[]> {
    public final byte[] data;

    public ByteArrayResource(byte[] data) {
        // Rejects null at once, so data is never null afterwards.
        Objects.requireNonNull(data, "Argument must not be null");
        this.data = data;
    }

    @Override
    public int a() {
        return this.data.length;
    }

    @Override
    public Class<byte[]> b() {
        return byte[].class;
    }

    @Override
    public Object get() {
        return this.data;
    }

    /**
     * Does nothing; the array lives until this object is unreferenced.
     */
    @Override
    public void recycle() {
    }
}
