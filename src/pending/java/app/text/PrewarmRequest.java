/*
 * Immutable value form of HsdpRequest produced by HsdpRequestBuilder.build(). equals compares
 * against any HsdpRequest through its getters, so another implementation with the same four values
 * counts as equal. hashCode mixes the same four fields, and toString renders them in an
 * HsdpPrewarmRequest{...} layout.
 */
package app.text;

import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.crypto.serialization.DeviceAndKeyHelper;
import app.service.MediaRendererFilter;

import java.util.Map;

public final class PrewarmRequest extends HsdpRequest {
    public final Map extraQueryParams;
    public final String referrer;
    public final String targetAppPackageName;
    @Nullable
    public final IBinder windowToken;

    /**
     * No null checks here: build() only calls this with a non-null package name, referrer and map,
     * and windowToken may be null.
     */
    public PrewarmRequest(String targetAppPackageName, String referrer, Map extraQueryParams, IBinder windowToken) {
        this.targetAppPackageName = targetAppPackageName;
        this.referrer = referrer;
        this.extraQueryParams = extraQueryParams;
        this.windowToken = windowToken;
    }

    @NonNull
    @Override
    public final Map<String,String> getExtraQueryParams() {
        return this.extraQueryParams;
    }


    @Override
    public final String getReferrer() {
        return this.referrer;
    }

    @Override
    public final String getTargetAppPackageName() {
        return this.targetAppPackageName;
    }

    @Nullable
    @Override
    public final IBinder getWindowToken() {
        return this.windowToken;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (obj instanceof HsdpRequest) {
            HsdpRequest hsdpRequest = (HsdpRequest) obj;
            String targetAppPackageName = hsdpRequest.getTargetAppPackageName();
            // The first three fields are compared with equals on this instance's values, which
            // build() keeps non-null, so only the other side's values may be null.
            if (this.targetAppPackageName.equals(targetAppPackageName) && this.referrer.equals(hsdpRequest.getReferrer()) && this.extraQueryParams.equals(hsdpRequest.getExtraQueryParams())) {
                // windowToken is the only nullable field, so it alone gets a null-aware
                // comparison: two null tokens match, and null against a token does not.
                return this.windowToken == null ? hsdpRequest.getWindowToken() == null : this.windowToken.equals(hsdpRequest.getWindowToken());
            } else {
                return false;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hash steps: h = (pkg ^ 1000003) * 1000003, then h = (h ^ referrer) * 1000003, then h =
        // (h ^ map) * 1000003, and finally h ^= token hash, with 0 for a null token. Int overflow
        // wraps silently. Equal requests hash equal because equals compares the same fields.
        return (((((this.targetAppPackageName.hashCode() ^ 1000003) * 1000003) ^ this.referrer.hashCode()) * 1000003) ^ this.extraQueryParams.hashCode()) * 1000003 ^ (this.windowToken == null ? 0 : this.windowToken.hashCode());
    }

    @Override
    public final String toString() {
        String extraQueryParamsText = this.extraQueryParams.toString();
        // String.valueOf turns a null token into the text "null" instead of throwing.
        String windowTokenText = String.valueOf(this.windowToken);
        StringBuilder stringBuilder = new StringBuilder("HsdpPrewarmRequest{targetAppPackageName=");
        stringBuilder.append(this.targetAppPackageName);
        stringBuilder.append(", referrer=");
        DeviceAndKeyHelper.appendAll(stringBuilder, this.referrer, ", extraQueryParams=", extraQueryParamsText, ", windowToken=");
        return MediaRendererFilter.appendPair(stringBuilder, windowTokenText, "}");
    }
}
