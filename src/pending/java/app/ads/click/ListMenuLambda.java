/*
 * Captures the inputs for PaywallKt.PaywallBody and replays that call when a composer invokes it.
 * The inputs are a configuration, a billing mode, an item list, an enabled flag, dismiss and
 * select callbacks, three content callbacks and change flags. Unlike ListDialogLambda, it keeps
 * its flags and derives the final value from them.
 */
package app.ads.click;


import java.util.List;

import billing.BillingMode;
import app.billing.PaywallConfig;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ListMenuLambda implements Function2 {
    public final PaywallConfig provider;
    public final BillingMode mode;
    public final List items;
    public final boolean enabled;
    public final Function0 onDismiss;
    /**
     * The only one-argument callback here. PaywallBody receives it as its sixth argument.
     */
    public final Function1 onSelect;
    public final Function0 title;
    public final Function0 content;
    public final Function0 actions;
    public final int changedFlags;

    public ListMenuLambda(PaywallConfig paywallConfig, BillingMode billingMode, List items, boolean enabled, Function0 onDismiss, Function1 onSelect, Function0 title, Function0 content, Function0 actions, int changedFlags) {

        this.provider = paywallConfig;
        this.mode = billingMode;
        this.items = items;
        this.enabled = enabled;
        this.onDismiss = onDismiss;
        this.onSelect = onSelect;
        this.title = title;
        this.content = content;
        this.actions = actions;
        this.changedFlags = changedFlags;
    }

    @Override
        public final Object invoke(Object object, Object object2) {
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) object;
            ((Integer) object2).intValue();
            // Bit 0 of the captured flags is set first, so a captured 8 gives
            // updateChangedFlags(9).
            int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            // Nine captured values are passed in constructor order, then the composer and the
            // adjusted flags.
            PaywallKt.PaywallBody(this.provider, this.mode, this.items, this.enabled, this.onDismiss, this.onSelect, this.title, this.content, this.actions, composer, changed);
            return Unit.INSTANCE;
        }
    }
