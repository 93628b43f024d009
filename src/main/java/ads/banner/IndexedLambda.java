package ads.banner;

import kotlin.Unit;

public final class IndexedLambda implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final kotlin.jvm.functions.Function0 onClick;
    public final androidx.compose.ui.Modifier modifier;
    public final int index;

    /**
     * The second int parameter is not stored anywhere.
     */
    public IndexedLambda(int kind, int ignored, int index, androidx.compose.ui.Modifier modifier,
            kotlin.jvm.functions.Function0 onClick) {
        this.kind = kind;
        this.onClick = onClick;
        this.modifier = modifier;
        this.index = index;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composerCompat = (androidx.compose.runtime.Composer) obj;
        ((Number) obj2).intValue();
        // Unlike the sibling lambdas, this one always uses hashKey(1), whatever flags the caller
        // had.
        ClickableButtonKt.ClickableButton(kind, onClick, modifier, composerCompat, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1), index);
        return Unit.INSTANCE;
    }
}
