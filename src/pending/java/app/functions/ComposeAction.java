/*
 * Wraps one of three composable calls as a two-argument function that takes a Composer and an
 * Integer. The caseIndex picks the call. The target and argument are cast to that call's
 * parameters, and changedBits supplies its changed-flags value. Every branch returns Unit.
 */
package app.functions;

import androidx.compose.runtime.Composer;

import app.actions.ActionCallback;
import app.ads.ui.TaggedProvider;
import app.remote.ui.LabeledContentBox;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeAction implements Function2 {

    public final int caseIndex;
    public final Object target;
    public final Object argument;
    /**
     * The mask is captured at construction, and invoke derives the flags it passes on from this
     * value alone.
     */
    public final int changedBits;

    /**
     * The constructor takes changedBits first, unlike the field order.
     */
    public ComposeAction(int changedBits, int caseIndex, Object target, Object argument) {
        this.caseIndex = caseIndex;
        this.target = target;
        this.argument = argument;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The Integer second argument is only checked, never read: anything other than a non-null
        // Integer makes the statement after this cast throw.
        Composer p1Composer = (Composer) p1;
        ((Integer) p2).getClass();
        switch (caseIndex) {
            case 0:
                ArrayFactory action = (ArrayFactory) target;
                // A null argument passes this cast and reaches updateTarget as null.
                Boolean ready = (Boolean) argument;
                // Every branch sets bit 0 on the captured mask before passing it on.
                action.updateTarget(ready, p1Composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            case 1:
                // Target must be the type cast here, or this throws at invoke time.
                TaggedProvider.drawContent((androidx.compose.ui.Modifier) target, (Function1) argument,
                        p1Composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            default:
                // Every caseIndex other than 0 or 1 lands here, including values such as 5 or -1.
                LabeledContentBox.LabeledContent((androidx.compose.ui.Modifier) target, (ActionCallback) argument,
                        p1Composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
        }
    }
}
