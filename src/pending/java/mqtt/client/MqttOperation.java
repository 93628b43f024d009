/*
 * Operation spec that pairs a request state with the response belonging to it.
 */
package mqtt.client;

import messages.MqttOperationSpec;
import requests.MqttRequest;
import responses.MqttResponse;

public interface MqttOperation extends MqttOperationSpec<MqttOperation> {
    MqttRequest.RequestState getRequest();
    MqttResponse getResponse();
}
