/*
 * Final implementation of Marker that adds no fields or methods.
 */
package dramerex;

public final class EmptyMarker implements Marker {
}
