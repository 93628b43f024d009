package app.ads.click;

import composition.ResourceIds;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

public final class IndexContentLambda implements Function2 {
    public final int index;
    public final Function0 content;
    public final int changedFlags;

    /**
     * Parameters run index, changedFlags, content. The two leading ints can be swapped without a
     * compile error.
     */
    public IndexContentLambda(int index, int changedFlags, Function0 content) {

        this.index = index;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
        public final Object invoke(Object object, Object object2) {
            androidx.compose.runtime.OooO00o_2 composer = (androidx.compose.runtime.OooO00o_2) object;
            ((Integer) object2).intValue();
            // Bit 0 is always set: stored flags of 2 become 3.
            int changed = ResourceIds.updateChangedFlags(this.changedFlags | 1);
            PaywallKt.FooterLink(this.index, this.content, composer, changed);
            return Unit.INSTANCE;
        }
    }
