/*
 * Holds an ad unit ID, a test-mode flag and an extras bundle in final fields, each assigned
 * directly from the constructor argument of the same name.
 */
package ads.status;

import android.os.Bundle;

import ads.response2.StyleGroup;

public final class AdRequestInfo {
    public final String adUnitId;
    public final boolean testMode;
    public final Bundle extras;

    public AdRequestInfo(String adUnitId, boolean testMode, StyleGroup styleGroup, Bundle extras) {
        this.adUnitId = adUnitId;
        this.testMode = testMode;
        this.extras = extras;
    }
}
