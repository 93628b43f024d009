/*
 * Wraps a no-argument content lambda as a composable body in one of two forms, chosen only by
 * which constructor is used. Kind 0 replays MirrorButton with that lambda, and kind 1 draws a
 * rounded colored card whose inner content is built from the lambda.
 */
package app.cast.ui;

import app.mirror.ui.ActionButtons;
import app.mirror.ui.MirrorNotSupportedContent;
import app.remote.ui2.CardsKt;

import kotlin.Unit;

public final class ContentComposable implements kotlin.jvm.functions.Function2 {
    // Selects which composable body invoke() runs.
    public final int kind;
    public final kotlin.jvm.functions.Function0 content;

    /**
     * The int argument is ignored; calling this overload is what selects kind 0.
     */
    public ContentComposable(kotlin.jvm.functions.Function0 content, int unused) {
        this.kind = 0;
        this.content = content;
    }

    public ContentComposable(kotlin.jvm.functions.Function0 content) {
        this.kind = 1;
        this.content = content;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch(kind) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg1;
                ((Integer) arg2).getClass();
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                CastScreenKt.MirrorButton(content, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) arg1;
                int changed2 = ((Integer) arg2).intValue();
                // When bits 0 and 1 of the mask equal 2, no input changed and nothing is forced,
                // so shouldExecute may let the composer skip; otherwise the card is emitted.
                if (composer2.shouldExecute((changed2 & 3) != 2, changed2 & 1)) {
                    CardsKt.ColoredCard(
                            ActionButtons.buttonModifier(),
                            shapes.Shapes.rounded(8),
                            resources.Colors.colorResource(com.dalvevan.lg.remote.R.color.color_302A2E, composer2),
                            androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-1844644256, true, new MirrorNotSupportedContent(content), composer2, 54),
                            composer2);
                } else {
                    // Skipping must still close the group so the composer's slot positions stay
                    // aligned.
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
