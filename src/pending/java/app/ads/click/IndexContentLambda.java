/*
 * Replays PaywallKt.FooterLink with a captured index and content callback whenever a composer
 * invokes it, returning Unit.
 */
package app.ads.click;


import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

public final class IndexContentLambda implements Function2 {
    public final int index;
    public final Function0 content;
    public final int changedFlags;

    /**
     * Flags are the second constructor argument. They are read only inside invoke, where bit 0 is
     * set before updateChangedFlags.
     */
    public IndexContentLambda(int index, int changedFlags, Function0 content) {

        this.index = index;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
        public final Object invoke(Object object, Object object2) {
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) object;
            ((Integer) object2).intValue();
            int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            // FooterLink gets index, content, composer and flags in that order.
            PaywallKt.FooterLink(this.index, this.content, composer, changed);
            return Unit.INSTANCE;
        }
    }
