/*
 * Builds one SsdpDiscoveredDevice from the captured address fields and the description hints, then
 * reports it through the scanner's callback. Running it first removes the key from the scanner's
 * seenKeys, so the same key can be reported again later. The running flag is checked before the
 * record is built and again before the callback.
 */
package iot.discovery;

import java.util.concurrent.atomic.AtomicBoolean;

public final class MulticastSendTask implements Runnable {
    public final SsdpScanner client;
    public final String key;
    public final String name;
    public final String type;
    public final int port;
    public final String host;
    public final String location;
    public final String address ;
    public final String group;
    public final SsdpDescriptionHints info;

    public MulticastSendTask(SsdpScanner client, String key, String name, String type, int port, String host, String location, String address, String group, SsdpDescriptionHints info) {
        this.client = client; this.key = key; this.name = name; this.type = type; this.port = port; this.host = host; this.location = location; this.address = address; this.group = group; this.info = info;
    }

    @Override
    public final void run() {
        SsdpScanner client = this.client;
        // Removal happens even when the scanner has stopped, so the early return never leaves this
        // key behind.
        client.seenKeys.remove(key);

        AtomicBoolean running = client.running;
        if (!running.get()) return;

        SsdpDiscoveredDevice discovered = new SsdpDiscoveredDevice(
                this.key,
                this.name,
                this.type,
                this.port,
                this.host,
                this.location,
                this.info.getFriendlyName(),
                this.address,
                this.group,
                this.info.getManufacturer(),
                this.info.getModelName(),
                this.info.getModelNumber(),
                this.info.getSecProductCap(),
                this.info.getLocationXML()
        );

        // Checked again because the flag can change while the record is built; a null callback
        // means nothing is reported.
        if (running.get()) {
            if (client.callback != null) client.callback.invoke(discovered);
        }
    }
}
