/*
 * On a dialog click, passes the stored geolocation callback and origin, plus the dialog and
 * button, to ij.a.
 */
package app.util.lambda;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

import com.inmobi.media.ij;

public final class GeoPermissionAllowListener implements DialogInterface.OnClickListener {
  public final String origin;
  public final GeolocationPermissions.Callback callback;

  /**
   * Both values are stored as given and are read only when the dialog is clicked.
   */
  public GeoPermissionAllowListener(String origin, GeolocationPermissions.Callback callback) {
    this.callback = callback;
    this.origin = origin;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    ij.a(this.callback, this.origin, dialogInterface, i);
  }
}
