/*
 * Creates DNS options builders and forwards a traffic stats tag unchanged to a request builder.
 */
package cronet.compat;

import android.net.http.DnsOptions;
import android.net.http.UrlRequest;

public final class DnsOptionsHelper {
    public static DnsOptions.Builder newDnsOptionsBuilder() {
        return new DnsOptions.Builder();
    }

    public static void applyTrafficStatsTag(UrlRequest.Builder builder, int tag) {
        builder.setTrafficStatsTag(tag);
    }
}
