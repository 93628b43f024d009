package mirror;

import androidx.compose.runtime.Composer;


import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

public final class FlaggedContentLambda implements Function2 {
    public final Function0 callback;
    public final boolean flagOne;
    public final boolean flagThree;
    public final boolean flagTwo;
    public final NativeAd modelHolder;

    /**
     * The int argument is not kept.
     */
    public FlaggedContentLambda(boolean z, boolean z2, boolean z3, NativeAd nativeAd2, Function0 function0, int i) {
        this.flagOne = z;
        this.flagTwo = z2;
        this.flagThree = z3;
        this.modelHolder = nativeAd2;
        this.callback = function0;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // The three flags are passed in constructor order; the key is always keyFor(1).
        // The start row under its app.mirror2 name (MirrorActions here).
        app.mirror2.MirrorScreenKtKt.StartButtonSection(this.flagOne, this.flagTwo, this.flagThree, this.modelHolder, this.callback, (Composer) obj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
