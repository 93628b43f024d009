/*
 * Composable content that draws a single asterisk in the captured color, and skips itself when
 * Compose reports that nothing changed.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import app.remote.ui2.TextKt;
import app.util.SdkHelpers;
import lambdas.FunctionLambda;
import text.FontWeight;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AsteriskTextLambda implements Function2 {

    public final long color;

    public AsteriskTextLambda(long color) {
        this.color = color;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        // shouldExecute is told the inputs changed unless changed & 3 equals 2. For example,
        // changed 3 reports a change and the asterisk is drawn, while changed 2 lets the composer
        // choose to skip, and then skipToGroupEnd passes over the group.
        if(composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            long fontSize = SdkHelpers.packInt(12);
            FontWeight fontWeight = FontWeight.MARKER;
            FunctionLambda lambda = new FunctionLambda(5);
            TextKt.Text("*", null, this.color, fontSize, fontWeight, null, 0L, null, lambda, 0L, 0, false, 0, 0, null,
                    null, composer, 1597446, 0, 261034);
        } else {
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }
}
