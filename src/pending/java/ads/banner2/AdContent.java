/*
 * SDK-kept contract exposing an ad's adapters, loaded state, size and media flags.
 */
package ads.banner2;

import com.google.android.gms.common.annotation.KeepForSdk;

import java.util.List;

import ads.core.AdMediaFlags;

@KeepForSdk
public interface AdContent {

    List getAdapters();

    boolean isLoaded();

    AdSizes getAdSize();

    AdMediaFlags getFlags();
}
