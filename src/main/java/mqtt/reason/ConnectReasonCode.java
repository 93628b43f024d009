/*
 * Connect outcomes: three success levels by maximum QoS, plus one failure.
 */
package mqtt.reason;

public enum ConnectReasonCode {

	SUCCESS_MAXIMUM_QOS_0,
	SUCCESS_MAXIMUM_QOS_1,
	SUCCESS_MAXIMUM_QOS_2,
	FAILURE
}
