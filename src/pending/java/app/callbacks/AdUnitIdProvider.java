/*
 * Returns a value chosen by the int fixed at construction: a Dp of 48 for 1, a BannerSession for 2
 * or 3 with a different unit-id string for each, and null for 0 and for any other number.
 */
package app.callbacks;

import app.ads3.BannerSession;
import drawnode.LayoutNodeDrawScope;
import kotlin.jvm.functions.Function0;
import state.ExecutorKey;
import units.Dp;

public final class AdUnitIdProvider implements Function0 {
    public final int $renderPassId;

    public AdUnitIdProvider(int i) {
        this.$renderPassId = i;
    }

    @Override
    public final Object invoke() {
        int i = this.$renderPassId;
        // Cases 0 and default only read a static ExecutorKey before returning null, so a caller
        // passing those ids gets no object back.
        switch (i) {
            case 0: {
                ExecutorKey executorKey = ParallelUtil.executorKey;
                return null;
            }
            case 1:
                return new Dp(48);
            case 2:
                return new BannerSession("YOUR_AD_UNIT_ID_1");
            case 3:
                return new BannerSession("YOUR_AD_UNIT_ID_2");
            default: {
                ExecutorKey executorKey = LayoutNodeDrawScope.cache;
                return null;
            }
        }
    }
}
