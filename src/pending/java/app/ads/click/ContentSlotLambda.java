/*
 * Captures an index, a count, a modifier, a content callback and change flags. It replays
 * PaywallKt.CloseButton with them when called with a composer.
 */
package app.ads.click;


import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

public final class ContentSlotLambda implements Function2 {
    public final Function0 content;
    public final androidx.compose.ui.Modifier modifier;
    public final int changedFlags;
    public final int index;
    public final int count;

    /**
     * Constructor order (index, flags, count, modifier, content) differs from field order, so
     * callers must pass the flags second.
     */
    public ContentSlotLambda(int index, int changedFlags, int count, androidx.compose.ui.Modifier modifier, Function0 content) {

        this.content = content;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.index = index;
        this.count = count;
    }

    @Override
        public final Object invoke(Object object, Object object2) {
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) object;
            ((Integer) object2).intValue();
            // Stored flags get bit 0 set before updateChangedFlags, so 4 becomes 5.
            int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            int index = this.index;
            int count = this.count;
            Function0 content = this.content;
            // CloseButton takes the adjusted flags second and the composer before the modifier, so
            // this order is not the constructor's.
            PaywallKt.CloseButton(index, changed, count, composer, this.modifier, content);
            return Unit.INSTANCE;
        }
    }
