/*
 * Binds the full settings screen into a two-argument Kotlin function so it can be invoked later
 * with a Compose Composer. The constructor stores the UI state, a BannerSession, ten no-argument
 * callbacks and one single-argument callback; invoke forwards them, in that same order, to
 * SettingsScreenKt.SettingsScreen along with the Composer taken from its first argument.
 */
package app.promo;

import app.ads3.BannerSession;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeRendererFull implements Function2 {
    public final SettingsUiState state;
    public final BannerSession bannerSession;
    /**
     * The ten Function0 fields are passed to SettingsScreen by position, so declaration order,
     * constructor order and call order must stay aligned; swapping two would wire a callback to
     * the wrong parameter with no compile error, since all share the raw Function0 type.
     */
    public final Function0 onFirstAction;
    public final Function0 onSecondAction;
    public final Function0 onThirdAction;
    public final Function0 onFourthAction;
    public final Function0 onFifthAction;
    public final Function0 onSixthAction;
    public final Function0 onSeventhAction;
    public final Function0 onEighthAction;
    public final Function0 onNinthAction;
    public final Function0 onTenthAction;
    /**
     * The only callback that takes an argument; it is passed last among the callbacks, right
     * before the Composer.
     */
    public final Function1 onChange;

    public ComposeRendererFull(final SettingsUiState state, final BannerSession bannerSession, final Function0 onFirstAction, final Function0 onSecondAction, final Function0 onThirdAction, final Function0 onFourthAction, final Function0 onFifthAction, final Function0 onSixthAction, final Function0 onSeventhAction, final Function0 onEighthAction, final Function0 onNinthAction, final Function0 onTenthAction, final Function1 onChange, final int changed) {
        this.state = state;
        this.bannerSession = bannerSession;
        this.onFirstAction = onFirstAction;
        this.onSecondAction = onSecondAction;
        this.onThirdAction = onThirdAction;
        this.onFourthAction = onFourthAction;
        this.onFifthAction = onFifthAction;
        this.onSixthAction = onSixthAction;
        this.onSeventhAction = onSeventhAction;
        this.onEighthAction = onEighthAction;
        this.onNinthAction = onNinthAction;
        this.onTenthAction = onTenthAction;
        this.onChange = onChange;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // The flag value 1572865 is a fixed constant, independent of changed. The second invoke
        // argument is ignored, and the shared kotlin.Unit.INSTANCE value is returned.
        SettingsScreenKt.SettingsScreen(this.state, this.bannerSession, this.onFirstAction, this.onSecondAction, this.onThirdAction, this.onFourthAction, this.onFifthAction, this.onSixthAction, this.onSeventhAction, this.onEighthAction, this.onNinthAction, this.onTenthAction, this.onChange, (androidx.compose.runtime.Composer) o, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1572865));
        return kotlin.Unit.INSTANCE;
    }
}
