/*
 * Captures a product, an enabled flag, an option state, a billing mode and a selection callback.
 * It re-runs PaywallKt.ProductOption with them, plus the composer and adjusted flags, on each
 * invocation.
 */
package app.ads.click;


import billing.BillingMode;
import app.billing.ConfiguredProduct;
import billing.OptionState;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

public final class OptionsLambda implements Function2 {
    public final ConfiguredProduct provider;
    public final boolean enabled;
    public final OptionState options;
    public final BillingMode items;
    public final Function1 onSelect;
    public final int changedFlags;

    /**
     * Field order matches this parameter order, and invoke forwards the first five values in the
     * same sequence.
     */
    public OptionsLambda(ConfiguredProduct configuredProduct, boolean enabled, OptionState optionState, BillingMode items, Function1 function1, int changedFlags) {

        this.provider = configuredProduct;
        this.enabled = enabled;
        this.options = optionState;
        this.items = items;
        this.onSelect = function1;
        this.changedFlags = changedFlags;
    }

    @Override
        public final Object invoke(Object object, Object object2) {
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) object;
            ((Integer) object2).intValue();
            // Setting bit 0 leaves odd flags unchanged: a stored 5 stays 5, and a stored 4 becomes
            // 5.
            int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            // The five captured values keep constructor order, and the composer and flags are
            // appended last.
            PaywallKt.ProductOption(this.provider, this.enabled, this.options, this.items, this.onSelect, composer, changed);
            return Unit.INSTANCE;
        }
    }
