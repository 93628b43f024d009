/*
 * Serves two composable bodies chosen by mode: mode 0 draws a Separator, and mode 1 renders a
 * TappableContent with a fixed-size modifier and a remembered click callback. The no-argument
 * constructor picks mode 1; the int constructor picks mode 0.
 */
package app.ui.neumorphic;

import androidx.compose.runtime.Composer;
import ads.banner.ComposableSingletons;
import com.dalvevan.webmirror.WebMirrorSupplier;
import controls.TappableContent;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ConditionalBoxLambda implements Function2 {
    public final int mode;

    public ConditionalBoxLambda() {
        this.mode = 1;
    }

    // The argument only selects this constructor.
    public ConditionalBoxLambda(int i) {
        this.mode = 0;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Unit unit = Unit.INSTANCE;
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) first;
                ((Number) second).intValue();
                PlayerOverlayKt.Separator(androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1), composer);
                return unit;
            default:
                Composer composer2 = (Composer) first;
                int intValue = ((Number) second).intValue();
                // Runs the body unless shouldExecute declines; its first test is false only when
                // the two low bits of the int are 2, for example 6 & 3 = 2. When it declines,
                // skipToGroupEnd skips the group.
                if (composer2.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    Object rememberedValue = composer2.rememberedValue();
                    // The click callback is created once and stored in the composition, so later
                    // runs reuse the same instance.
                    if (rememberedValue == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        rememberedValue = new WebMirrorSupplier(3);
                        composer2.updateRememberedValue(rememberedValue);
                    }
                    Function0 function0 = (Function0) rememberedValue;
                    TappableContent.render(1572918, null, composer2, androidx.compose.foundation.layout.SizeKt.OooO0oO(androidx.compose.ui.Modifier.Companion, 28), ComposableSingletons.content, null, function0, false);
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
        }
    }
}
