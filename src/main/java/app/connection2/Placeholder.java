/*
 * Declares an empty final class with no fields or methods.
 */
package app.connection2;

public final class Placeholder {}
