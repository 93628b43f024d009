package app.billing.threads;

import androidx.annotation.NonNull;

/**
 * Parameters holding the purchase token of a purchase to consume.
 *
 * Usage:
 * ConsumeParams.Builder builder = ConsumeParams.newBuilder();
 * builder.setToken(purchaseToken);
 * ConsumeParams params = builder.build();
 */
public final class ConsumeParams {

    public String purchaseToken;

    /**
     * Creates a new Builder for ConsumeParams.
     */
    @NonNull
    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Builder for ConsumeParams.
     */
    public static final class Builder {

        public String token;

        /**
         * Sets the purchase token to consume.
         *
         * @param token The purchase token
         */
        @NonNull
        public final void setToken(@NonNull String token) {
            // May be called repeatedly; the last value set before build wins.
            this.token = token;
        }

        /**
         * Builds the ConsumeParams.
         *
         * @return The built ConsumeParams
         * @throws IllegalArgumentException if token is null
         */
        @NonNull
        public final ConsumeParams build() {
            // Only null is rejected; an empty token passes through to the built params.
            if (token == null) {
                throw new IllegalArgumentException("Purchase token must be set");
            }
            ConsumeParams params = new ConsumeParams();
            // The token is read at build time, so later setToken calls on this builder do not
            // change params already built.
            params.purchaseToken = this.token;
            return params;
        }
    }
}
