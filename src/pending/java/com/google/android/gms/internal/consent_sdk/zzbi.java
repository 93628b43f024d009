/*
 * Failure listener that only logs the error's message at error level under the tag
 * UserMessagingPlatform.
 */
package com.google.android.gms.internal.consent_sdk;

import android.util.Log;

import com.google.android.gms.internal.consent_sdk.ConsentError;
import consent.FormLoadFailureListener;

public final class zzbi implements FormLoadFailureListener {
    @Override
    public final void onFormLoadFailure(ConsentError error) {
        // String.valueOf turns a null message into the text null instead of throwing.
        String message = "Failed to load and cache a form, error=".concat(String.valueOf(error.message));
        Log.e("UserMessagingPlatform", message);
    }
}
