/*
 * A marker interface that declares nothing beyond what FullScreenContentCallback already requires.
 */
package ads.nativead;

import ads.response2.FullScreenContentCallback;

public interface NativeAdContract extends FullScreenContentCallback {
}
