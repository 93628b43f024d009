/*
 * Exposes an ad's flags, enabled state, raw asset list and size.
 */
package ads.banner;

import ads.response2.AdFlags;

import com.google.android.gms.common.annotation.KeepForSdk;

import java.util.List;

@KeepForSdk
public interface AdPayload {
  AdFlags getFlags();

  boolean isEnabled();

  List getAssets();

  AdSize getAdSize();
}
