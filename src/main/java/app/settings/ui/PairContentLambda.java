package app.settings.ui;


import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

/**
 * Replays SettingsScreenKt.SettingsIconItem with first, second and content, in that order.
 */
public final class PairContentLambda implements Function2 {
    public final int first;
    public final int second;
    public final Function0 content;

    // The third argument is accepted but not stored.
    public PairContentLambda(int first, int second, int flags, Function0 content) {

        this.first = first;
        this.second = second;
        this.content = content;
    }

    @Override
        public final Object invoke(Object object, Object object2) {
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) object;
            ((Integer) object2).intValue();
            // The mask is the constant 1 and does not depend on any field.
            int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
            SettingsScreenKt.SettingsIconItem(this.first, this.second, this.content, composer, changed);
            return Unit.INSTANCE;
        }
    }
