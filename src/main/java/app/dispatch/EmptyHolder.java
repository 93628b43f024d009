/*
 * Declares a final class with no fields, constructors or methods.
 */
package app.dispatch;

public final class EmptyHolder {}
