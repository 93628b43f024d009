/*
 * Pairs an ApiKey with a Feature as a value object: two pairs are equal, and hash alike, when both
 * their keys and their features match, so a pair can serve as a map key or set member.
 */
package app.api.client;

import androidx.annotation.Nullable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.common.internal.Objects;

import java.util.Arrays;

public final class ApiFeaturePair {

    public final ApiKey apiKey;
    public final Feature feature;

    public ApiFeaturePair(ApiKey apiKey, Feature feature) {
        this.apiKey = apiKey;
        this.feature = feature;
    }

    public final ApiKey getApiKey() {
        return apiKey;
    }

    public final Feature getFeature() {
        return feature;
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        // The instanceof test also rejects null, so equals(null) returns false before any cast is
        // tried.
        if (!(obj instanceof ApiFeaturePair)) {
            return false;
        }
        ApiFeaturePair pair = (ApiFeaturePair) obj;
        return Objects.equal(this.apiKey, pair.apiKey) && Objects.equal(this.feature, pair.feature);
    }

    @Override
    public final int hashCode() {
        // Hashing the same two fields that equals compares keeps the two methods consistent;
        // Arrays.hashCode accepts null elements.
        return Arrays.hashCode(new Object[]{this.apiKey, this.feature});
    }

    @Override
    public final String toString() {
        Objects.ToStringHelper stringHelper = Objects.toStringHelper(this);
        stringHelper.add("key", this.apiKey);
        stringHelper.add("feature", this.feature);
        return stringHelper.toString();
    }
}
