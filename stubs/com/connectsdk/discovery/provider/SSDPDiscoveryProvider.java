// Stand-in for the Connect SDK's SSDPDiscoveryProvider: sends SSDP M-SEARCH for the registered search
// targets, reads each answer's UPnP description (friendlyName, manufacturer, model, UDN) and reports the
// services found; services not heard again for a while are reported lost. The search address and port come
// from the system properties "ssdp.address" and "ssdp.port" (default the SSDP group, 1900), so runs can keep
// to this machine.
package com.connectsdk.discovery.provider;

import android.content.Context;

import com.connectsdk.discovery.DiscoveryFilter;
import com.connectsdk.discovery.DiscoveryProvider;
import com.connectsdk.discovery.DiscoveryProviderListener;
import com.connectsdk.service.config.ServiceDescription;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SSDPDiscoveryProvider implements DiscoveryProvider {
    static final int SSDP_PORT = 1900;
    static final long RESCAN_MS = 10_000;
    static final long LOST_AFTER_MS = 60_000;

    private final List<DiscoveryProviderListener> listeners = new CopyOnWriteArrayList<>();
    private final List<DiscoveryFilter> filters = new CopyOnWriteArrayList<>();
    private final Map<String, ServiceDescription> found = new ConcurrentHashMap<>();
    private volatile Thread thread;
    private volatile DatagramSocket socket;

    public SSDPDiscoveryProvider() {
    }

    public SSDPDiscoveryProvider(Context context) {
    }

    @Override
    public synchronized void start() {
        if (thread != null) return;
        Thread t = new Thread(this::run, "SSDPDiscoveryProvider");
        t.setDaemon(true);
        thread = t;
        t.start();
    }

    @Override
    public synchronized void stop() {
        Thread t = thread;
        thread = null;
        DatagramSocket s = socket;
        if (s != null) s.close();
        if (t != null) t.interrupt();
    }

    @Override
    public void addListener(DiscoveryProviderListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(DiscoveryProviderListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void addDeviceFilter(DiscoveryFilter filter) {
        for (DiscoveryFilter f : filters) if (f.getServiceId().equals(filter.getServiceId())) return;
        filters.add(filter);
    }

    @Override
    public boolean isEmpty() {
        return filters.isEmpty();
    }

    private void run() {
        try (DatagramSocket s = new DatagramSocket()) {
            socket = s;
            s.setSoTimeout(1000);
            InetAddress group = InetAddress.getByName(System.getProperty("ssdp.address", "239.255.255.250"));
            long nextSearch = 0;
            byte[] buffer = new byte[4096];
            while (thread == Thread.currentThread()) {
                long now = System.currentTimeMillis();
                if (now >= nextSearch) {
                    List<String> targets = new ArrayList<>();
                    for (DiscoveryFilter f : filters) if (!targets.contains(f.getServiceFilter())) targets.add(f.getServiceFilter());
                    for (String target : targets) {
                        byte[] msg = ("M-SEARCH * HTTP/1.1\r\nHOST: 239.255.255.250:1900\r\nMAN: \"ssdp:discover\"\r\nMX: 2\r\nST: "
                                + target + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII);
                        s.send(new DatagramPacket(msg, msg.length, group, Integer.getInteger("ssdp.port", SSDP_PORT)));
                    }
                    expire(now);
                    nextSearch = now + RESCAN_MS;
                }
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                try {
                    s.receive(packet);
                } catch (SocketTimeoutException e) {
                    continue;
                }
                handleResponse(new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8),
                        packet.getAddress().getHostAddress());
            }
        } catch (Exception e) {
            // socket closed by stop(), or no network
        } finally {
            socket = null;
        }
    }

    private void expire(long now) {
        for (ServiceDescription d : new ArrayList<>(found.values())) {
            if (now - d.getLastDetection() > LOST_AFTER_MS) {
                found.remove(d.getUUID() + d.getServiceID());
                for (DiscoveryProviderListener l : listeners) l.onServiceRemoved(this, d);
            }
        }
    }

    static Map<String, String> headers(String response) {
        Map<String, String> headers = new ConcurrentHashMap<>();
        String[] lines = response.split("\r?\n");
        for (int i = 1; i < lines.length; i++) {
            int colon = lines[i].indexOf(':');
            if (colon > 0) headers.put(lines[i].substring(0, colon).trim().toUpperCase(Locale.US), lines[i].substring(colon + 1).trim());
        }
        return headers;
    }

    private void handleResponse(String response, String ip) {
        if (!response.startsWith("HTTP/1.1 200") && !response.startsWith("NOTIFY")) return;
        Map<String, String> headers = headers(response);
        String st = headers.containsKey("ST") ? headers.get("ST") : headers.get("NT");
        String usn = headers.get("USN");
        String location = headers.get("LOCATION");
        if (st == null || usn == null || location == null) return;
        String uuid = usn.startsWith("uuid:") ? usn.substring(5).split("::")[0] : usn;
        String xml = null;
        for (DiscoveryFilter filter : filters) {
            if (!filter.getServiceFilter().equals(st)) continue;
            String key = uuid + filter.getServiceId();
            ServiceDescription known = found.get(key);
            if (known != null) {
                known.setLastDetection(System.currentTimeMillis());
                continue;
            }
            ServiceDescription d = new ServiceDescription(st, uuid, ip);
            d.setServiceID(filter.getServiceId());
            d.setApplicationURL(location);
            try {
                if (xml == null) xml = fetch(location);
            } catch (Exception e) {
                return;
            }
            d.setLocationXML(xml);
            d.setFriendlyName(tag(xml, "friendlyName"));
            d.setManufacturer(tag(xml, "manufacturer"));
            d.setModelName(tag(xml, "modelName"));
            d.setModelNumber(tag(xml, "modelNumber"));
            d.setModelDescription(tag(xml, "modelDescription"));
            d.setSecondProductCap(tag(xml, "sec:ProductCap"));
            if (!filter.accepts(d)) continue;
            found.put(key, d);
            for (DiscoveryProviderListener l : listeners) l.onServiceAdded(this, d);
        }
    }

    private static String fetch(String location) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(location).openConnection();
        c.setConnectTimeout(3000);
        c.setReadTimeout(3000);
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
            return out.toString("UTF-8");
        } finally {
            c.disconnect();
        }
    }

    static String tag(String xml, String name) {
        Matcher m = Pattern.compile("<" + name + ">([^<]*)</" + name + ">").matcher(xml);
        return m.find() ? m.group(1).trim() : null;
    }
}
