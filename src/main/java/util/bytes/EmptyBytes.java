package util.bytes;

/**
 * A zero-length array has no elements to write, so one instance serves every caller.
 */
public final class EmptyBytes {
    /**
     * A shared empty byte array.
     * The user is expected to <b>never (!)</b> modify this array.
     */
    public static final byte[] EMPTY=new byte[0];
}
