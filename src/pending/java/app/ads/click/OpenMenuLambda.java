/*
 * Replays PaywallKt.OfferPopup with a captured product, product type, billing mode, selection
 * callback and content callback whenever a composer invokes it, returning Unit.
 */
package app.ads.click;


import billing.BillingMode;
import app.billing.ConfiguredProduct;
import app.billing.ProductType;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class OpenMenuLambda implements Function2 {
    public final ConfiguredProduct header;
    /**
     * Typed as ProductType and passed second to OfferPopup. items, a BillingMode, follows third.
     */
    public final ProductType onOpen;
    public final BillingMode items;
    public final Function1 onSelect;
    public final Function0 content;
    public final int changedFlags;

    /**
     * The trailing flags value is the only one not forwarded as-is, because invoke sets its bit 0
     * first.
     */
    public OpenMenuLambda(ConfiguredProduct configuredProduct, ProductType onOpen, BillingMode items, Function1 function1, Function0 function0, int changedFlags) {

        this.header = configuredProduct;
        this.onOpen = onOpen;
        this.items = items;
        this.onSelect = function1;
        this.content = function0;
        this.changedFlags = changedFlags;
    }

    @Override
        public final Object invoke(Object object, Object object2) {
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) object;
            ((Integer) object2).intValue();
            // The captured flags get bit 0 set before updateChangedFlags, so a stored 2 is sent as
            // 3.
            int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            PaywallKt.OfferPopup(this.header, this.onOpen, this.items, this.onSelect, this.content, composer, changed);
            return Unit.INSTANCE;
        }
    }
