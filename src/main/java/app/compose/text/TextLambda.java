/*
 * Captures the title-bar inputs (connection text, subscribe icon resource and visibility, a key,
 * two click callbacks and change flags). It replays them into RemotePageKt.RemoteTitleBar each
 * time a composer invokes it.
 */
package app.compose.text;


import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

public final class TextLambda implements Function2 {
    public final String connectionText;
    public final int subscribeIconRes;
    public final boolean subscribeIconVisible;
    public final int subscriptionBeatKey;
    public final Function0 onConnectionClick;
    public final Function0 onSubscribeClick;
    public final int changedFlags;

    public TextLambda(String connectionText, int subscribeIconRes, boolean subscribeIconVisible, int subscriptionBeatKey, Function0 onConnectionClick, Function0 onSubscribeClick, int changedFlags) {

        this.connectionText = connectionText;
        this.subscribeIconRes = subscribeIconRes;
        this.subscribeIconVisible = subscribeIconVisible;
        this.subscriptionBeatKey = subscriptionBeatKey;
        this.onConnectionClick = onConnectionClick;
        this.onSubscribeClick = onSubscribeClick;
        this.changedFlags = changedFlags;
    }

    @Override
        public final Object invoke(Object object, Object object2) {
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) object;
            ((Integer) object2).intValue();
            // Sets bit 0 of the captured flags before updateChangedFlags, so a stored 0 is sent as
            // updateChangedFlags(1).
            int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            // Arguments go out in the order the constructor takes them, followed by the composer
            // and the adjusted flags.
            RemotePageKt.RemoteTitleBar(this.connectionText, this.subscribeIconRes, this.subscribeIconVisible, this.subscriptionBeatKey, this.onConnectionClick, this.onSubscribeClick, composer, changed);
            return Unit.INSTANCE;
        }
    }
