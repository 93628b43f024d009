/*
 * Empty final class with no members, fields or behavior.
 */
package app.inject.marker;

public final class Marker {}
