/*
 * Composable content lambda that forwards its captured flags, native ad and start-click callback
 * to StartButtonSection with the composer it is invoked with.
 */
package mirror;

import androidx.compose.runtime.Composer;


import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

public final class FlaggedContentLambda implements Function2 {
    public final Function0 onStartClick;
    public final boolean isAudioEnabled;
    public final boolean isDirect;
    public final boolean isEnabled;
    public final NativeAd content;

    /**
     * Each field is set once here and read unchanged on every invocation, so every recomposition
     * reuses the same values.
     */
    public FlaggedContentLambda(boolean z, boolean z2, boolean z3, NativeAd nativeAd2, Function0 function0, int i) {
        this.isAudioEnabled = z;
        this.isEnabled = z2;
        this.isDirect = z3;
        this.content = nativeAd2;
        this.onStartClick = function0;
    }

    /**
     * The casts throw unless the first argument is a Composer and the second a non-null Integer.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // The three flags are passed in constructor order; the key is always keyFor(1).
        // The start row under its app.mirror2 name (MirrorActions here).
        app.mirror2.MirrorScreenKtKt.StartButtonSection(this.isAudioEnabled, this.isEnabled, this.isDirect, this.content, this.onStartClick, (Composer) obj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
