package app.ui.neumorphic;

import app.core2.ComposeFlags;
import androidx.compose.runtime.OooO00o_2;
import ads.banner.ComposableSingletons;
import com.dalvevan.webmirror.WebMirrorSupplier;
import controls.TappableContent;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/**
 * mode picks one of two behaviors: 0 draws Separator, 1 renders TappableContent.
 */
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
                OooO00o_2 composer = (OooO00o_2) first;
                ((Number) second).intValue();
                // Separator takes the flags before the composer, unlike the other calls here.
                PlayerOverlayKt.Separator(ComposeFlags.changedFlags(1), composer);
                return unit;
            default:
                OooO00o_2 composer2 = (OooO00o_2) first;
                int intValue = ((Number) second).intValue();
                // Only the low two bits of the second argument matter: 6 gives 0 and false, 7
                // gives 1 and true.
                if (composer2.OooOOo0(intValue & 1, (intValue & 3) != 2)) {
                    Object rememberedValue = composer2.OooOo0o();
                    // A new WebMirrorSupplier is built only when the read value equals this
                    // sentinel. Otherwise the value read is reused.
                    if (rememberedValue == OooO00o_2.OooO00o_3.OooO00o) {
                        rememberedValue = new WebMirrorSupplier(3);
                        composer2.OooOOo(rememberedValue);
                    }
                    Function0 function0 = (Function0) rememberedValue;
                    TappableContent.render(1572918, null, composer2, androidx.compose.foundation.layout.OooO0oO_2.OooO0oO(androidx.compose.ui.OooO0o_2.OooO00o_2.OooO0O0, 28), ComposableSingletons.content, null, function0, false);
                } else {
                    composer2.OooOooo();
                }
                return unit;
        }
    }
}
