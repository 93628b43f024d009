/*
 * Marker for values that compare against one another and so can be sorted.
 */
package mqtt.qos;

public interface MqttSortableValue extends Comparable<MqttSortableValue> {
}
