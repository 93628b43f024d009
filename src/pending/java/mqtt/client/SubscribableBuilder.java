/*
 * Combines Subscribable with the self-typed marker and adds no members of its own.
 */
package mqtt.client;

import mqtt.builder.SelfTyped;

public interface SubscribableBuilder extends Subscribable, SelfTyped<SubscribableBuilder> {

}
