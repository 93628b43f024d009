/*
 * Bundles two-argument callbacks chosen by selector. Two are composable renders that use the
 * Integer argument only for a null check. One sorts a released object into a ReleaseTracker by its
 * runtime type. One wraps another function and checks each item it returns before saving. target
 * holds the single captured object, cast to whatever the selector needs.
 */
package app.dispatch4;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import runtime.NodeCallback;
import runtime.ObserverHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class SwitchFunction2 implements Function2 {

    public final int selector;
    public final Object target;

    // The first argument is not used.
    public SwitchFunction2(int dummy, int sel, Object target) {
        this.selector = sel;
        this.target = target;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Object obj;
        switch (selector) {
            case 0: {
                final androidx.compose.runtime.Composer _app = (androidx.compose.runtime.Composer) p1;
                ((Integer) p2).getClass();
                // The flags here are fixed at 1 rather than taken from a stored field.
                final int safeChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                final FloatTransition interactionSource = (FloatTransition) target;
                interactionSource.render(safeChanged, _app);
                obj = Unit.INSTANCE;
                return obj;
            }
            case 1: {
                ((Integer) p1).getClass();
                final tracking.ReleaseTracker focusManager = (tracking.ReleaseTracker) target;
                // Node callbacks are collected in a lazily created set and queued on the tracker.
                if (p2 instanceof NodeCallback) {
                    final NodeCallback focusInteraction = (NodeCallback) p2;
                    collections.ItemSet<NodeCallback> vector = focusManager.releasing;
                    if (vector == null) {
                        // The set is created on first use and stored back so that later callbacks
                        // reuse it.
                        vector = collections.ItemSets.create();
                        focusManager.releasing = vector;
                    }
                    vector.add(focusInteraction);
                    focusManager.pending.push(focusInteraction);
                }
                if (p2 instanceof ObserverHolder) {
                    focusManager.forgetting((ObserverHolder) p2);
                }
                if (p2 instanceof androidx.compose.runtime.OooO0o_2) {
                    ((androidx.compose.runtime.OooO0o_2) p2).OooO0Oo();
                }
                obj = Unit.INSTANCE;
                return obj;
            }
            case 2: {
                final saveable.SaveScope hybrid = (saveable.SaveScope) p1;
                // target is a two-argument function whose result must be a List; the loop then
                // checks every non-null item.
                final List<Object> list2 = (List<Object>) ((Function2) target).invoke(hybrid, p2);
                final Collection<Object> list = list2;
                final int size = list.size();
                for (int n = 0; n < size; ++n) {
                    final Object obj2 = list2.get(n);
                    // Nulls pass without a check. For [a, null, b] where b cannot be saved, the
                    // message reads: item at index 2 can't be saved: b.
                    if (obj2 != null && !hybrid.canBeSaved(obj2)) {
                        final StringBuilder sb = new StringBuilder();
                        sb.append("item at index ");
                        sb.append(n);
                        sb.append(" can't be saved: ");
                        sb.append(obj2);
                        throw new IllegalArgumentException(sb.toString().toString());
                    }
                }
                // A non-empty result is copied into a new ArrayList; an empty one yields null.
                return list.isEmpty() ^ true ? new ArrayList<Object>(list) : null;
            }
            default: {
                final androidx.compose.runtime.Composer _app = (androidx.compose.runtime.Composer) p1;
                ((Integer) p2).getClass();
                // The flags passed here are updateChangedFlags(7), a fixed value.
                final int safeChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7);
                widgets.StaticContent.render(((androidx.compose.ui.Modifier) target), _app, safeChanged);
                obj = Unit.INSTANCE;
                return obj;
            }
        }
    }

    /**
     * Sets the same two fields as the three-argument constructor.
     */
    public SwitchFunction2(int sel, Object target) {
        this.selector = sel;
        this.target = target;
    }
}
