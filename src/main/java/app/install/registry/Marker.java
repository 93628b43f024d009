package app.install.registry;

/**
 * To signal that an interface/class is a marker for a specified use.
 */
public interface Marker {
}
