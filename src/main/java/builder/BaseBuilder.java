/*
 * Self-bounded builder type whose single method, copy, returns a raw BaseBuilder.
 */
package builder;

public interface BaseBuilder<C extends BaseBuilder<C>> {
  BaseBuilder copy();
}
