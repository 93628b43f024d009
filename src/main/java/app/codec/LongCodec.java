/*
 * Codec for Long: decode parses text with Long.valueOf, throwing NumberFormatException on bad
 * input, and write uses toString.
 */
package app.codec;

public final class LongCodec implements Codec {
  @Override
  public final Object decode(String raw) throws Exception {
    return Long.valueOf(raw);
  }

  @Override
  public final String write(Object value) throws Exception {
    return ((Long) value).toString();
  }
}
