/*
 * Marker interface carrying a self-referential type parameter and no members.
 */
package mqtt.builder;

public interface SelfTyped<C extends SelfTyped<C>> {
}
