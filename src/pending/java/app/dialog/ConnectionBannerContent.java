/*
 * Renders a ThemeSurface that uses the dialog button modifier, rounded corners of 8 and a color
 * read from a resource. Its body is AirplayBackoffDialogContent built from the stored action and
 * click callback.
 */
package app.dialog;

import app.compose.ThemeSurface;
import kotlin.jvm.functions.Function2;
import resources.ColorHelper;
import shapes.CornerShapes;

public final class ConnectionBannerContent implements Function2 {
    public final int action;
    public final kotlin.jvm.functions.Function0 onClick;

    public ConnectionBannerContent(int action,
                                   kotlin.jvm.functions.Function0 onAction) {
        this.action = action;
        this.onClick = onAction;
    }

    @Override
    public Object invoke(Object o, Object o2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
        int changed = (Integer) o2;
        // When the low two bits of changed equal 2 and bit 0 is clear, this may skip. For example,
        // changed 2 reuses the previous output, while changed 3 or 0 draws again.
        if (composer.shouldExecute(((changed & 3) != 2), changed & 1)) {
            // The fixed key 1153476222 ties the remembered inner lambda to its slot across
            // recompositions, so changing it makes a new lambda instead of reusing the old one.
            ThemeSurface.render(DialogButtonKt.buttonModifier(), CornerShapes.rounded(8), ColorHelper.resolve(com.dalvevan.lg.remote.R.color.color_302A2E, composer), androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(1153476222, true, new AirplayBackoffDialogContent(action, onClick), composer, 54), composer);
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
