/*
 * Implements a four-argument factory that builds a RemoteAdapter, casting the arguments in order
 * to task scope, context, adapter config and locale source.
 */
package app.remote.lambda;

import android.content.Context;

import functions.ContentLambda4;

import locale.LocaleSource;

import tasks.TaskScope;

public final class AdapterFactory implements ContentLambda4 {
    @Override
    public final Object create(Object obj, Object obj2, Object obj3, Object obj4) {
        return new RemoteAdapter((TaskScope) obj, (Context) obj2, (AdapterConfig) obj3, (LocaleSource) obj4);
    }
}
