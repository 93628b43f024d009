// Stand-in for the Connect SDK's HttpConnection: one HTTP request (method, headers, body) and its response.
package com.connectsdk.etc.helper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class HttpConnection {
    public enum Method { GET, POST, PUT, DELETE, SUBSCRIBE, UNSUBSCRIBE }

    private final URI uri;
    private Method method = Method.GET;
    private String payload;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private int responseCode;
    private String response;
    private Map<String, java.util.List<String>> responseHeaders;

    private HttpConnection(URI uri) {
        this.uri = uri;
    }

    public static HttpConnection newInstance(URI uri) throws IOException {
        return new HttpConnection(uri);
    }

    public void setMethod(Method method) { this.method = method; }
    public void setPayload(String payload) { this.payload = payload; }
    public void setHeader(String name, String value) { headers.put(name, value); }

    public void execute() throws IOException {
        HttpURLConnection c = (HttpURLConnection) uri.toURL().openConnection();
        c.setConnectTimeout(5000);
        c.setReadTimeout(10000);
        c.setRequestMethod(method.name());
        for (Map.Entry<String, String> h : headers.entrySet()) c.setRequestProperty(h.getKey(), h.getValue());
        try {
            if (payload != null && method != Method.GET) {
                c.setDoOutput(true);
                try (OutputStream out = c.getOutputStream()) {
                    out.write(payload.getBytes(StandardCharsets.UTF_8));
                }
            }
            responseCode = c.getResponseCode();
            responseHeaders = c.getHeaderFields();
            InputStream in = responseCode >= 400 ? c.getErrorStream() : c.getInputStream();
            response = in == null ? null : read(in);
        } finally {
            c.disconnect();
        }
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            for (int n; (n = input.read(b)) > 0; ) out.write(b, 0, n);
            return out.toString("UTF-8");
        }
    }

    public int getResponseCode() { return responseCode; }
    public String getResponseString() { return responseCode < 400 ? response : null; }
    public String getErrorString() { return responseCode >= 400 ? response : null; }

    public String getResponseHeader(String name) {
        if (responseHeaders == null) return null;
        for (Map.Entry<String, java.util.List<String>> e : responseHeaders.entrySet()) {
            if (e.getKey() != null && e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) return e.getValue().get(0);
        }
        return null;
    }
}
