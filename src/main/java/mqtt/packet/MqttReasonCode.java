/*
 * Reason codes expose an int, and any value from 0x80 upward counts as an error.
 */
package mqtt.packet;

public interface MqttReasonCode {
	default boolean isError() {
			return getCode() >= 0x80;
		}

	int getCode();
}
