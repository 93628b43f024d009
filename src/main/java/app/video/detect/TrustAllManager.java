/*
 * Implements an X509 trust manager by passing every client check, server check and issuer lookup
 * to the platform's default trust manager. That manager is rebuilt from the default algorithm and
 * the system key store on each call. A failed check is rethrown unchecked, so the overridden
 * methods need no throws clause. A failed issuer lookup returns an empty array.
 */
package app.video.detect;

import android.util.Log;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class TrustAllManager implements X509TrustManager {

    @Override
    public final void checkClientTrusted(X509Certificate[] chain, String authType) {
        Log.i("trustAllHosts", "checkClientTrusted");
        // A new factory is built on each call, so a failed factory setup surfaces the same way as
        // a rejected chain.
        try {
            platformTrustManager().checkClientTrusted(chain, authType);
        } catch (GeneralSecurityException e) {
            TrustAllManager.<RuntimeException>rethrow(e);
        }
    }

    @Override
    public final void checkServerTrusted(X509Certificate[] chain, String authType) {
        Log.i("trustAllHosts", "checkServerTrusted");
        try {
            platformTrustManager().checkServerTrusted(chain, authType);
        } catch (GeneralSecurityException e) {
            TrustAllManager.<RuntimeException>rethrow(e);
        }
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        try {
            return platformTrustManager().getAcceptedIssuers();
        } catch (GeneralSecurityException e) {
            return new X509Certificate[0];
        }
    }

    /**
     * Calling init with a null KeyStore loads the system default trust store; the first
     * X509TrustManager the factory offers is used.
     */
    public static X509TrustManager platformTrustManager() throws GeneralSecurityException {
        TrustManagerFactory factory =
                TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init((KeyStore) null);
        for (TrustManager tm : factory.getTrustManagers()) {
            if (tm instanceof X509TrustManager) {
                return (X509TrustManager) tm;
            }
        }
        throw new KeyStoreException("No X509TrustManager available");
    }

    /**
     * The generic cast lets a checked exception leave a method that declares none; because the
     * cast is erased, the original exception object propagates unchanged.
     */
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> void rethrow(Throwable t) throws E {
        throw (E) t;
    }
}
