/*
 * Identity codec for strings: decode returns the raw text, and write casts the value back to
 * String.
 */
package app.codec;

public final class StringCodec implements Codec {
  @Override
  public final Object decode(String raw) throws Exception {
    return raw;
  }

  @Override
  public final String write(Object value) throws Exception {
    return (String) value;
  }
}
