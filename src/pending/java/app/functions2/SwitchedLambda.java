/*
 * Dispatches a two-argument callback by caseId. Case 0 filters a set of changed objects and may
 * forward it to a ChangeSink. Every other case calls one composable with the captured target and
 * the composer. Cases 1, 3 and the default pass changed flags recomputed from a fixed value, while
 * case 2 decides from the incoming value whether to run or skip.
 */
package app.functions2;

import actions.ActionCallback;
import ads.banner.MirrorTipsScreen;
import app.adapter.ItemSet;
import app.cast.ui.CastScreenKt;
import app.remote.spec.RemoteController;
import app.remote.ui.CrownActionsKt;
import app.remote.ui.NavigationPadKt;
import kotlin.Unit;
import crypto.serialization.ScatterSet;
import events.ChangeSink;
import state.ComposeSuspension;
import state.StateObject;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class SwitchedLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Selects the branch in invoke; any value other than 0 to 3 takes the default branch.
     */
    public final int caseId;
    /**
     * Cast per branch to ChangeSink, ActionCallback, RemoteController, Function0 or Modifier; a
     * caseId paired with the wrong target fails with ClassCastException.
     */
    public final Object target;

    /**
     * Discards its first argument, so both constructors build the same object.
     */
    public SwitchedLambda(int ignored, int caseId, Object target) {
        this.caseId = caseId;
        this.target = target;
    }

    public SwitchedLambda(int caseId, Object target) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (caseId) {
            case 0: {
                Set set = (Set) arg1;
                // Only cast, never used; a second argument of another type still throws before any
                // filtering.
                ComposeSuspension suspension = (ComposeSuspension) arg2;
                // Forward the set unless every element is a state object without flag 4
                if (set instanceof ScatterSet) {
                    // ScatterSet elements are read straight from the delegate's metadata groups
                    // with the usual occupied-slot scan. The first element that is not a
                    // StateObject, or has flag 4, triggers a single offer of the whole set.
                    ItemSet items = ((ScatterSet) set).delegate;
                    Object[] elements = items.elements;
                    long[] metadata = items.metadata;
                    int lastIndex = metadata.length - 2;
                    if (lastIndex >= 0) {
                        int group = 0;
                        while (true) {
                            long word = metadata[group];
                            if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                                int count = 8 - (~(group - lastIndex) >>> 31);
                                for (int slot = 0; slot < count; slot++) {
                                    if ((0xffL & word) < 128L) {
                                        Object element = elements[(group << 3) + slot];
                                        if (!(element instanceof StateObject) || ((StateObject) element).hasFlag(4)) {
                                            ((ChangeSink) this.target).offer(set);
                                            return Unit.INSTANCE;
                                        }
                                    }
                                    word >>= 8;
                                }
                                if (count != 8) {
                                    break;
                                }
                            }
                            if (group == lastIndex) {
                                break;
                            }
                            group++;
                        }
                    }
                    // Reached when every occupied slot held a StateObject without flag 4, or there
                    // were no groups to scan, so nothing is offered.
                    return Unit.INSTANCE;
                }
                Iterable iterable = (Iterable) set;
                // An empty collection returns early without offering.
                if (iterable instanceof Collection && ((Collection) iterable).isEmpty()) {
                    return Unit.INSTANCE;
                }
                Iterator it = iterable.iterator();
                while (true) {
                    if (it.hasNext()) {
                        Object next = it.next();
                        // Example: for [s, x], where s is a StateObject lacking flag 4 and x is a
                        // plain object, s is skipped and x breaks out to offer the set once.
                        if (next instanceof StateObject && !((StateObject) next).hasFlag(4)) {
                            continue;
                        }
                        break;
                    }
                    // The iterator ran out, so every element was skipped and nothing is offered.
                    return Unit.INSTANCE;
                }
                ((ChangeSink) this.target).offer(set);
                return Unit.INSTANCE;
            }
            case 1: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg1;
                ((Integer) arg2).getClass();
                // arg2 is unboxed only for its null check; the flags passed on are recomputed from
                // 7, not taken from arg2.
                int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7);
                CrownActionsKt.CrownActions((ActionCallback) target, composer, flags);
                return Unit.INSTANCE;
            }
            case 2: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg1;
                int changed = (Integer) arg2;
                // Example: changed 2 gives (changed & 3) != 2 as false, so shouldExecute gets
                // false and 0, while changed 3 gives true and 1. When shouldExecute returns false,
                // the group is skipped.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    androidx.compose.ui.Modifier modifier = androidx.compose.foundation.layout.SizeKt.fillMaxSize(androidx.compose.ui.Modifier.Companion, 1.0F);
                    // The pad receives the target as its controller, a full-size modifier and
                    // true.
                    NavigationPadKt.NavigationPad((RemoteController) target, modifier, true, composer, 432, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg1;
                ((Integer) arg2).getClass();
                // Same pattern as case 1, but the flags are computed from 1 and the target is a
                // Function0.
                int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                CastScreenKt.CastScreen((kotlin.jvm.functions.Function0) target, composer, flags);
                return Unit.INSTANCE;
            }
            // Every caseId outside 0 to 3, negatives included, lands here and casts target to
            // Modifier.
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg1;
                ((Integer) arg2).getClass();
                int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7);
                MirrorTipsScreen.Content((androidx.compose.ui.Modifier) target, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
