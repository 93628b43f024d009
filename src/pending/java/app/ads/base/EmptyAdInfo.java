package app.ads.base;

import ads.response2.AdInfo;

/**
 * An {@link AdInfo} with every value set to null.
 */
public final class EmptyAdInfo extends AdInfo {

    /**
     * The class is final, so only code in app.ads.base can construct it.
     */
    protected EmptyAdInfo() {
        super(null, null, null, null, null, null, null, null, null);
    }
}
