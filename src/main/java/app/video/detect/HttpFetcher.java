/*
 * Sends one GET request with fixed timeouts and the caller's headers, and returns the final URL
 * with its response headers. On a 302 it resolves Location against the current URL and recurses,
 * passing a redirect count so the chain ends. HTTPS connections get the platform default hostname
 * verifier, captured once in a static field. fixedHeaders holds a default User-Agent map that
 * callers can pass in.
 */
package app.video.detect;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;

public final class HttpFetcher {

    /**
     * Pairs the URL that produced the response with its header map; when the redirect cap is
     * reached, the map is empty.
     */
    public static final class HttpResponse {
        public final String url;
        public final Map<String, List<String>> headers;

        public HttpResponse(String url, Map<String, List<String>> headers) {
            this.url = url;
            this.headers = headers;
        }
    }

    public static final HashMap fixedHeaders = defaultHeaders();
    public static final HostnameVerifier hostnameVerifier =
            HttpsURLConnection.getDefaultHostnameVerifier();

    /**
     * Builds a one-entry map whose User-Agent presents a mobile browser.
     */
    private static HashMap defaultHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put(
                "User-Agent",
                "Mozilla/5.0 (iPhone; CPU iPhone OS 9_1 like Mac OS X) AppleWebKit/601.1.46 (KHTML, like Gecko) Version/9.0 Mobile/13B143 Safari/601.1");
        return headers;
    }

    /**
     * redirectCount is the number of 302 hops already taken, so callers start at 0.
     */
    public static HttpResponse fetch(String url, HashMap headers, int redirectCount)
            throws IOException {
        URL urlCon = new URL(url);
        HttpURLConnection req = null;
        try {
            if (urlCon.getProtocol().toUpperCase().equals("HTTPS")) {
                req = (HttpsURLConnection) urlCon.openConnection();
                ((HttpsURLConnection) req).setHostnameVerifier(hostnameVerifier);
            } else {
                req = (HttpURLConnection) urlCon.openConnection();
            }

            // Automatic redirects are off so that the 302 branch below follows them itself and
            // counts them.
            req.setInstanceFollowRedirects(false);
            req.setRequestMethod("GET");
            req.setConnectTimeout(5000);
            req.setReadTimeout(10000);

            // Each key and value is cast, so every entry must map a String to a String.
            if (headers != null) {
                for (Object o : headers.entrySet()) {
                    Map.Entry e = (Map.Entry) o;
                    req.setRequestProperty((String) e.getKey(), (String) e.getValue());
                }
            }

            Map<String, List<String>> respHeaders = req.getHeaderFields();
            int status = req.getResponseCode();
            req.disconnect();

            // Only 302 is followed; 301, 303 and other statuses return their own headers. From
            // count 0, four 302 hops reach count 4, and a fifth 302 returns that URL with an empty
            // header map.
            if (status == HttpURLConnection.HTTP_MOVED_TEMP) {
                if (redirectCount >= 4) {
                    return new HttpResponse(url, new HashMap<>());
                }
                String location = new URL(urlCon, respHeaders.get("Location").get(0)).toString();
                return fetch(location, headers, redirectCount + 1);
            }

            return new HttpResponse(url, respHeaders);
        } finally {
            if (req != null) {
                req.disconnect();
            }
        }
    }
}
