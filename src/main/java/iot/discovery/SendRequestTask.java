/*
 * Sends one payload string through the scanner's socket, but only while the scanner is running and
 * a socket is present; otherwise it does nothing.
 */
package iot.discovery;

import app.net.SsdpSocket;
import app.ui4.Logger2;

public final class SendRequestTask implements Runnable {

    public final SsdpScanner client;
    public final String payload;
    public final int reportErrors;

    public SendRequestTask(SsdpScanner client, String payload, int reportErrors) {
        this.client = client; this.payload = payload; this.reportErrors = reportErrors;
    }

    @Override
    public final void run() {
        SsdpScanner client = this.client;
        if (!client.running.get()) return;
        try {
            SsdpSocket socket = client.socket;
            if (socket != null) {
                String payload = this.payload;
                socket.sendData(payload);
            }
        } catch (Exception e) {
            // A send failure is logged as a warning with its message only when reportErrors is 0;
            // any other value drops the error without logging.
            int reportErrors = this.reportErrors;

            if (reportErrors == 0) {
                Logger2 logger = Logger2.INSTANCE.getInstance();
                // Concatenating with the empty string turns a null message into the text null
                // instead of failing.
                String msg = "" + e.getMessage();
                logger.getClass();
                Logger2.INSTANCE.logWarning("", msg);
            }
        }
    }
}
