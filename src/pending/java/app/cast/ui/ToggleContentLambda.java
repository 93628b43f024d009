/*
 * Replays a CastDeviceType, a boolean, a click callback and a Modifier into
 * MediaBrowseScene.emptyState with the Composer from its first argument; the second argument is
 * ignored and Unit is returned. All four values are fixed in the constructor.
 */
package app.cast.ui;


import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.cast.analytics.CastDeviceType;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

public final class ToggleContentLambda implements Function2 {
    public final CastDeviceType state;
    public final boolean value;
    public final Function0 onClick;
    public final Modifier modifier;
    public final int mask;
    public ToggleContentLambda(CastDeviceType state, boolean value, Function0 onClick, Modifier modifier, int mask) {
        super();
        this.state = state;
        this.value = value;
        this.onClick = onClick;
        this.modifier = modifier;
        this.mask = mask;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Flags come from mask OR 0x01, so the same captured mask yields the same flags on every
        // call; for example, 4 becomes 5.
        int i = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.mask | 0x01);
        Function0 onClick = this.onClick;
        Modifier modifier = this.modifier;
        MediaBrowseScene.emptyState(this.state, this.value, onClick, modifier, composer, i);
        return Unit.INSTANCE;
    }
}
