/*
 * Serves several single-method interfaces from one class, with the kind field choosing the branch
 * in createComponents and willFilter. willFilter decides which discovered devices to keep,
 * createComponents delegates to a registrar, getMinSdkVersion reads the app's minimum SDK, and
 * apply turns a session event into UTF-8 bytes. The static helpers build strings and sums.
 */
package dramerex;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import app.ui4.Logger2;

import com.connectsdk.discovery.DiscoveryFilterable;
import com.connectsdk.service.config.ServiceDescription;
import com.google.android.gms.internal.play_billing.zzfc;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import java.io.File;
import java.nio.charset.Charset;
import java.util.Locale;

public final class DeviceFilter implements DiscoveryFilterable, platforminfo.ContextValueReader, components.ComponentCreator, transport.TransportChannel.Transformer {
    /**
     * Set by the caller: 8 selects the sessions registrar and 2 the media-renderer check; any
     * other value takes the default branches.
     */
    public final int kind;

    public DeviceFilter(int kind) {
        this.kind = kind;
    }

    public static int sumOfThree(int top, int nav, int bottom) {
        return zzfc.OooO00o(top) + nav + bottom;
    }

    /**
     * The result is str followed by the file's path, e.g. str "log-" and dir "/tmp" give
     * "log-/tmp"; a null dir appends "null".
     */
    public static String appendFile(File dir, String str) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(dir);
        return sb.toString();
    }

    public static StringBuilder concatAll(String base, String a, String b, String c, String d) {
        return new StringBuilder(base).append(a).append(b).append(c).append(d);
    }

    public static StringBuilder concatLong(long value, String base, String suffix) {
        return new StringBuilder(base).append(value).append(suffix);
    }

    public static void reportConcatenated(String a, String b, Logger2 logger, String TAG) {
        // String.concat throws NullPointerException if either a or b is null.
        String message = a.concat(b);
        Logger2.logDebug(TAG, message);
    }


    @Override
    public Object createComponents(components.ComponentSource classProvider) {
        switch (kind) {
            default:
                return TransportRegistrar.OooO0O0(classProvider);
            case 8:
                return FirebaseSessionsRegistrar.OooO0O0(classProvider);
        }
    }

    @Override
    public String getMinSdkVersion(Context context) {
        ApplicationInfo applicationinfo = context.getApplicationInfo();
        // Yields an empty string rather than null when the context has no ApplicationInfo.
        return  (applicationinfo!=null) ? String.valueOf(applicationinfo.minSdkVersion ) : "";
    }

    @Override
    public Object apply(Object obj) {
        sessions.SessionEvent userSession = (sessions.SessionEvent) obj;
        return encoding.SessionEncoders.ENCODER.encode(userSession).getBytes(Charset.forName("UTF-8"));
    }


    @Override
    public boolean willFilter(ServiceDescription description) {
        switch (kind) {
            default:
                // Exact, case-sensitive match; a null service filter makes equals throw
                // NullPointerException.
                return description.getServiceFilter().equals("urn:lge-com:service:webos-second-screen:1");
            case 2:
                if (description.getServiceFilter().equals("urn:schemas-upnp-org:device:MediaRenderer:1")) {
                    String modelName = description.getModelName();
                    String modelDescription = description.getModelDescription();
                    // A media renderer passes only if its model name equals the literal ignoring
                    // case and its description is present and lacks the marker in any case; e.g.
                    // description "Smart TV 2" passes, a null description fails.
                    if (modelName != null && modelName.toUpperCase(Locale.US).equals("LG TV") && modelDescription != null && !modelDescription.toUpperCase(Locale.US).contains("WEBOS"))
                        return true;
                }

                return false;
        }
    }

}
