/*
 * Adapts the RemoteTitleBar composable to a two-argument Kotlin function. The title bar's text,
 * icon, visibility, beat key and two click callbacks are stored at construction. Each call to
 * invoke passes them back together with the incoming Composer.
 */
package ads.compose;

import androidx.compose.runtime.Composer;


import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

// Re-runs the title bar composable with the captured arguments on recomposition.
public final class ComposeBannerLambda implements Function2 {
    public final String connectionText;
    public final int subscribeIconRes;
    public final boolean subscribeIconVisible;
    public final int subscriptionBeatKey;
    public final Function0 onConnectionClick;
    public final Function0 onSubscribeClick;
    /**
     * Change flags captured from the original call and forwarded on every invocation.
     */
    public final int changed;

    public ComposeBannerLambda(String str, int i, boolean z, int i2, Function0 function0, Function0 function02, int i3) {
        this.connectionText = str;
        this.subscribeIconRes = i;
        this.subscribeIconVisible = z;
        this.subscriptionBeatKey = i2;
        this.onConnectionClick = function0;
        this.onSubscribeClick = function02;
        this.changed = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be the Composer. The second is unboxed as an Integer but its
        // value is not read.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The lowest bit is ORed into the stored flags before updateChangedFlags, so a stored
        // value of 6 is passed in as 7.
        RemotePageKt.RemoteTitleBar(this.connectionText, this.subscribeIconRes, this.subscribeIconVisible, this.subscriptionBeatKey, this.onConnectionClick, this.onSubscribeClick, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
