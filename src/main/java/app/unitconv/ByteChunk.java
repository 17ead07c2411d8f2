/*
 * Pairs an int code with a byte array payload.
 */
package app.unitconv;

public final class ByteChunk {
    public final int code;
    public final byte[] payload;

    public ByteChunk(int code, byte[] payload) {
        this.code = code;
        this.payload = payload;
    }
}
