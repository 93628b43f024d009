/*
 * Two callbacks chosen by kind: kind 0 unwraps a WrappedValue received under a SaveScope, and any
 * other kind passes a da and a ViewGroup to ba.a and returns its result.
 */
package app.dispatch6;

import android.view.ViewGroup;

import com.chartboost.sdk.impl.ba;
import com.chartboost.sdk.impl.da;

import kotlin.jvm.functions.Function2;
import model.WrappedValue;
import saving.SaveScope;

public final class ViewFunction implements Function2 {
    public final int kind;

    public ViewFunction(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                SaveScope scope = (SaveScope) p1;
                return ((WrappedValue) p2).value;
            default:
                return ba.a((da) p1, (ViewGroup) p2);
        }
    }
}
