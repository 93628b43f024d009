/*
 * Dialog button handler that passes a stored geolocation permission callback and origin, plus the
 * dialog and button index, to ij.a, the counterpart of ij.b used by the deny listener.
 */
package app.parse;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

import com.inmobi.media.ij;

public final class GeolocationAllowListener implements DialogInterface.OnClickListener {
    public final GeolocationPermissions.Callback callback;
    public final String origin;

    /**
     * The argument order (origin, callback) differs from the field order and from the ij.a call,
     * so callers must pass the origin first.
     */
    public GeolocationAllowListener(String origin, GeolocationPermissions.Callback callback) {
        this.callback = callback;
        this.origin = origin;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ij.a(this.callback, this.origin, dialogInterface, which);
    }
}
