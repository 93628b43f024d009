/*
 * Function0 that reads a Compose MutableState on every call and hands back the layout coordinates
 * it holds, for callers that need the value to be set by then.
 */
package app.compat;

import androidx.compose.foundation.internal.InlineClassHelperKt;

import kotlin.jvm.functions.Function0;

import androidx.compose.ui.layout.LayoutCoordinates;

import androidx.compose.runtime.MutableState;

import kotlin.KotlinNothingValueException;

/**
 * Both kinds behave alike. Each returns the holder's value as LayoutCoordinates and never returns
 * null.
 */
public final class RequiredValueGetter implements Function0 {
    public final int kind;
    public final MutableState holder;

    /**
     * holder is read again on each invoke rather than captured once, so later writes to the state
     * are seen. kind only picks a switch branch.
     */
    public RequiredValueGetter(MutableState holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public Object invoke() {
        int kind = this.kind;
        MutableState holder = this.holder;
        switch (kind) {
            default: {
                // The cast throws ClassCastException if the state holds anything other than
                // LayoutCoordinates.
                LayoutCoordinates value = (LayoutCoordinates) holder.getValue();
                if (value != null) {
                    return value;
                }
                // Even if this helper returns, the KotlinNothingValueException below still ends
                // the call, so a null value never leaves invoke.
                InlineClassHelperKt.throwIllegalStateException("Required value was null.");
                throw new KotlinNothingValueException();
            }
            case 0: {
                LayoutCoordinates required = (LayoutCoordinates) holder.getValue();
                if (required != null) {
                    return required;
                }
                InlineClassHelperKt.throwIllegalStateException("Required value was null.");
                throw new KotlinNothingValueException();
            }
        }
    }
}
