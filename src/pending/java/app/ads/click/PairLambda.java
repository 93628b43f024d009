/*
 * Stores two ints and forwards them to PaywallKt.FeatureItem, in the same order, whenever a
 * composer invokes it. The Integer argument is unboxed and dropped.
 */
package app.ads.click;


import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class PairLambda implements Function2 {
    public final int first;
    public final int second;

    public PairLambda(int first, int second, int flags) {

        this.first = first;
        this.second = second;
    }

    @Override
        public final Object invoke(Object object, Object object2) {
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) object;
            ((Integer) object2).intValue();
            // Uses the fixed value 1 instead of captured flags.
            int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
            PaywallKt.FeatureItem(this.first, this.second, composer, changed);
            return Unit.INSTANCE;
        }
    }
