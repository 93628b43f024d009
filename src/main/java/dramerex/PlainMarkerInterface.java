/*
 * Interface with no members and no supertype, so implementing it adds no obligations.
 */
package dramerex;

public interface PlainMarkerInterface {
}
