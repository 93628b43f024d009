/*
 * Groups eight unrelated two-argument bodies behind one class, each using the two objects captured
 * at construction. They cover grid column slot calculation, dispatching remembered values by
 * runtime type, and forwarding a cast result. They also cover three composable bodies (a key
 * layout, a conditional shell button, and a button or spacer) and two delegations to static SDK
 * helpers. Each branch returns either a computed value or Unit.
 */
package app.lambda;

import android.content.Context;

import app.cast.CastCallback;
import ads.banner.ClickableButton;
import app.collections.CollectionUtils;
import app.common.Arrangements;
import app.common.Spacers;
import app.compose.form.AppsUiState;
import app.events.ActionCallback;
import app.events.RememberDispatcher;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import app.functions2.NodeLifecycleCallback;
import app.functions2.RemoteKeyRow;
import app.functions2.ReusableObserver;
import app.remote.ui2.BasicKeysLayoutSpec;
import app.remote.ui2.BasicKeysLayoutSpecKt;
import app.media.Failures;
import app.input.RemoteCapabilities;
import app.shell.ShellButtons;
import kotlin.Unit;
import app.unit.Constraints;
import app.unit.LayoutDirection;
import app.unit.MeasureScope;

import com.chartboost.sdk.impl.b9;
import com.chartboost.sdk.impl.g0;
import com.chartboost.sdk.impl.ia;
import com.chartboost.sdk.impl.m7;
import com.chartboost.sdk.impl.p1;
import com.chartboost.sdk.impl.pb;
import com.chartboost.sdk.impl.u5;
import com.chartboost.sdk.internal.Model.CBError;

/**
 * Two-argument function whose body is chosen by {@link #caseId}.
 */
public final class MultiCaseFunction2 implements Function2 {
    /**
     * Values 0 to 6 select their own branch; 7 and any other value run the default branch.
     */
    public final int caseId;
    public final Object arg0;
    public final Object arg1;

    public MultiCaseFunction2(int caseId, Object arg0, Object arg1) {
        this.caseId = caseId;
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.caseId) {
            case 0: {
                MeasureScope scope = (MeasureScope) first;
                Constraints constraints = (Constraints) second;
                // An unbounded maximum width cannot be split into columns, so it is reported
                // through failIllegalArgument before any sizes are computed.
                if (Constraints.maxWidth(constraints.value) == Integer.MAX_VALUE) {
                    Failures.failIllegalArgument("LazyVerticalGrid's width should be bound by parent.");
                }
                int maxWidth = Constraints.maxWidth(constraints.value);
                Arrangements.Horizontal arrangement = (Arrangements.Horizontal) this.arg1;
                int spacing = scope.roundToPx(arrangement.spacing());
                // Column widths come from the captured column spec for the available width and
                // pixel spacing. The positions array gets one slot per column, which the
                // arrangement then fills left to right; for example, three columns give three
                // sizes and three positions.
                int[] sizes = CollectionUtils.toIntArray(((CellLayouts.Columns) this.arg0).cellSizes(maxWidth, spacing));
                int[] positions = new int[sizes.length];
                arrangement.arrange(scope, maxWidth, sizes, LayoutDirection.Ltr, positions);
                return new GridSlots(sizes, positions);
            }
            case 1: {
                int slotIndex = (Integer) first;
                // Dispatch is by runtime type. Node callbacks are only collected, key rows not
                // wrapping a reusable observer are written at the slot and then forgotten, and
                // values of the last checked type are written and then notified. Anything else,
                // including key rows that wrap a reusable observer, is left untouched.
                boolean isNodeCallback = second instanceof NodeLifecycleCallback;
                RememberDispatcher dispatcher = (RememberDispatcher) this.arg0;
                if (isNodeCallback) {
                    NodeLifecycleCallback nodeCallback = (NodeLifecycleCallback) second;
                    dispatcher.nodeCallbacks.add(nodeCallback);
                } else {
                    boolean isKeyRow = second instanceof RemoteKeyRow;
                    androidx.compose.runtime.OooO_2 writer = (androidx.compose.runtime.OooO_2) this.arg1;
                    if (isKeyRow) {
                        RemoteKeyRow keyRow = (RemoteKeyRow) second;
                        if (!(keyRow.wrapped instanceof ReusableObserver)) {
                            androidx.compose.runtime.OooO0OO_2.OooO0oo(writer, slotIndex, second);
                            dispatcher.forgetting(keyRow);
                        }
                    } else if (second instanceof androidx.compose.runtime.OooO0o_2) {
                        androidx.compose.runtime.OooO0OO_2.OooO0oo(writer, slotIndex, second);
                        ((androidx.compose.runtime.OooO0o_2) second).OooO0Oo();
                    }
                }
                return Unit.INSTANCE;
            }
            case 2: {
                boolean value = (Boolean) first;
                String text = (String) second;
                CastCallback castCallback = (CastCallback) this.arg0;
                // A null callback makes this case a no-op; the string handed on is the captured
                // arg1, and the second argument is not used.
                if (castCallback != null) {
                    castCallback.onResult((String) this.arg1, value);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) first;
                ((Integer) second).getClass();
                // 55 is passed in place of the incoming changed value, which is only null-checked
                // above.
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(55);
                ActionCallback callback = (ActionCallback) this.arg1;
                BasicKeysLayoutSpecKt.BasicKeysLayout((BasicKeysLayoutSpec) this.arg0, callback, composer, changed);
                return Unit.INSTANCE;
            }
            case 4: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) first;
                int changed = (Integer) second;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (((RemoteCapabilities) this.arg0).enabled) {
                        // Each branch opens its own replace group with a distinct key and closes
                        // it, so the composer keeps the button and empty branches apart when
                        // enabled changes.
                        composer.startReplaceGroup(867443918);
                        ShellButtons.ShellButton((Function0) this.arg1, null, 0.0F, composer, 0);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(867534252);
                        composer.endReplaceGroup();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 5: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) first;
                int changed = (Integer) second;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    AppsUiState uiState = (AppsUiState) this.arg0;
                    if (uiState.showButton) {
                        // Same pattern as case 4: the shown button and the fallback spacer sit in
                        // groups with different keys, each closed before the branch ends.
                        composer.startReplaceGroup(-1545303394);
                        Function0 onClick = (Function0) this.arg1;
                        ClickableButton.ClickableButtonContent(uiState.buttonState, 0, 4, composer, null, onClick);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(642894212);
                        // When no button is shown, the spacer still takes up room through a size
                        // modifier built from 28.
                        Spacers.spacer(composer,
                                androidx.compose.foundation.layout.SizeKt.OooO0oO(androidx.compose.ui.Modifier.Companion,
                                28));
                        composer.endReplaceGroup();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 6: {
                u5 u5Var = (u5) first;
                m7 m7Var = (m7) second;
                // Delegates to a static helper with both captured objects and both arguments,
                // returning its result unchanged.
                return b9.a((ia) this.arg0, (Context) this.arg1, u5Var, m7Var);
            }
            default: {
                pb pbVar = (pb) first;
                CBError cbError = (CBError) second;
                // The default branch, reached for caseId 7 or any unlisted value, delegates the
                // same way with the error as the last argument.
                return g0.c((g0) this.arg0, (p1) this.arg1, pbVar, cbError);
            }
        }
    }

    /**
     * The flags argument is ignored; this constructor always builds case 3, the key layout body.
     */
    public MultiCaseFunction2(BasicKeysLayoutSpec spec, ActionCallback callback, int flags) {
        this(3, spec, callback);
    }
}
