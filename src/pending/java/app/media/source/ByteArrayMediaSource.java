/*
 * Byte-array media source whose getBytes returns ByteDecoder's output for a fixed literal.
 */
package app.media.source;

public final class ByteArrayMediaSource extends ByteArraySourceBase {
    public ByteArrayMediaSource(byte[] source) {
        super(source);
    }

    @Override
    public final byte[] getBytes() {
        return ByteDecoder.decode("");
    }
}
