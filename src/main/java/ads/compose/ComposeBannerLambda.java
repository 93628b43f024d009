package ads.compose;

import androidx.compose.runtime.Composer;


import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

// Re-runs the title bar composable with the captured arguments on recomposition.
public final class ComposeBannerLambda implements Function2 {
    public final String title;
    public final int index;
    public final boolean enabled;
    public final int style;
    public final Function0 onBack;
    public final Function0 onAction;
    public final int changed;

    public ComposeBannerLambda(String str, int i, boolean z, int i2, Function0 function0, Function0 function02, int i3) {
        this.title = str;
        this.index = i;
        this.enabled = z;
        this.style = i2;
        this.onBack = function0;
        this.onAction = function02;
        this.changed = i3;
    }

    /**
     * Called with the composer and a boxed int; the int is unboxed but ignored, so only the
     * captured changed mask reaches the title bar.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The low bit is ORed into the captured mask before updateChangedFlags, so every re-run
        // passes it set.
        RemotePageKt.RemoteTitleBar(this.title, this.index, this.enabled, this.style, this.onBack, this.onAction, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
