/*
 * Abstract read-only description of a request: target package, referrer, extra query params and an
 * optional window token. builder() returns an HsdpRequestBuilder whose build() yields a
 * PrewarmRequest.
 */
package app.text;

import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.Map;

public abstract class HsdpRequest {
    @NonNull
    public abstract Map<String, String> getExtraQueryParams();

    @NonNull
    public abstract String getReferrer();

    @NonNull
    public abstract String getTargetAppPackageName();

    @Nullable
    public abstract IBinder getWindowToken();

    @NonNull
    public static HsdpRequestBuilder builder() {
        // Pre-sets an empty map, so callers only need the package name and referrer.
        // setExtraQueryParams refuses null, so this property can never be missing at build().
        return new HsdpRequestBuilder().setExtraQueryParams(Collections.emptyMap());
    }

    public abstract static class RequestBuilderBase {
    }
}
