/*
 * Wraps a single zacu value in a holder with one final field.
 */
package app.api.client;

import com.google.android.gms.common.api.internal.zacu;

public final class ApiHolder {

    public final zacu resultHolder;

    public ApiHolder(zacu resultHolder) {
        this.resultHolder = resultHolder;
    }
}
