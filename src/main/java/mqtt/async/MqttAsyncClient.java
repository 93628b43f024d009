/*
 * Declares an MQTT client with future-returning connect, subscribe, publish and disconnect calls,
 * direct variants, and method and state getters.
 */
package mqtt.async;

import java.util.concurrent.CompletableFuture;

import mqtt.qos.MqttSortableValue;

public interface MqttAsyncClient {
	CompletableFuture connectAsync();
	CompletableFuture subscribeAsync();
	CompletableFuture publishAsync();
	CompletableFuture disconnectAsync();

	void connect();
	void subscribe();
	void unsubscribe();
	void disconnect();


	MqttSortableValue getMethod();
	int getState();
}
