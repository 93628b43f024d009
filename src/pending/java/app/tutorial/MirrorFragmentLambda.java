/*
 * Adapts two kinds of Compose content to a two-argument function taking a Composer and changed
 * flags, with the constructor used deciding which one runs. One constructor stores a Modifier and
 * sets kind 0. The other stores a MirrorFragment and sets kind 1. invoke switches on kind and
 * casts target back to the type that constructor stored.
 */
package app.tutorial;

import android.os.BaseBundle;

import androidx.compose.runtime.Composer;

import com.dalvevan.lg.remote.presentation.mirror.MirrorFragment;
import com.dalvevan.lg.remote.presentation.mirror.MirrorFragment$CastRefreshAction;

import app.mirror3.MirrorViewModel;

import mirror.MirrorScreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import reflection.CallableFunction;

/**
 * Lambda wrapper for two Compose lambdas, selected by {@code kind}.
 * kind=0: renders {@link NativeAdBadgeKt#content} with the captured value.
 * kind=1: renders the mirror content of the captured MirrorFragment, passing a
 *         navigate-back callback only when the "cast_secondary_page" argument is set.
 */
public final class MirrorFragmentLambda implements Function2 {

    /**
     * Only 0 selects the badge branch; any other value falls to the default, fragment-based
     * branch.
     */
    public final int kind;
    /**
     * Holds a Modifier when kind is 0 and a MirrorFragment otherwise, so kind and target must stay
     * paired for the casts in invoke to succeed.
     */
    public final Object target;

    /**
     * The reserved argument is accepted but not stored.
     */
    public MirrorFragmentLambda(androidx.compose.ui.Modifier modifier, int reserved) {
        this.kind = 0;
        this.target = modifier;
    }

    public MirrorFragmentLambda(MirrorFragment mirrorFragment) {
        this.kind = 1;
        this.target = mirrorFragment;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer;
        switch (this.kind) {
            case 0:
                composer = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                // The caller's changed flags are dropped here too, and updateChangedFlags(1) is
                // passed instead.
                NativeAdBadgeKt.content((androidx.compose.ui.Modifier) this.target, composer,
                        androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                composer = (Composer) composerObj;
                int changedFlags = (Integer) changedObj;
                // When changedFlags & 3 equals 2 (for example changedFlags = 2), the first
                // argument is false, so the composer may skip this body and jump to the group end.
                if (!composer.shouldExecute((changedFlags & 3) != 2, changedFlags & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    MirrorFragment mirrorFragment = (MirrorFragment) this.target;
                    BaseBundle arguments = mirrorFragment.getArguments();
                    // Missing arguments count as false, so no back callback is built.
                    boolean castSecondaryPage = arguments != null && arguments.getBoolean("cast_secondary_page");
                    MirrorViewModel mirrorViewModel = mirrorFragment.getViewModel();
                    CallableFunction navigateBack;
                    if (castSecondaryPage) {
                        // Each branch opens a replace group with its own key, so the two branches
                        // keep separate slot-table groups.
                        composer.startReplaceGroup(843774880);
                        boolean changed = composer.changedInstance(mirrorFragment);
                        Object rememberedValue = composer.rememberedValue();
                        // The action is rebuilt only when the fragment instance changed or the
                        // remembered slot still holds androidx.compose.runtime.Composer.Companion.getEmpty(); otherwise the
                        // stored one is reused across recompositions.
                        if (changed || rememberedValue == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                            // The action is built from this fragment and the name navigateBack.
                            rememberedValue = new MirrorFragment$CastRefreshAction(0, mirrorFragment, MirrorFragment.class, "navigateBack", "navigateBack()V", 0);
                            composer.updateRememberedValue(rememberedValue);
                        }
                        navigateBack = (CallableFunction) rememberedValue;
                        composer.endReplaceGroup();
                    } else {
                        // This empty group keeps the group structure parallel to the other branch
                        // when the flag flips.
                        composer.startReplaceGroup(843794409);
                        composer.endReplaceGroup();
                        navigateBack = null;
                    }
                    // navigateBack is null whenever castSecondaryPage is false, and 0 is passed as
                    // the changed flags.
                    MirrorScreen.MirrorContent(mirrorViewModel, (Function0) navigateBack, castSecondaryPage, composer, 0);
                }
                return Unit.INSTANCE;
        }
    }
}
