/*
 * Acts as a one-argument callback whose behavior depends on mode. Mode 0 places the owner
 * Placeable at the origin of the given placement scope. Any other mode treats the argument as a
 * readiness flag for SplashActivity and, when ready, navigates to the main screen either at once
 * or through ConsentLauncher.
 */
package app.remote.state;

import ads.init.AdConfig2;
import ads.init.ConsentLauncher;
import androidx.compose.ui.layout.Placeable;
import com.dalvevan.lg.remote.presentation.shell.SplashActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ActivityFlagLambda implements Function1<Object, Unit> {
    public final int mode;
    public final Object target;

    public ActivityFlagLambda(int m, Object owner) {
        this.mode = m;
        this.target = owner;
    }

    @Override
    public final Unit invoke(Object arg) {
        Object owner = this.target;
        // target holds a Placeable in mode 0 and a SplashActivity in every other mode; a mismatch
        // between mode and target throws ClassCastException at the cast.
        switch (this.mode) {
            case 0: {
                Placeable.PlacementScope scope = (Placeable.PlacementScope) arg;
                scope.place((Placeable) owner, 0, 0, 0f);
                return Unit.INSTANCE;
            }
            default: {
                boolean ready = ((Boolean) arg).booleanValue();
                SplashActivity host = (SplashActivity) owner;
                // The flag is stored even when it is false, and before the check, so the activity
                // always holds the latest value it was given.
                host.timeoutHandled = ready;
                if (!host.navigationStarted && ready) {
                    // TaskRunner case 3 (merged class), un-merged here
                    Function0<Unit> r = () -> { host.navigateToMain(false); return Unit.INSTANCE; };
                    AdConfig2 config = AdConfig2.INSTANCE;
                    config.isAppOpenAdAllowed();
                    // When app-open ads are not allowed, navigation runs synchronously. Otherwise
                    // r goes to the launcher as its callback, so navigateToMain(false) depends on
                    // the launcher invoking it.
                    if (!config.isAppOpenAdAllowed()) {
                        r.invoke();
                    } else {
                        ConsentLauncher.LaunchDispatcher.launch(host, ConsentLauncher.RequestPriority.DEFAULT, r);
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
