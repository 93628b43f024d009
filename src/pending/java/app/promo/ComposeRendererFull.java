package app.promo;

import app.ads3.BannerSession;
import app.core2.ComposeFlags;

import oO00Oo00.OooOoo0_2;

import oO00o00.OooO00o_2;
import oO00o00.OooOO0o_2;
import oO00o00.OooOOOo_2;

/**
 * Passes all ten action callbacks, the state and the banner session, in the same order as the
 * constructor, straight to SettingsScreen on each invoke.
 */
public final class ComposeRendererFull implements OooOOOo_2 {
    public final SettingsUiState state;
    public final BannerSession bannerSession;
    public final OooO00o_2 onFirstAction;
    public final OooO00o_2 onSecondAction;
    public final OooO00o_2 onThirdAction;
    public final OooO00o_2 onFourthAction;
    public final OooO00o_2 onFifthAction;
    public final OooO00o_2 onSixthAction;
    public final OooO00o_2 onSeventhAction;
    public final OooO00o_2 onEighthAction;
    public final OooO00o_2 onNinthAction;
    public final OooO00o_2 onTenthAction;
    public final OooOO0o_2 onChange;

    /**
     * The changed argument is accepted but not stored. The actions must stay in this positional
     * order, since invoke forwards them positionally.
     */
    public ComposeRendererFull(final SettingsUiState state, final BannerSession bannerSession, final OooO00o_2 onFirstAction, final OooO00o_2 onSecondAction, final OooO00o_2 onThirdAction, final OooO00o_2 onFourthAction, final OooO00o_2 onFifthAction, final OooO00o_2 onSixthAction, final OooO00o_2 onSeventhAction, final OooO00o_2 onEighthAction, final OooO00o_2 onNinthAction, final OooO00o_2 onTenthAction, final OooOO0o_2 onChange, final int changed) {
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
        // argument is ignored, and the shared OooOoo0_2.OooO00o value is returned.
        SettingsScreenKt.SettingsScreen(this.state, this.bannerSession, this.onFirstAction, this.onSecondAction, this.onThirdAction, this.onFourthAction, this.onFifthAction, this.onSixthAction, this.onSeventhAction, this.onEighthAction, this.onNinthAction, this.onTenthAction, this.onChange, (androidx.compose.runtime.OooO00o_2) o, ComposeFlags.updateChangedFlags(1572865));
        return OooOoo0_2.OooO00o;
    }
}
