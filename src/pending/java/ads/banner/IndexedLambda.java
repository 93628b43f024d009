package ads.banner;

import kotlin.Unit;

public final class IndexedLambda implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final kotlin.jvm.functions.Function0 onClick;
    public final androidx.compose.ui.OooO0o_2 modifier;
    public final int index;

    /**
     * The second int parameter is not stored anywhere.
     */
    public IndexedLambda(int kind, int ignored, int index, androidx.compose.ui.OooO0o_2 modifier,
            kotlin.jvm.functions.Function0 onClick) {
        this.kind = kind;
        this.onClick = onClick;
        this.modifier = modifier;
        this.index = index;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.OooO00o_2 composerCompat = (androidx.compose.runtime.OooO00o_2) obj;
        ((Number) obj2).intValue();
        // Unlike the sibling lambdas, this one always uses hashKey(1), whatever flags the caller
        // had.
        ClickableButton.ClickableButtonContent(kind, app.core2.ComposerUtils.hashKey(1), index, composerCompat, modifier, onClick);
        return Unit.INSTANCE;
    }
}
