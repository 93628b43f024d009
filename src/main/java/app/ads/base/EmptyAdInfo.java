package app.ads.base;

import ads.response2.AdRequestConfig;

/**
 * An {@link AdRequestConfig} with every value set to null.
 */
public final class EmptyAdInfo extends AdRequestConfig {

    /**
     * The class is final, so only code in app.ads.base can construct it.
     */
    protected EmptyAdInfo() {
        super(null, null, null, null, null, null, null, null, null);
    }
}
