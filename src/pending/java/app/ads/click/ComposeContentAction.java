/*
 * Deferred Compose call: invoke ignores its Integer argument and calls BenefitItem with the stored
 * index and kind, always using changed flags built from 1.
 */
package app.ads.click;

import androidx.compose.runtime.Composer;


import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class ComposeContentAction implements Function2 {
    public final int kind;
    public final int index;

    /**
     * The first argument becomes index and the second becomes kind; the third is dropped.
     */
    public ComposeContentAction(int p0, int k, int unused) {
        this.kind = k;
        this.index = p0;
    }

    @Override
    public Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        int _unused = ((Integer) p1).intValue();
        PaywallKt.BenefitItem(index, kind, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
