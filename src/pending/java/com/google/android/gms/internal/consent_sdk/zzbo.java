/*
 * Load-success listener that casts the loaded Form to zzbe and calls its OooO00o with both
 * arguments null.
 */
package com.google.android.gms.internal.consent_sdk;

import consent.Form;
import consent.FormLoadSuccessListener;

public final class zzbo implements FormLoadSuccessListener {

    @Override
    public final void onFormLoadSuccess(Form resource) {
        ((zzbe) resource).OooO00o(null, null);
    }
}
