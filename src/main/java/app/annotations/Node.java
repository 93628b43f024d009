/*
 * Empty marker interface that declares no methods for implementers to provide.
 */
package app.annotations;

public interface Node {
}
