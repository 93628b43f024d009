package app.compose.text;


import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

/**
 * Holds the seven arguments of RemotePageKt.RemoteTitleBar so the call can be rerun later with
 * only a composer and an Integer.
 */
public final class TextLambda implements Function2 {
    public final String text;
    public final int count;
    public final boolean enabled;
    public final int style;
    public final Function0 leading;
    public final Function0 trailing;
    public final int changedFlags;

    public TextLambda(String text, int count, boolean enabled, int style, Function0 leading, Function0 trailing, int changedFlags) {

        this.text = text;
        this.count = count;
        this.enabled = enabled;
        this.style = style;
        this.leading = leading;
        this.trailing = trailing;
        this.changedFlags = changedFlags;
    }

    @Override
        public final Object invoke(Object object, Object object2) {
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) object;
            ((Integer) object2).intValue();
            // Bit 0 is always set before the update: stored flags of 6 give 7, and 7 stays 7.
            int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            RemotePageKt.RemoteTitleBar(this.text, this.count, this.enabled, this.style, this.leading, this.trailing, composer, changed);
            return Unit.INSTANCE;
        }
    }
