/*
 * Holds the purchase token for a consume request, built through a Builder that refuses to produce
 * params without a token.
 */
package app.billing;

import androidx.annotation.NonNull;

public final class ConsumeParams {
    public String purchaseToken;

    @NonNull
    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        public String purchaseToken;

        @NonNull
        public final ConsumeParams build() {
            // Copies the current token into a fresh ConsumeParams, so the builder can be reused
            // afterwards; a null token throws IllegalArgumentException instead.
            String str = this.purchaseToken;
            if (str != null) {
                ConsumeParams consumeParams = new ConsumeParams();
                consumeParams.purchaseToken = str;
                return consumeParams;
            }
            throw new IllegalArgumentException("Purchase token must be set");
        }

        @NonNull
        public final void setPurchaseToken(@NonNull String str) {
            this.purchaseToken = str;
        }
    }
}
