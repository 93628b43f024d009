/*
 * Member-less class whose instance CodecRegistry stores in its CodecSet's emptyCodec field.
 */
package app.codec;

public final class EmptyCodec {}
