/*
 * Gathers small string-building helpers, a synchronized list factory, a logger for cast-context
 * startup failures and a discovery filter that keeps only media-renderer devices.
 */
package dramerex;

import com.connectsdk.discovery.DiscoveryFilterable;
import com.connectsdk.service.config.ServiceDescription;
import com.google.android.gms.tasks.OnFailureListener;
import app.ui4.Logger2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ChromecastFilter implements DiscoveryFilterable, OnFailureListener {
    /**
     * The number sits between prefix and suffix, so (42, "id=", ";") yields "id=42;".
     */
    public static String concatWithNumber(long number, String prefix, String suffix) {
        return new StringBuilder(prefix).append(number).append(suffix).toString();
    }

    public static String concatTwoStrings(String a, String b) {
        return new StringBuilder(a).append(b).toString();
    }

    public static String concatFiveStrings(String a, String b, String c, String d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e).toString();
    }

    /**
     * Each call returns a new empty list whose single operations lock on the wrapper; iterating it
     * still needs manual synchronization.
     */
    public static List newSynchronizedList() {
        return Collections.synchronizedList(new ArrayList<>());
    }

    @Override
    public void onFailure(Exception e) {
        Logger2.INSTANCE.log("ChromecastController", "CastContext.getSharedInstance failed with exception " + e.getMessage());
    }

    @Override
    public boolean willFilter(ServiceDescription description) {
        // The match is exact and case-sensitive, so any other filter string, including another
        // renderer version, is rejected.
        return description.getServiceFilter().equals("urn:schemas-upnp-org:device:MediaRenderer:1");
    }
}
