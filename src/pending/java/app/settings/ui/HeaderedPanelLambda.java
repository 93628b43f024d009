/*
 * Bundles a SettingsUiState, a BannerAdHolder, ten no-argument callbacks and one one-argument
 * callback, and replays SettingsScreenKt.SettingsScreen with them when called with a composer.
 * Each field is assigned once in the constructor and forwarded untouched. The only computed value
 * is the flags argument, built from a fixed constant.
 */
package app.settings.ui;


import ads.banner.check.BannerAdHolder;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class HeaderedPanelLambda implements Function2 {
    public final SettingsUiState header;
    /**
     * A BannerAdHolder, passed to SettingsScreen as the second argument right after the
     * SettingsUiState.
     */
    public final BannerAdHolder colors;
    public final Function0 title;
    public final Function0 subtitle;
    public final Function0 icon;
    public final Function0 label;
    public final Function0 value;
    public final Function0 hint;
    public final Function0 trailing;
    public final Function0 leading;
    public final Function0 background;
    public final Function0 content;
    public final Function1 onChange;

    /**
     * The thirteen stored values are forwarded to SettingsScreen in this exact order. The ten
     * Function0 parameters share one type, so swapping two of them still compiles but sends each
     * callback to the wrong slot.
     */
    public HeaderedPanelLambda(SettingsUiState settingsUiState, BannerAdHolder bannerAdHolder, Function0 title, Function0 subtitle, Function0 icon, Function0 label, Function0 value, Function0 hint, Function0 trailing, Function0 leading, Function0 background, Function0 content, Function1 onChange, int flags) {

        this.header = settingsUiState;
        this.colors = bannerAdHolder;
        this.title = title;
        this.subtitle = subtitle;
        this.icon = icon;
        this.label = label;
        this.value = value;
        this.hint = hint;
        this.trailing = trailing;
        this.leading = leading;
        this.background = background;
        this.content = content;
        this.onChange = onChange;
    }

    @Override
        public final Object invoke(Object object, Object object2) {
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) object;
            ((Integer) object2).intValue();
            // A constant goes through updateChangedFlags in place of captured flags, so
            // SettingsScreen gets the same flags on every call.
            int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1572865);
            // The composer and flags follow the captured values, with onChange as the last
            // captured argument.
            SettingsScreenKt.SettingsScreen(this.header, this.colors, this.title, this.subtitle, this.icon, this.label, this.value, this.hint, this.trailing, this.leading, this.background, this.content, this.onChange, composer, changed);
            return Unit.INSTANCE;
        }
    }
