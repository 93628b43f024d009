/*
 * Mutable builder that collects the four request properties through chained setters and turns them
 * into a PrewarmRequest. build() requires the package name, referrer and query map; the window
 * token may stay null.
 */
package app.text;

import android.os.IBinder;

import java.util.Map;

public final class HsdpRequestBuilder extends HsdpRequest.RequestBuilderBase {
    public Map extraQueryParams;
    public String referrer;
    public String targetAppPackageName;
    public IBinder windowToken;

    public HsdpRequestBuilder() {
    }

    public final PrewarmRequest build() {
        String referrer;
        Map extraQueryParams;
        // The assignments inside the condition copy fields to locals only as each check passes.
        // Any null field falls through to the error path below.
        if (this.targetAppPackageName != null && (referrer = this.referrer) != null && (extraQueryParams = this.extraQueryParams) != null) {
            return new PrewarmRequest(this.targetAppPackageName, referrer, extraQueryParams, this.windowToken);
        }
        // Names every missing property. For example, a set package name with no referrer gives
        // "Missing required properties: referrer"; missing all three lists them in field order.
        StringBuilder stringBuilder = new StringBuilder();
        if (this.targetAppPackageName == null) {
            stringBuilder.append(" targetAppPackageName");
        }
        if (this.referrer == null) {
            stringBuilder.append(" referrer");
        }
        if (this.extraQueryParams == null) {
            stringBuilder.append(" extraQueryParams");
        }
        String prefix = "Missing required properties:";
        String missing = stringBuilder.toString();
        // When nothing was appended, the bare prefix is used as the message.
        throw new IllegalStateException(missing.length() != 0 ? prefix.concat(missing) : new String(prefix));
    }


    /**
     * Rejects null when it is set, unlike the other setters, which leave build() to report the
     * gap.
     */
    public final HsdpRequestBuilder setExtraQueryParams(Map map) {
        if (map != null) {
            this.extraQueryParams = map;
            return this;
        } else {
            throw new NullPointerException("Null extraQueryParams");
        }
    }


    public final HsdpRequestBuilder setReferrer(String referrer) {
        this.referrer = referrer;
        return this;
    }

    public final HsdpRequestBuilder setTargetAppPackageName(String targetAppPackageName) {
        this.targetAppPackageName = targetAppPackageName;
        return this;
    }

    /**
     * The token is optional; null is stored and passed through to the request.
     */
    public final HsdpRequestBuilder setWindowToken(IBinder iBinder) {
        this.windowToken = iBinder;
        return this;
    }
}
