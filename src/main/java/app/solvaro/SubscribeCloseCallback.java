/*
 * Callback that takes a Boolean and, only when it is false, opens the subscribe paywall-on-connect
 * flow for the stored activity with the stored flag; it always returns Unit.
 */
package app.solvaro;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import com.dalvevan.lg.remote.presentation.subscribe.SubscribeActivity;

public final class SubscribeCloseCallback implements Function1 {
    public final FragmentActivity fragment;
    public final boolean enabled;

    public SubscribeCloseCallback(FragmentActivity fragment, boolean enabled) {
        this.fragment = fragment;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object p0) {
        // Unboxing expects a non-null Boolean.
        invokeImpl((Boolean) p0);
        return Unit.INSTANCE;
    }

    private final void invokeImpl(boolean interrupted) {
        if (!interrupted) {
            SubscribeActivity.Companion.showPaywallOnConnect(fragment, enabled);
        }
    }
}
