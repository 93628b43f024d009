/*
 * Dialog button handler that passes a stored geolocation permission callback and origin, plus the
 * dialog and button index, to ij.b, the counterpart of ij.a used by the allow listener.
 */
package app.parse;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

import com.inmobi.media.ij;

public final class GeolocationDenyListener implements DialogInterface.OnClickListener {
    public final GeolocationPermissions.Callback callback;
    public final String origin;

    /**
     * As in the allow listener, the origin comes first here but second in the forwarded call.
     */
    public GeolocationDenyListener(String origin, GeolocationPermissions.Callback callback) {
        this.callback = callback;
        this.origin = origin;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ij.b(this.callback, this.origin, dialogInterface, which);
    }
}
