/*
 * Runs one of eight no-argument bodies selected by case id, each working on the two objects
 * captured at construction. The first three build or act on UI state: a position-tracking task for
 * a grid, a pager scroll launched only when scrolling is possible, and a composer call for
 * captured content. The rest forward the two objects to static helpers and return their results.
 */
package app.lambda;

import app.coroutines.Builders;
import app.coroutines.PurchaseEventBus;
import kotlin.jvm.functions.Function0;
import app.functions2.ContentHolder;
import app.functions2.ContentReference;
import app.functions2.StateValue;
import app.dispatch.PagerState;
import app.pager.ScrollTask;
import app.ranges.IndexRange;
import kotlin.Unit;

import com.dalvevan.airplay_mirror_sender.AirPlayController;
import com.chartboost.sdk.ads.Banner;
import com.chartboost.sdk.callbacks.BannerCallback;
import com.chartboost.sdk.impl.bl;
import com.chartboost.sdk.impl.d2;
import com.chartboost.sdk.impl.s1;
import com.chartboost.sdk.impl.t7;
import com.inmobi.media.Rn;

import java.util.List;

import org.xmlpull.v1.XmlPullParser;

/**
 * No-argument function whose body is chosen by {@link #caseId}.
 */
public final class SwitchSupplier0 implements Function0 {
    /**
     * Values 0 to 6 pick a branch; 7 and anything else run the default.
     */
    public final int caseId;
    public final Object supplierArg0;
    public final Object supplierArg1;

    public SwitchSupplier0(int caseId, Object arg0, Object arg1) {
        this.caseId = caseId;
        this.supplierArg0 = arg0;
        this.supplierArg1 = arg1;
    }

    @Override
    public final Object invoke() {
        switch (this.caseId) {
            case 0: {
                // The interval content is read from the state value at call time, so each invoke
                // reflects the current content.
                GridIntervalContent value = (GridIntervalContent) ((StateValue) this.supplierArg0).getValue();
                LazyGridState state = (LazyGridState) this.supplierArg1;
                // The key index map is built from the grid's nearest index range together with the
                // same content that is handed to the task.
                androidx.compose.foundation.lazy.layout.OooO0o_2 keyIndexMap = new androidx.compose.foundation.lazy.layout.OooO0o_2(
                        (IndexRange) state.scrollPosition.nearestRange.getValue(), value);
                return new PositionPollTask(state, value, keyIndexMap);
            }
            case 1: {
                PagerState pagerState = (PagerState) this.supplierArg0;
                boolean launched;
                // When the pager cannot scroll, nothing is launched and false is returned.
                // Otherwise a scroll task is launched in the captured scope and true is returned,
                // boxed as a Boolean.
                if (pagerState.canScroll()) {
                    ScrollTask task = new ScrollTask(pagerState, null);
                    Builders.launch((PurchaseEventBus) this.supplierArg1, null, task, 3);
                    launched = true;
                } else {
                    launched = false;
                }
                return launched;
            }
            case 2: {
                ContentReference reference = (ContentReference) this.supplierArg1;
                // The holder, locals and composition all come from the same captured reference and
                // reach the composer together.
                ContentHolder<Object> holder = reference.content;
                ((androidx.compose.runtime.Composer) this.supplierArg0).OooooOo(holder, reference.locals, reference.composition);
                return Unit.INSTANCE;
            }
            case 3:
                // Returns whatever the pair-code call returns for the two captured strings.
                return AirPlayController.runSubmitPairCode((String) this.supplierArg0, (String) this.supplierArg1);
            case 4:
                return bl.b((bl) this.supplierArg0, (List) this.supplierArg1);
            case 5:
                return d2.c((BannerCallback) this.supplierArg0, (Banner) this.supplierArg1);
            case 6:
                return s1.a((t7) this.supplierArg0, (s1) this.supplierArg1);
            default:
                return Rn.g((XmlPullParser) this.supplierArg0, (Rn) this.supplierArg1);
        }
    }
}
