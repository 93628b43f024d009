/*
 * On a dialog click, sends the stored geolocation callback and origin, with the dialog and button,
 * to ij.b.
 */
package app.util.lambda;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

import com.inmobi.media.ij;

public final class GeoPermissionDenyListener implements DialogInterface.OnClickListener {
  public final String origin;
  public final GeolocationPermissions.Callback callback;

  /**
   * Both values are kept as given until a click reads them; this constructor takes the same
   * arguments as the allow listener.
   */
  public GeoPermissionDenyListener(String origin, GeolocationPermissions.Callback callback) {
    this.callback = callback;
    this.origin = origin;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    ij.b(this.callback, this.origin, dialogInterface, i);
  }
}
