package app.remote.ui;

import gesture.GestureEvent;
import gesture.GestureHandler;

import app.cast.browse.LiveDataObserver;
import app.settings.paywall.SettingsViewModel;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

/**
 * Callback lambda whose body is selected by {@code kind}:
 *  0 = pass the captured event to a gesture handler,
 *  1 = invoke two callbacks in turn,
 *  2 = store a newer timestamp and notify an observer.
 */
public final class CallbackAction implements Function1 {
    public final int kind;
    public final Object target;
    public final Object argument;

    public CallbackAction(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object ao) {
        switch (kind) {
            case 0:
                // The argument must be a Throwable or null, but it is not forwarded; the handler
                // always gets the captured event.
                Throwable t = (Throwable) ao;
                GestureEvent g = (GestureEvent) argument;
                ((GestureHandler) target).handle(g);
                return Unit.INSTANCE;

            case 1:
                ((Function1) target).invoke(ao);
                ((Function1) argument).invoke(ao);
                return Unit.INSTANCE;

            default:
                long now = (Long) ao;
                SettingsViewModel self = (SettingsViewModel) target;
                // Only strictly newer timestamps are stored and reported; equal or older ones
                // change nothing. A null argument throws on unboxing.
                if (now > self.sessionStartTime) {
                    self.sessionStartTime = (Long) ao;
                    ((LiveDataObserver) argument).onChanged(ao);
                }
                return Unit.INSTANCE;
        }
    }
}
