package app.cast.ui;

import app.core2.ComposerUtils;

import androidx.compose.runtime.OooO00o_2;
import androidx.compose.ui.OooO0o_2;

import app.cast.analytics.CastDeviceType;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

/**
 * Calls emptyState again with the values captured at construction, so every call sees the same
 * state, value, onClick and modifier.
 */
public final class ToggleContentLambda implements Function2 {
    public final CastDeviceType state;
    public final boolean value;
    public final Function0 onClick;
    public final OooO0o_2 modifier;
    public final int mask;
    public ToggleContentLambda(CastDeviceType state, boolean value, Function0 onClick, OooO0o_2 modifier, int mask) {
        super();
        this.state = state;
        this.value = value;
        this.onClick = onClick;
        this.modifier = modifier;
        this.mask = mask;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        OooO00o_2 composer = (OooO00o_2) obj;
        // Bit 0 is set on the captured mask, as in the other content lambdas, so a mask of 0
        // becomes 1.
        int i = ComposerUtils.updateChangedFlags(this.mask | 0x01);
        Function0 onClick = this.onClick;
        OooO0o_2 modifier = this.modifier;
        MediaBrowseScene.emptyState(this.state, this.value, onClick, modifier, composer, i);
        return Unit.INSTANCE;
    }
}
