/*
 * Runs the scanner's receive loop on whatever thread executes this task, passing in a
 * MulticastReceiver built around the same scanner.
 */
package iot.discovery;

public final class MulticastReceiveTask implements Runnable {
    public final SsdpScanner client;

    public MulticastReceiveTask(SsdpScanner client) {
        this.client = client;
    }

    @Override
    public final void run() {
        client.receiveLoop(new MulticastReceiver(client));
    }
}
