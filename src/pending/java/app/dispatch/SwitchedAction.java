/*
 * Packs one of several small actions into a single Function0, chosen by the kind passed at
 * construction, with target and extra holding that action's two inputs. invoke switches on kind,
 * casts target and extra to the types that branch expects, and either performs the action or
 * delegates to a static helper. Values 0 through 8 select explicit branches; any other kind falls
 * through to resolving extra as a key on target. A mismatch between kind and the stored objects
 * surfaces as a ClassCastException only when invoked.
 */
package app.dispatch;

import app.coroutines.CoroutineStarter;
import app.coroutines.PurchaseEventBus;
import app.functions2.ActionHandler;
import app.remote.spec.RemoteController;
import app.remote.ui2.ActionsSheetKt;
import app.resolver.Resolver;

import android.content.Context;

import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;

import com.dalvevan.airplay_mirror_sender.AirPlayController;
import com.dalvevan.lg.remote.presentation.cast.CastFragment;
import com.chartboost.sdk.impl.he;
import com.chartboost.sdk.impl.jf;
import com.chartboost.sdk.impl.m1;
import com.chartboost.sdk.impl.q1;
import com.chartboost.sdk.impl.s1;
import com.chartboost.sdk.impl.uj;
import com.inmobi.media.V5;
import com.inmobi.media.c;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SwitchedAction implements Function0 {
    /**
     * Branch selector read only by invoke; it decides how target and extra are cast.
     */
    public final int kind;

    public final Object target;
    public final Object extra;

    public SwitchedAction(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }


    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                PagerState pagerState = (PagerState) this.target;
                // Launches the scroll coroutine only when the pager reports it should scroll, and
                // returns a Boolean telling the caller whether it did.
                if (pagerState.shouldScroll()) {
                    ScrollBlock scrollBlock = new ScrollBlock(pagerState, null);
                    CoroutineStarter.launch((PurchaseEventBus) this.extra, null, scrollBlock, 3);
                    return true;
                }
                return false;
            }
            case 1: {
                String targetText = (String) this.target;
                String extraText = (String) this.extra;
                return AirPlayController.runSendRemoteKey(targetText, extraText);
            }
            case 2:
                RemoteController remoteController = (RemoteController) this.target;
                // The sheet is dismissed before the controller is reset.
                ActionsSheetKt.dismiss((ActionHandler) this.extra);
                remoteController.reset();
                return Unit.INSTANCE;
            case 3:
                CastFragment castFragment = (CastFragment) this.target;
                // Clears the fragment's pending mirror runnable before the back stack is checked.
                castFragment.mirrorPageRunnable = null;
                FragmentManager childFragmentManager = castFragment.getChildFragmentManager();
                FragmentContainerView fragmentContainerView = (FragmentContainerView) this.extra;
                // Hides the container (8 is View.GONE) only when no child fragment remains on the
                // back stack, so a non-empty stack leaves its visibility unchanged.
                if (childFragmentManager.getBackStackEntryCount() == 0) {
                    fragmentContainerView.setVisibility(8);
                }
                return Unit.INSTANCE;
            case 4:
                m1 owner = (m1) this.target;
                return he.a(owner, (q1) this.extra);
            case 5:
                return s1.a((s1) this.target, (jf) this.extra);
            case 6:
                return s1.a((Function1) this.target, (s1) this.extra);
            case 7:
                Context context = (Context) this.target;
                return uj.a(context, (uj) this.extra);
            case 8:
                c instance = (c) this.target;
                return c.a(instance, (V5) this.extra);
            // Any kind outside 0 to 8, such as 9 or -1, lands here and is treated as a resolver
            // lookup.
            default: {
                Resolver resolver = (Resolver) this.target;
                String key = (String) this.extra;
                return resolver.resolve(key);
            }
        }
    }
}
