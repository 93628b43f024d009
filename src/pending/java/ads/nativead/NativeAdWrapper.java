/*
 * Holds one wo instance in a final field that is set once at construction.
 */
package ads.nativead;

import dramerex.wo;

public final class NativeAdWrapper {
    public final wo wrappedAd;
    public NativeAdWrapper(wo wrappedAd){
        this.wrappedAd=wrappedAd;
    }
}
