/*
 * Empty final class with no members, fields or behavior.
 */
package app.factory;

public final class FactoryMarker {}
