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
import resources.ResourceIds;

/**
 * Lambda wrapper for two Compose lambdas, selected by {@code kind}.
 * kind=0: renders {@link NativeAdBadgeKt#content} with the captured value.
 * kind=1: renders the mirror content of the captured MirrorFragment, passing a
 *         navigate-back callback only when the "cast_secondary_page" argument is set.
 */
public final class MirrorFragmentLambda implements Function2 {

    public final int kind;
    public final Object target;

    public MirrorFragmentLambda(androidx.compose.ui.OooO0o_2 modifier, int reserved) {
        // kind 0 makes invoke render NativeAdBadgeKt.content with this modifier as target.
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
                NativeAdBadgeKt.content((androidx.compose.ui.OooO0o_2) this.target, composer,
                        ResourceIds.resolve(1));
                return Unit.INSTANCE;
            default:
                composer = (Composer) composerObj;
                int changedFlags = (Integer) changedObj;
                // Only bit 0 and the low two bits of the changed flags feed this check; when it
                // returns false, the group is skipped and nothing renders.
                if (!composer.OooOOo(changedFlags & 1, (changedFlags & 3) != 2)) {
                    composer.skipToGroupEnd();
                } else {
                    MirrorFragment mirrorFragment = (MirrorFragment) this.target;
                    BaseBundle arguments = mirrorFragment.getArguments();
                    // Missing arguments count as false, so no back callback is built.
                    boolean castSecondaryPage = arguments != null && arguments.getBoolean("cast_secondary_page");
                    MirrorViewModel mirrorViewModel = mirrorFragment.getViewModel();
                    CallableFunction navigateBack;
                    if (castSecondaryPage) {
                        composer.Oooo0o0(843774880);
                        boolean changed = composer.OooOoO(mirrorFragment);
                        Object rememberedValue = composer.rememberedValue();
                        // The action is rebuilt only when the fragment instance changed or the
                        // remembered slot still holds Composer.OooO00o_3.OooO00o; otherwise the
                        // stored one is reused across recompositions.
                        if (changed || rememberedValue == Composer.OooO00o_3.OooO00o) {
                            rememberedValue = new MirrorFragment$CastRefreshAction(0, mirrorFragment, MirrorFragment.class, "navigateBack", "navigateBack()V", 0);
                            composer.updateRememberedValue(rememberedValue);
                        }
                        navigateBack = (CallableFunction) rememberedValue;
                        composer.Oooo000();
                    } else {
                        composer.Oooo0o0(843794409);
                        composer.Oooo000();
                        // Without the flag, MirrorContent receives a null back callback.
                        navigateBack = null;
                    }
                    MirrorScreen.MirrorContent(mirrorViewModel, (Function0) navigateBack, castSecondaryPage, composer, 0);
                }
                return Unit.INSTANCE;
        }
    }
}
