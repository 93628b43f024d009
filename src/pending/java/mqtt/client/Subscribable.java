/*
 * Sources that register a Consumer and return a subscription; Subscriber extends this contract
 * unchanged.
 */
package mqtt.client;

import java.util.function.Consumer;

import responses.MqttResponse;

public interface Subscribable {

	MqttResponse.Subscription subscribe(Consumer consumer);

	public interface Subscriber extends Subscribable {
	}

}
