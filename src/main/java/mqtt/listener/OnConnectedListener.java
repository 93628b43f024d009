/*
 * Single-method callback, usable as a lambda, invoked with no arguments on connection.
 */
package mqtt.listener;

@FunctionalInterface
public interface OnConnectedListener {
    void onConnected();
}
