/*
 * Sortable pending message that holds futures for its request and its response.
 */
package mqtt.future;

import datatypes.MqttFuture;

public interface MqttPendingMessage extends Comparable<MqttPendingMessage> {
	MqttFuture getRequestFuture();

	MqttFuture getResponseFuture();
}
