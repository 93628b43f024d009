/*
 * Composable content that draws the captured text with its stored color, font size and weight and
 * no modifier, so Compose can rerun it with only a composer and a changed mask.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import app.remote.ui2.TextKt;
import lambdas.FunctionLambda;
import text.FontWeight;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextLambda implements Function2 {

    public final String text;
    public final long color;
    public final long fontSize;
    public final FontWeight fontWeight;

    public TextLambda(String text, long color, long fontSize, FontWeight fontWeight) {
        this.text = text;
        this.color = color;
        this.fontSize = fontSize;
        this.fontWeight = fontWeight;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        // If the low two bits of changed are 2 and the composer can skip, the text is not redrawn
        // and skipToGroupEnd passes over its group; a value of 3, by contrast, reports changed
        // inputs.
        if(composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            FunctionLambda lambda = new FunctionLambda(5);
            TextKt.Text(this.text, null, this.color, this.fontSize, this.fontWeight, null, 0L, null, lambda, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 261034);
        } else {
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }
}
