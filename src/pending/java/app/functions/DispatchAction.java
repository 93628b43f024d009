/*
 * Bundles eight unrelated no-argument actions into one Function0, picked by caseIndex, with target
 * and payload cast to whatever types the chosen case needs. Cases 0, 2, 3 and 4 perform an effect
 * and return Unit. Case 1 computes a CastResult from a callback holder. Cases 5, 6 and the default
 * pass both fields to a static method on the target's class and return its result. A caseIndex
 * paired with fields of the wrong types shows up only as a ClassCastException when invoke runs.
 */
package app.functions;

import app.actions.sinks.DpSink;
import app.callbacks.CallbackBuilder;
import app.callbacks.CallbackHolder;
import app.cast.compose.CastResult;
import app.compose.adapters.LazyStateSupplier;
import app.functions2.ActionHandler;
import app.remote.spec.RemoteController;
import app.remote.ui.KeyNavigationState;
import app.remote.ui.TouchPadKeyHandler;
import app.units.LayoutValue;
import ads.banner.MirrorTarget;

import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.fragment.app.FragmentManager;

import com.dalvevan.lg.remote.presentation.common.view.SendTextDialog;
import com.chartboost.sdk.impl.c0;
import com.chartboost.sdk.impl.i;
import com.chartboost.sdk.impl.od;
import com.inmobi.ads.InMobiBanner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

public final class DispatchAction implements Function0 {

    /**
     * Chooses the branch in invoke; any value outside 0 to 6 falls through to the InMobiBanner
     * branch.
     */
    public final int caseIndex;
    public final Object target;
    public final Object payload;

    public DispatchAction(int caseIndex, Object target, Object payload) {
        this.caseIndex = caseIndex;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0:
                LayoutValue dp = (LayoutValue) payload;
                ((DpSink) target).accept(dp);
                return Unit.INSTANCE;
            case 1:
                CallbackHolder holder = (CallbackHolder) target;
                CastResult base;
                // A null holder skips the callback fold entirely, and the payload is returned as
                // the fallback.
                if (holder != null) {
                    SnapshotStateList<Function1<CallbackBuilder, Unit>> list = holder.callbacks;
                    if (list.isEmpty()) {
                        base = holder.current;
                    } else {
                        // Let every registered callback adjust a builder seeded with the current value
                        CallbackBuilder builder = new CallbackBuilder(holder.current);
                        int size = list.size();
                        for (int index = 0; index < size; index++) {
                            list.get(index).invoke(builder);
                        }
                        // After every callback has run, the builder's final value becomes the
                        // result and is written back to the holder, so the next invoke seeds its
                        // builder from it.
                        base = builder.current;
                    }
                    holder.current = base;
                    // A null result, whether from the stored value or from the callbacks, falls
                    // through to returning payload; holder.current stays null in that case.
                    if (base != null) {
                        return base;
                    }
                }
                base = (CastResult) payload;
                return base;
            case 2:
                LazyStateSupplier supplier = new LazyStateSupplier((ActionHandler) payload, 1);
                KeyNavigationState keyNavigationState = (KeyNavigationState) target;
                // The call has no effect except to throw a NullPointerException on a null target
                // before the field is assigned.
                keyNavigationState.getClass();
                keyNavigationState.actionsState = supplier;
                return Unit.INSTANCE;
            case 3:
                SendTextDialog dialog = new SendTextDialog();
                // The send callback wraps the RemoteController from payload, and the dialog is
                // shown in the FragmentManager held by target.
                dialog.sendCallback = new TouchPadKeyHandler((RemoteController) payload, 1);
                dialog.showDialog((FragmentManager) target, "");
                return Unit.INSTANCE;
            case 4:
                MirrorTarget type = MirrorTarget.SMART_TV;
                // The callback fires only when target is not already SMART_TV, and it then
                // receives SMART_TV; if target is SMART_TV, nothing is called.
                if ((MirrorTarget) target != type) {
                    ((Function1) payload).invoke(type);
                }
                return Unit.INSTANCE;
            case 5:
                return i.a((i) target, (c0) payload);
            case 6:
                return od.c((od) target, (JSONObject) payload);
            default:
                return InMobiBanner.a((InMobiBanner) target, (byte[]) payload);
        }
    }
}
