/*
 * Composable slot that shows a clickable control holding CloseArrowIconContent when a callback is
 * present, or a spacer otherwise, and skips itself when the composer allows it.
 */
package mirror;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.crypto.bridge.Spacers;
import app.remote.ui2.RemoteLayoutKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

public final class OptionalContentLambda implements Function2 {
    public final Function0 callback;
    /**
     * Passed on as CloseArrowIconContent's showClose, so true shows the close icon and false shows
     * the arrow.
     */
    public final boolean expanded;

    public OptionalContentLambda(Function0 function0, boolean z) {
        this.callback = function0;
        this.expanded = z;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            androidx.compose.ui.Modifier.Companion i = androidx.compose.ui.Modifier.Companion;
            Function0 function0 = this.callback;
            // Without a click callback only an empty spacer of the same size is shown
            if (function0 != null) {
                // Each branch uses its own replace-group key, so Compose keeps the two branches'
                // state apart when the callback appears or disappears.
                composer.startReplaceGroup(429498071);
                // rememberComposableLambda under its fixed key reuses one lambda object across
                // recompositions.
                RemoteLayoutKt.DrawRemoteScreen(1572912, null, composer, SizeKt.OooO0oO(i, 28), androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-87288613, true, new CloseArrowIconContent(this.expanded), composer, 54), null, function0, false);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(430160572);
                Spacers.Spacer(composer, SizeKt.OooO0oO(i, 28));
                composer.endReplaceGroup();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
