/*
 * Bundles a paywall configuration, a billing mode, an item list, an enabled flag, a product and
 * seven callbacks, and re-runs PaywallKt.PaywallScreen with them on each invocation with a
 * composer. Every field is set once in the constructor and passed through unchanged. invoke only
 * unboxes its second argument and computes the change flags.
 */
package app.ads.click;


import java.util.List;

import billing.BillingMode;
import app.billing.ConfiguredProduct;
import app.billing.PaywallConfig;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ListDialogLambda implements Function2 {
    public final PaywallConfig provider;
    public final BillingMode mode;
    public final List items;
    public final boolean enabled;
    /**
     * Passed to PaywallScreen as the fifth argument, between enabled and onDismiss.
     */
    public final ConfiguredProduct position;
    public final Function0 onDismiss;
    public final Function1 onSelect;
    public final Function0 onCancel;
    public final Function0 onConfirm;
    public final Function0 title;
    public final Function0 content;
    public final Function0 actions;

    /**
     * The twelve stored values reach PaywallScreen in exactly this order, so reordering parameters
     * here requires matching the call in invoke.
     */
    public ListDialogLambda(PaywallConfig paywallConfig, BillingMode billingMode, List items, boolean enabled, ConfiguredProduct position, Function0 onDismiss, Function1 onSelect, Function0 onCancel, Function0 onConfirm, Function0 title, Function0 content, Function0 actions, int flags) {

        this.provider = paywallConfig;
        this.mode = billingMode;
        this.items = items;
        this.enabled = enabled;
        this.position = position;
        this.onDismiss = onDismiss;
        this.onSelect = onSelect;
        this.onCancel = onCancel;
        this.onConfirm = onConfirm;
        this.title = title;
        this.content = content;
        this.actions = actions;
    }

    @Override
        public final Object invoke(Object object, Object object2) {
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) object;
            ((Integer) object2).intValue();
            // A fixed constant, not captured flags, goes through updateChangedFlags here, so
            // PaywallScreen receives the same flags value on every call.
            int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(12582913);
            // The composer and computed flags are appended after the twelve captured values.
            PaywallKt.PaywallScreen(this.provider, this.mode, this.items, this.enabled, this.position, this.onDismiss, this.onSelect, this.onCancel, this.onConfirm, this.title, this.content, this.actions, composer, changed);
            return Unit.INSTANCE;
        }
    }
