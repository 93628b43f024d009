/*
 * Acts as a two-argument callback with two modes. Mode 0 turns a packed size into an offset whose
 * y is 0 and whose x comes from the stored horizontal alignment. Any other mode is composable
 * content for TutorialActivity. It embeds an Android view that fills the available size, or it
 * skips its group when the composer says not to run.
 */
package app.remote.state;

import alignment.Alignment;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.core2.ViewDetachFunction;
import com.dalvevan.lg.remote.feature.tutorial.TutorialActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import units.MeasureScope;
import units.PackedIntOffset;
import units.PackedOffsetResult;

public final class TutorialContentLambda implements Function2 {
    public final int arity;
    public final Object holder;

    public TutorialContentLambda(int kind, Object owner) {
        this.arity = kind;
        this.holder = owner;
    }

    @Override
    public final Object invoke(Object state, Object second) {
        switch (this.arity) {
            case 0: {
                PackedIntOffset self = (PackedIntOffset) state;
                MeasureScope ctx = (MeasureScope) second;
                // The width is the high 32 bits: for a size packed as (300 << 32) | 120 it is 300.
                // The result keeps y at 0 in the low half.
                int width = (int) (self.packedValue >> 32);
                long packed = (long) ((Alignment.Horizontal) this.holder).measure(0, width, ctx) << 32 | 0 & 0xffffffffL;
                return new PackedOffsetResult(packed);
            }
            default: {
                Composer composer = (Composer) state;
                int flags = ((Integer) second).intValue();
                int stability = TutorialActivity.stableFlags;
                // Whether to run is decided from the low two bits of flags. When the composer
                // declines, the group is skipped so its earlier output is kept.
                if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    TutorialActivity target = (TutorialActivity) this.holder;
                    boolean changed = composer.changedInstance(target);
                    Object cached = composer.rememberedValue();
                    // The view factory is rebuilt and remembered only when the activity instance
                    // changed or the remembered value equals Composer.Companion.OooO00o. Otherwise
                    // recompositions reuse the same ViewDetachFunction.
                    if (changed || cached == Composer.Companion.OooO00o) {
                        cached = new ViewDetachFunction(1, target);
                        composer.updateRememberedValue(cached);
                    }
                    Function1 block = (Function1) cached;
                    // fillMaxSize with fraction 1.0 makes the view take the full size its parent
                    // allows.
                    Modifier modifier = androidx.compose.foundation.layout.SizeKt.fillMaxSize(Modifier.Companion.OooO0O0, 1.0f);
                    androidx.compose.ui.viewinterop.AndroidView_androidKt.AndroidView(block, modifier, null, composer, 48, 4);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
