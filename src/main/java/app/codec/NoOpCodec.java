/*
 * Member-less class whose instance CodecRegistry puts in its CodecSet's noOpCodec field.
 */
package app.codec;

public final class NoOpCodec {}
