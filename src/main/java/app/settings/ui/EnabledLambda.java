/*
 * Replays SettingsScreenKt.RestoreItem with a captured enabled flag and content callback when
 * invoked with a composer. The int second argument is read and ignored.
 */
package app.settings.ui;


import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

public final class EnabledLambda implements Function2 {
    public final boolean enabled;
    public final Function0 content;

    public EnabledLambda(boolean enabled, Function0 content, int flags) {

        this.enabled = enabled;
        this.content = content;
    }

    @Override
        public final Object invoke(Object object, Object object2) {
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) object;
            ((Integer) object2).intValue();
            // A fixed 1 goes through updateChangedFlags here, unlike the lambdas that OR 1 into
            // captured flags.
            int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
            SettingsScreenKt.RestoreItem(this.enabled, this.content, composer, changed);
            return Unit.INSTANCE;
        }
    }
