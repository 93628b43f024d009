package mirror;

import androidx.compose.foundation.layout.OooO0oO_2;
import androidx.compose.runtime.OooO00o_2;
import androidx.compose.ui.OooO0o_2;

import app.compose.ComposableLambdas;
import app.crypto.bridge.Spacers;
import app.remote.ui2.RemoteLayoutKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

public final class OptionalContentLambda implements Function2 {
    public final Function0 callback;
    public final boolean expanded;

    public OptionalContentLambda(Function0 function0, boolean z) {
        this.callback = function0;
        this.expanded = z;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        OooO00o_2 composer = (OooO00o_2) obj;
        int intValue = (Integer) obj2;
        // Both branches render at 28, so the row layout does not shift when the callback is
        // absent.
        if (composer.OooOOo(intValue & 1, (intValue & 3) != 2)) {
            OooO0o_2.OooO00o_2 i = OooO0o_2.OooO00o_2.Oooo0O0;
            Function0 function0 = this.callback;
            // Without a click callback only an empty spacer of the same size is shown
            if (function0 != null) {
                // Each branch opens its own numbered group and closes it right after; keep the
                // open and close calls paired.
                composer.Oooo0o0(429498071);
                // expanded shows the close icon, otherwise the rotated arrow; clicks go to the
                // callback.
                RemoteLayoutKt.DrawRemoteScreen(1572912, null, composer, OooO0oO_2.OooO0oO(i, 28), ComposableLambdas.composable(-87288613, new CloseArrowIconContent(this.expanded), composer), null, function0, false);
                composer.Oooo000();
            } else {
                composer.Oooo0o0(430160572);
                Spacers.Spacer(composer, OooO0oO_2.OooO0oO(i, 28));
                composer.Oooo000();
            }
        } else {
            composer.OooOooo();
        }
        return Unit.INSTANCE;
    }
}
