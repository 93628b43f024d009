/*
 * Extends Visitor and adds no methods, so implementers need only Visitor's members.
 */
package dramerex;

public interface MarkerSubInterface extends Visitor {
}
