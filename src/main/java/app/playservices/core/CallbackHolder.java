/*
 * Holds a single zacu callback reference in a final field that is set once at construction.
 */
package app.playservices.core;

import com.google.android.gms.common.api.internal.zacu;

public final class CallbackHolder {

    public final zacu callback;

    public CallbackHolder(zacu callback) {
        this.callback = callback;
    }

}
