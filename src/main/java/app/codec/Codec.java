/*
 * Two-way conversion between a value and its string form, where either direction may throw.
 */
package app.codec;

public interface Codec<T> {
  T decode(String raw) throws Exception;

  String write(T value) throws Exception;
}
