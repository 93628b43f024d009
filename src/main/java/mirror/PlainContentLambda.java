package mirror;

import androidx.compose.runtime.Composer;


import app.mirror3.MirrorViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

public final class PlainContentLambda implements Function2 {
    public final Function0 onBackClick;
    public final boolean isActive;
    public final MirrorViewModel viewModel;

    /**
     * The int argument is not kept.
     */
    public PlainContentLambda(MirrorViewModel mirrorViewModel, Function0 function0, boolean z, int i) {
        this.viewModel = mirrorViewModel;
        this.onBackClick = function0;
        this.isActive = z;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // The key is always keyFor(1); the second argument is only unboxed and must be a non-null
        // Integer.
        // The mirror scene under its app.mirror2 name (MirrorContent here).
        app.mirror2.MirrorScreenKtKt.MirrorScreen(this.viewModel, this.onBackClick, this.isActive, (Composer) obj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
