/*
 * Re-invokes LayoutWidgetsKt.LabeledText with the label, ContentStyle, modifier, style, content
 * and flags captured at construction, on the composer the lambda is called with; the second
 * argument is only checked to be an Integer.
 */
package app.screen.compose;


import kotlin.Unit;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

/** Lambda body: call the outer {@code LabeledText} wrapper. */
public final class ComposeWrapperCall implements Function2 {
    public final String label;
    public final ContentStyle state;
    public final androidx.compose.ui.Modifier modifier;
    public final Function3 style;
    public final Function0 content;
    public final int flags;

    public ComposeWrapperCall(String label, ContentStyle state, androidx.compose.ui.Modifier modifier,
                              Function3 style, Function0 content, int flags) {
        this.label = label;
        this.state = state;
        this.modifier = modifier;
        this.style = style;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object ao, Object ao2) {
        androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer) ao;
        ((Integer) ao2).getClass();
        // The changed mask is flags with bit 0 set, passed through updateChangedFlags: flags 6
        // becomes 7, and flags 7 stays 7.
        LayoutWidgetsKt.LabeledText(label, state, modifier, style, content, c,
                androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1));
        return Unit.INSTANCE;
    }
}
