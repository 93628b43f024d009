/*
 * Builds one of three results from a composer-style pair of arguments, chosen by case index: a
 * grid item span, a close icon drawn through the composer, or a settings divider. The icon case
 * follows the usual skip check and draws only when the changed flags allow it.
 */
package app.lambda;

import app.core2.Images;
import kotlin.jvm.functions.Function2;
import app.promo.SettingsScreenKt;
import app.res.Painters;
import mediation.Checks;
import kotlin.Unit;

/**
 * Two-argument function whose body is chosen by {@link #caseIndex}.
 */
public final class IconCloseContentFunction implements Function2 {
    public final int caseIndex;

    /**
     * The marker byte is unused; it only keeps this constructor's signature apart from the
     * single-int one.
     */
    public IconCloseContentFunction(byte marker, int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseIndex) {
            case 0: {
                GridSpanScope scope = (GridSpanScope) obj;
                ((Integer) obj2).intValue();
                // The second argument is unboxed but not used, so every item gets the same span
                // built from 1.
                long span = Checks.packSpan(1);
                return new ItemSpan(span);
            }
            case 1: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                int changed = (Integer) obj2;
                // When the low two flag bits equal 2 and the composer permits skipping, nothing is
                // drawn and the group is skipped to its end.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    Images.image(Painters.painterResource(com.dalvevan.lg.remote.R.drawable.icon_close, composer, 0),
                            null,
                            androidx.compose.foundation.layout.SizeKt.OooO0oO(androidx.compose.ui.Modifier.Companion,
                            20), null, null, 0.0F, composer, 432, 120);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                SettingsScreenKt.SettingsDivider(androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1), composer);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * The argument is ignored and the index is fixed at 2, so instances built this way always take
     * the default branch and draw the divider.
     */
    public IconCloseContentFunction(int n) {
        this.caseIndex = 2;
    }
}
