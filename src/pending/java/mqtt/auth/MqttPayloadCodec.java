/*
 * Codec that turns auth data bytes into a request state and exposes a typed value.
 */
package mqtt.auth;

import requests.MqttRequest;

public interface MqttPayloadCodec<P> {

	MqttRequest.RequestState encode(byte[] authData);

	P getValue();
}
