/*
 * Runs one of two one-argument callbacks, chosen by kind. Kind 0 treats target as a MarginUpdater
 * and schedules prefetches in the given PrefetchScope, starting at threshold. Any other kind
 * treats target as a RateRequestScheduler and launches it with the argument when its shown count
 * equals threshold. The constructor takes threshold first, then kind, then target. The type of
 * target must fit the kind, or the cast throws ClassCastException.
 */
package lazygrid;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import prefetch.PrefetchScope;
import snapshots.NodeSet;
import app.tutorial.RateRequestScheduler;

public final class DelayedActionLambda implements Function1 {
    public final int kind;
    public final Object target;
    public final int threshold;

    public DelayedActionLambda(int threshold, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.threshold = threshold;
    }

    @Override
    public final Object invoke(Object oObject) {
        switch (kind) {
            case 0: {
                PrefetchScope prefetchScope = (PrefetchScope) oObject;
                LazyGridIndexer span = ((MarginUpdater) target).indexer;
                NodeSet.companion.getClass();
                // enter and leave a snapshot scope that is not read-observed
                final NodeSet current = NodeSet.Companion.current();
                final Function1 readObserver = current != null ? current.getReadObserver() : null;
                NodeSet.Companion.restoreNonObservable(current, NodeSet.Companion.makeCurrentNonObservable(current), readObserver);
                span.getClass();
                // A nested count of -1 is replaced by 2. For example, threshold 10 with a count of
                // -1 schedules indices 10 and 11, while a count of 0 schedules nothing.
                int i = prefetchScope.getNestedCount() == -1 ? 2 : prefetchScope.getNestedCount();
                for (int i2 = 0; i2 < i; i2++) {
                    prefetchScope.schedulePrefetch(threshold + i2);
                }
                return Unit.INSTANCE;
            }
            default: {
                RateRequestScheduler rateRequestScheduler = (RateRequestScheduler) target;
                // Nothing happens unless the scheduler is active, shownCount equals threshold
                // exactly and canShow returns true. lastShownTime is taken from currentTime before
                // launcher runs.
                if (rateRequestScheduler.active) {
                    if (threshold == rateRequestScheduler.shownCount && ((Boolean) rateRequestScheduler.canShow.invoke()).booleanValue()) {
                        rateRequestScheduler.lastShownTime = ((Long) rateRequestScheduler.currentTime.invoke()).longValue();
                        rateRequestScheduler.launcher.invoke(oObject);
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
