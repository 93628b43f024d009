/*
 * Puts three unrelated two-argument callbacks behind one Function2; kind picks the branch, and
 * first and second hold that branch's captured pair. Kinds 0 and 1 replay a composable
 * (CastScreenContent or SettingsAdTagRow) with a forced changed mask. The g0/p1 constructor fixes
 * kind 2, whose invoke treats its arguments as a pb response and a CBError and forwards all four
 * values to g0.a. The stored objects are cast only inside invoke, so a mismatched kind and payload
 * fails there with a ClassCastException.
 */
package app.cast.ui;

import com.dalvevan.lg.remote.presentation.cast.CastFragment;
import com.chartboost.sdk.impl.g0;
import com.chartboost.sdk.impl.p1;
import com.chartboost.sdk.impl.pb;
import com.chartboost.sdk.internal.Model.CBError;

import app.ads2.RecommendAppItem;
import app.settings.ui.SettingsScreenKt;

import kotlin.Unit;

public final class ComposableAdapter implements kotlin.jvm.functions.Function2 {
    // Selects which callback body invoke() runs.
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * The third int is ignored; kind must be 0 or 1 for the casts in invoke to match first and
     * second.
     */
    public ComposableAdapter(Object first, kotlin.jvm.functions.Function0 second, int unused, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    public ComposableAdapter(g0 chartBoostListener, p1 request) {
        this.kind = 2;
        this.first = chartBoostListener;
        this.second = request;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (kind) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg1;
                ((Integer) arg2).getClass();
                // No flags are stored, so the mask passed in is just the force bit.
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                CastScreenKt.CastScreenContent(
                        (CastFragment.UiState) first,
                        (kotlin.jvm.functions.Function0) second,
                        composer,
                        changed);
                return Unit.INSTANCE;
            case 1:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) arg1;
                ((Integer) arg2).getClass();
                int changed2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                SettingsScreenKt.SettingsAdTagRow(
                        (RecommendAppItem) first,
                        (kotlin.jvm.functions.Function0) second,
                        composer2,
                        changed2);
                return Unit.INSTANCE;
            default:
                pb response = (pb) arg1;
                CBError error = (CBError) arg2;
                return g0.a((g0) first, (p1) second, response, error);
        }
    }
}
