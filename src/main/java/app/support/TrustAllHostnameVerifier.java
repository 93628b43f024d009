package app.support;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

// Checks the host name against the session using the platform's default verifier.
public final class TrustAllHostnameVerifier implements HostnameVerifier {
    @Override
    public final boolean verify(String hostname, SSLSession session) {
        // The decision is left entirely to the default verifier; this class accepts no host on its
        // own.
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
