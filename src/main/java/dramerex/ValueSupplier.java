/*
 * Declares one no-argument method that returns an Object, so callers can ask for a value without
 * passing anything.
 */
package dramerex;

public interface ValueSupplier {
  Object get();
}
