/*
 * Applies an action chosen by the constructor used. Kind 0 writes a label derived from text into a
 * RequestSink and sets its role, then returns Unit. Kind 1 stores text under TagRegistry.TAG_KEY
 * in a KeyValueStore and registers it, then returns null.
 */
package app.remote.ui;

import dramerex.o0000O0_2;

import app.sort.EventDispatcher;
import app.sort.PropertyKeys;
import app.sort.RequestSink;

import reflect.PropertyRef;

import store.KeyValueStore;

import registry.TagRegistry;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

/** Lambda that writes the captured {@code text} to the receiver it is given. */
public final class StringLookupAction implements Function1 {
    public final int kind;
    public final String text;

    public StringLookupAction(String text) {
        this.kind = 0;
        this.text = text;
    }

    /**
     * The two-argument constructor selects kind 1.
     */
    public StringLookupAction(TagRegistry brush, String text) {
        this.kind = 1;
        this.text = text;
    }

    @Override
    public final Object invoke(Object ao) {
        switch (kind) {
            case 0:
                RequestSink sink = (RequestSink) ao;
                PropertyRef<Object>[] keys = EventDispatcher.properties;
                // The stored label is o0000O0_2.OooOOO0 applied to text, not text itself, and it
                // is written before setRole is called with 5.
                sink.set(PropertyKeys.labelKey,
                        o0000O0_2.OooOOO0(text));
                EventDispatcher.setRole(sink, 5);
                return Unit.INSTANCE;
            default:
                KeyValueStore draw = (KeyValueStore) ao;
                draw.put(TagRegistry.TAG_KEY, text);
                TagRegistry.register(draw, text);
                return null;
        }
    }
}
