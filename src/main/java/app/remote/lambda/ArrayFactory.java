/*
 * Declares an empty final class with no fields or methods of its own.
 */
package app.remote.lambda;

public final class ArrayFactory {}
