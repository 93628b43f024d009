/*
 * Defers a settings row until a composer calls it. The call unboxes and drops its Integer argument
 * and returns Unit.
 */
package app.settings.ui;


import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

/**
 * Replays SettingsScreenKt.SettingsIconItem with icon, title and onClick, in that order.
 */
public final class PairContentLambda implements Function2 {
    public final int icon;
    public final int title;
    public final Function0 onClick;

    // The third argument is accepted but not stored.
    public PairContentLambda(int icon, int title, int flags, Function0 onClick) {

        this.icon = icon;
        this.title = title;
        this.onClick = onClick;
    }

    @Override
        public final Object invoke(Object object, Object object2) {
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) object;
            ((Integer) object2).intValue();
            // The flags value is the constant 1 on every call and is not derived from any captured
            // state.
            int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
            SettingsScreenKt.SettingsIconItem(this.icon, this.title, this.onClick, composer, changed);
            return Unit.INSTANCE;
        }
    }
