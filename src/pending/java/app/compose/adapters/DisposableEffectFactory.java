/*
 * Runs when a disposable effect starts: it builds an ObservableValue from the stored handler,
 * policy and sink, installs it on the shared HashUtil, and returns a DisposableEffectResult built
 * around that same HashUtil instance.
 */
package app.compose.adapters;

import app.functions2.DisposableEffectScope;

import kotlin.jvm.functions.Function1;

public final class DisposableEffectFactory implements Function1
{
    public final HashUtil hash;
    public final MeasureHandler handler;
    public final androidx.compose.ui.layout.Oooo000_2 policy;
    public final EventSink sink;

    public DisposableEffectFactory(final HashUtil hash, final MeasureHandler handler, final androidx.compose.ui.layout.Oooo000_2 policy, final EventSink sink) {
        this.hash = hash;
        this.handler = handler;
        this.policy = policy;
        this.sink = sink;
    }

    @Override
    public final Object invoke(final Object o) {
        final DisposableEffectScope disposableEffectScope = (DisposableEffectScope)o;
        final androidx.compose.ui.layout.Oooo000_2 policy = this.policy;
        final EventSink sink = this.sink;
        final MeasureHandler handler = this.handler;
        final ObservableValue observableValue = new ObservableValue(handler, policy, sink);
        final HashUtil hash = this.hash;
        // Writing this field changes the HashUtil shared with whoever passed it in, so each start
        // of the effect replaces any observable installed earlier.
        hash.observable = observableValue;
        return new DisposableEffectResult(hash);
    }
}
