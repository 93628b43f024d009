/*
 * Runs one of several small UI actions selected by kind, each using the two objects it was built
 * with. Kinds 0 to 3 drive a pager scroll, the remote menu state and the screen mode. Kind 4 and
 * every kind above it forward to static helpers and return their results.
 */
package app.layout;

import app.coroutines.ComposeEvent;
import app.coroutines.JobLauncher;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.remote.control.RemoteKeyHandler;
import app.menu.MenuState;
import app.screen.ScreenMode;

import com.chartboost.sdk.impl.kl;
import com.chartboost.sdk.impl.m1;
import com.chartboost.sdk.impl.od;
import com.chartboost.sdk.impl.q1;

import org.json.JSONObject;

public final class MenuActionTask implements Function0 {
    public final int kind;
    public final Object argument;
    public final Object target;

    public MenuActionTask(int i, Object obj, Object obj2) {
        this.kind = i;
        this.argument = obj;
        this.target = obj2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                PagerState pagerState = (PagerState) this.argument;
                // A ScrollJob is launched in the ComposeEvent scope only when canScroll() allows,
                // and the Boolean result tells the caller whether one was started.
                if (pagerState.canScroll()) {
                    JobLauncher.launch((ComposeEvent) this.target, null, new ScrollJob(pagerState, null), 3);
                    return true;
                }
                return false;
            // The Function0 callback runs before the handler is set to MENU, so if it throws the
            // menu state stays unchanged.
            case 1:
                ((Function0) this.argument).invoke();
                ((RemoteKeyHandler) this.target).onMenuState(MenuState.MENU);
                return Unit.INSTANCE;
            case 2:
                ((RemoteKeyHandler) this.argument).onMenuState((MenuState) this.target);
                return Unit.INSTANCE;
            case 3:
                ScreenMode screenMode = (ScreenMode) this.argument;
                // The callback is skipped when the mode is already DIRECT, so it only hears of
                // real changes.
                if (screenMode != ScreenMode.DIRECT) {
                    ((Function1) this.target).invoke(ScreenMode.DIRECT);
                }
                return Unit.INSTANCE;
            case 4:
                return kl.a((m1) this.argument, (q1) this.target);
            default:
                return od.h((od) this.argument, (JSONObject) this.target);
        }
    }
}
