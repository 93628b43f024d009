/*
 * Stores the inputs of one ClickableButton call and repeats the call each time it is invoked with
 * a Composer.
 */
package ads.banner;

import kotlin.Unit;

public final class IndexedLambda implements kotlin.jvm.functions.Function2 {
    public final int index;
    public final kotlin.jvm.functions.Function0 onClick;
    public final androidx.compose.ui.Modifier modifier;
    public final int defaults;

    /**
     * The second int is not stored. defaults is kept and passed as the last argument of the call.
     */
    public IndexedLambda(int index, int ignored, int defaults, androidx.compose.ui.Modifier modifier,
            kotlin.jvm.functions.Function0 onClick) {
        this.index = index;
        this.onClick = onClick;
        this.modifier = modifier;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composerCompat = (androidx.compose.runtime.Composer) obj;
        ((Number) obj2).intValue();
        // The flags here come from updateChangedFlags(1), built from the constant 1 and not from
        // any stored value.
        ClickableButtonKt.ClickableButton(index, onClick, modifier, composerCompat, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1), defaults);
        return Unit.INSTANCE;
    }
}
