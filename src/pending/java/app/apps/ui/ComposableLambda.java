/*
 * Combines three composable bodies in one Function2 class. Each constructor stores its arguments
 * in the shared holder, text and content fields and fixes caseId, and invoke switches on caseId to
 * cast those fields back to the types that constructor took. Case 0 shows either a remote layout
 * or a spinner depending on the screen state, case 1 shows a title dialog, and case 2 calls
 * TypeSelector. Cases 0 and 1 honour the changed argument and may skip, while case 2 ignores it.
 */
package app.apps.ui;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.banner.TitleDialog;
import app.banner.TypeSelectorKt;
import banner.TypeSelectorState;
import bridge.BridgeSpinner;
import content.PrecisionType;
import dispatch.DispatchItem;
import app.remote.ui2.RemoteLayoutKt;


import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class ComposableLambda implements Function2 {

    // Selects which composable body invoke runs; set by the constructor used.
    public final int caseId;

    /**
     * Its runtime type depends on caseId: AppsUiState, String or TypeSelectorState. The casts in
     * invoke rely on that pairing.
     */
    public final Object holder;
    /**
     * Holds the DispatchItem in case 0, the dialog text in case 1 and the onSelect function in
     * case 2.
     */
    public final Object text;

    public ComposableLambda(AppsUiState holder,
                            Function0 content,
                            DispatchItem dispatchItem) {
        caseId = 0;
        this.holder = holder;
        this.content = content;
        this.text = dispatchItem;
    }

    public ComposableLambda(
            String holder,
            String text,
            Function0 content) {
        this.caseId = 1;
        this.holder = holder;
        this.text = text;
        this.content = content;
    }

    public ComposableLambda(TypeSelectorState state,
                            Modifier content,
                            Function1 onSelect,
                            int changed) {
        this.caseId = 2;
        this.holder = state;
        this.content = content;
        this.text = onSelect;
    }

    /**
     * A Function0 in cases 0 and 1, but the Modifier in case 2.
     */
    public final Object content;

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        switch (this.caseId) {
            case 0: {
                final Composer composer = (Composer) rawComposer;
                final int changed = (Integer) rawChanged;
                // The first argument is false only when the low two bits of changed are exactly 2,
                // for example 2 or 6; for 3 the composer is asked to execute. When shouldExecute
                // returns false, skipToGroupEnd closes the group instead.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (((AppsUiState) this.holder).showRefresh) {
                        // Each branch opens a replace group with its own key and closes it before
                        // leaving, so flipping showRefresh swaps whole groups rather than mixing
                        // their slots.
                        composer.startReplaceGroup(-1528013736);
                        final Modifier.Companion companion = Modifier.Companion.Oooo0O0;
                        final Modifier dashboardModifier = SizeKt.OooO0oO(companion, 28);
                        // The nested body is remembered under a fixed key and wraps a
                        // PrecisionType built from the stored DispatchItem; content is passed in
                        // as the Function0 argument.
                        RemoteLayoutKt.DrawRemoteScreen(1572912, null, composer, dashboardModifier,
                                androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-1687951567, true, new PrecisionType(3, (DispatchItem) this.text), composer, 54),
                                null, (Function0) this.content, false);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-326377274);
                        final Modifier.Companion companion = Modifier.Companion.Oooo0O0;
                        final Modifier spinnerModifier = SizeKt.OooO0oO(companion, 28);
                        BridgeSpinner.showSpinner(composer, spinnerModifier);
                        composer.endReplaceGroup();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                final Composer composer = (Composer) rawComposer;
                final int changed = (Integer) rawChanged;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    TitleDialog.ShowTitleDialogAlt((String) this.holder,
                            (String) this.text,
                            (Function0) this.content,
                            composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                final Composer composer = (Composer) rawComposer;
                // Any caseId other than 0 or 1 lands here, and the flags come from the literal 385
                // rather than from rawChanged.
                final int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(385);
                TypeSelectorKt.TypeSelector((TypeSelectorState) this.holder,
                        (Modifier) this.content,
                        (Function1) this.text,
                        composer,
                        changed);

                return Unit.INSTANCE;
            }
        }
    }

}
