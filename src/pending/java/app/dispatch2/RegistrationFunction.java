/*
 * Serves as a disposable-effect body: when run, it registers the held handler with the manager for
 * the given lifecycle owner and returns an object built around that same handler.
 */
package app.dispatch2;

import app.dispatch.Dimens;

import runtime.DisposableEffectScope;

import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.functions.Function1;

public final class RegistrationFunction implements Function1 {
    public final Dimens manager;
    public final LifecycleOwner state;
    public final BackPressedHandler holder;

    public RegistrationFunction(Dimens manager, LifecycleOwner state, BackPressedHandler holder) {
        this.manager = manager;
        this.state = state;
        this.holder = holder;
    }

    @Override
    public final Object invoke(Object scope) {
        DisposableEffectScope effectScope = (DisposableEffectScope) scope;
        // Registration happens before the result is built, so the returned object refers to a
        // handler already added.
        this.manager.addCallback(this.state, this.holder);
        return new DeviceListItem(this.holder);
    }
}
