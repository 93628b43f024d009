/*
 * Defers reading an ActionHandler's value until invoked: kind 0 treats that value as a Function0
 * and returns what it produces, cast to the lazy-layout provider type, while every other kind
 * returns the value itself cast to RemoteController.
 */
package app.compose.adapters;

import app.functions2.ActionHandler;
import app.remote.spec.RemoteController;

import kotlin.jvm.functions.Function0;

public final class LazyStateSupplier implements Function0
{
    public final int kind;
    public final ActionHandler handler;

    public LazyStateSupplier(final ActionHandler handler, final int kind) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                return (androidx.compose.foundation.lazy.layout.OooO0OO_2)((Function0)this.handler.getValue()).invoke();
            }
            default: {
                return (RemoteController)this.handler.getValue();
            }
        }
    }
}
