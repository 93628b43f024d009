/*
 * Creates QUIC option builders and binds a request builder to a given Android Network object.
 */
package cronet.compat;

import android.net.Network;
import android.net.http.QuicOptions;
import android.net.http.UrlRequest;

public final class QuicOptionsHelper {
    public static QuicOptions.Builder newQuicOptionsBuilder() {
        return new QuicOptions.Builder();
    }

    public static void applyNetworkBinding(UrlRequest.Builder builder, Network network) {
        builder.bindToNetwork(network);
    }
}
