package mirror;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;


import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

public final class ScreenContentLambda implements Function2 {
    public final Modifier modifier;
    public final Function1 onAudioEnabledChange;
    public final boolean isAudioEnabled;
    public final boolean isEnabled;

    /**
     * The int argument is not kept.
     */
    public ScreenContentLambda(int i, Modifier modifier, Function1 function1, boolean z, boolean z2) {
        this.isAudioEnabled = z;
        this.isEnabled = z2;
        this.onAudioEnabledChange = function1;
        this.modifier = modifier;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Modifier modifier = this.modifier;
        Function1 function1 = this.onAudioEnabledChange;
        boolean z = this.isAudioEnabled;
        boolean z2 = this.isEnabled;
        ((Integer) obj2).intValue();
        // The key is always keyFor(3073), whatever flags the caller passes; a null or non-Integer
        // second argument throws.
        // The audio row under its app.mirror2 name (AudioEnabledRow here), arguments in its order.
        app.mirror2.MirrorScreenKtKt.MirrorAudioSection(z, z2, function1, modifier, (Composer) obj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(3073));
        return Unit.INSTANCE;
    }
}
