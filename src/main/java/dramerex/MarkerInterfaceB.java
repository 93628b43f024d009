/*
 * Declares an empty marker interface with no methods, so a class takes part only by implementing
 * it.
 */
package dramerex;

public interface MarkerInterfaceB {}
