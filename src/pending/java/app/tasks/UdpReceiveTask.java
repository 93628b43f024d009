/*
 * Runs either a Wi-Fi refresh of the connection manager or a blocking loop that reads SSDP
 * datagrams into the receiver queue. The kind chosen at construction decides which one runs.
 */
package app.tasks;

import java.net.DatagramPacket;
import java.net.DatagramSocket;

import app.net.SsdpResponse;
import app.net.SsdpSocket;
import app.net.UdpReceiverQueue;

public final class UdpReceiveTask implements Runnable {

    public final int kind;

    public UdpReceiveTask(int i) {
        this.kind = i;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ConnectionManager connectionManager = ConnectionManager.INSTANCE;
                connectionManager.getClass();
                // The Wi-Fi state is updated before the refresh so that the refresh sees the
                // current network.
                ConnectionManager.updateWifiState();
                ConnectionManager.refresh(connectionManager);
                return;
            default:
                // Keeps receiving packets until the current socket is cleared
                while (true) {
                    // The current socket is read again on each pass, so clearing it from another
                    // thread ends the loop after the next receive returns.
                    SsdpSocket ssdpSocket = UdpReceiverQueue.currentSocket;
                    if (ssdpSocket != null) {
                        try {
                            UdpReceiverQueue udpReceiverQueue = UdpReceiverQueue.INSTANCE;
                            Object charset = SsdpResponse.asciiCharset;
                            // Each datagram gets a fresh 1024-byte buffer, so a queued response
                            // never shares a buffer with the next receive, and longer datagrams
                            // are cut to 1024 bytes.
                            byte[] bArr = new byte[1024];
                            DatagramPacket packet = new DatagramPacket(bArr, 1024);
                            DatagramSocket datagramSocket = ssdpSocket.multicastSocket;
                            // The task also ends when the socket has no multicast socket, rather
                            // than waiting for the current socket to be cleared.
                            if (datagramSocket == null) return;
                            datagramSocket.receive(packet);
                            UdpReceiverQueue.enqueue(new SsdpResponse(packet));
                        } catch (Exception unused) {
                        }
                    } else {
                        return;
                    }
                }
        }
    }
}
