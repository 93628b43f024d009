/*
 * Accepts every hostname for any TLS session by returning true without inspecting either argument.
 */
package hisense.tv.client;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

public final class TrustAllHostnameVerifier implements HostnameVerifier {
    @Override
    public final boolean verify(String hostname, SSLSession session) {
        return true;
    }
}
