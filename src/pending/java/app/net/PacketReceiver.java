package app.net;

import java.net.DatagramPacket;
import java.net.DatagramSocket;

/**
 * Reads UDP datagrams from the current socket in a loop and hands each one, wrapped in an
 * {@link SsdpResponse}, to {@link UdpReceiverQueue}. Stops once there is no current socket or
 * its unicast socket has been closed.
 */
public final class PacketReceiver implements Runnable {

    /**
     * Receive truncates any datagram longer than this to its first 1024 bytes.
     */
    private static final int BUFFER_SIZE = 1024;

    @Override
    public void run() {
        while (true) {
            // The shared socket is read again on every pass, so clearing it ends the thread once a
            // blocking receive returns.
            SsdpSocket activeSocket = UdpReceiverQueue.currentSocket;
            if (activeSocket == null) return;
            try {
                UdpReceiverQueue queue = UdpReceiverQueue.instance;
                Object responseLock = SsdpResponse.lock;
                // Allocate a fresh buffer for each packet so old content is never re-read
                byte[] buffer = new byte[BUFFER_SIZE];
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);

                // Block until a datagram arrives on the unicast socket
                DatagramSocket datagramSocket = activeSocket.unicastSocket;
                if (datagramSocket == null) return;
                datagramSocket.receive(packet);

                // Parse the datagram into a structured SSDP response object
                SsdpResponse response = new SsdpResponse(packet);
                // Any exception, such as one from a closed socket, is swallowed and the loop
                // retries.
                UdpReceiverQueue.enqueue(response);
            } catch (Exception ignored) {
                // Errors are ignored; keep looping
            }
        }
    }
}
