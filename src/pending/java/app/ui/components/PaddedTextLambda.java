/*
 * Composable content that draws the captured text at full width with the stored color, size and
 * weight, and skips itself when Compose reports its inputs unchanged.
 */
package app.ui.components;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.remote.ui2.TextKt;
import lambdas.FunctionLambda;
import text.FontWeight;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PaddedTextLambda implements Function2 {

    public final String text;
    public final long color;
    public final long fontSize;
    public final FontWeight fontWeight;

    public PaddedTextLambda(String text, long color, long fontSize,
            FontWeight fontWeight) {
        this.text = text;
        this.color = color;
        this.fontSize = fontSize;
        this.fontWeight = fontWeight;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        // This uses the same skip test as the other text bodies: only a changed value whose low
        // two bits equal 2 lets the composer skip, and in that case skipToGroupEnd passes over the
        // group.
        if(composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            // A fraction of 1.0 makes the text span the whole width available to it.
            Modifier modifier = androidx.compose.foundation.layout.SizeKt.fillMaxWidth(Modifier.Companion, 1.0F);
            FunctionLambda lambda = new FunctionLambda(5);
            TextKt.Text(this.text, modifier, this.color, this.fontSize, this.fontWeight, null, 0L, null, lambda, 0L, 0, false, 0, 0, null, null, composer, 48, 0, 261032);
        } else {
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }
}
