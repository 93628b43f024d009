/*
 * Load-failure listener; its handler ends by throwing and does not read the error it is given.
 */
package com.google.android.gms.internal.consent_sdk;

import com.google.android.gms.internal.consent_sdk.ConsentError;
import consent.FormLoadFailureListener;

public final class zzbp implements FormLoadFailureListener {
    @Override
    public final void onFormLoadFailure(ConsentError error) {
        throw null;
    }
}
