/*
 * A Function4 that casts its four arguments, in order, to a coroutine context, an Android context,
 * a logger and a database, and builds a ContextComponent from them. An argument of the wrong type
 * at any position throws ClassCastException.
 */
package app.compat;

import android.content.Context;

public final class ContextFactory implements kotlin.jvm.functions.Function4 {
    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object obj) {
        coroutines.CoroutineContext coroutineContext = (coroutines.CoroutineContext) p1;
        Context context = (Context) p2;
        Logger logger = (Logger) p3;
        storage.Database database = (storage.Database) obj;
        return new ContextComponent(coroutineContext, context, logger, database);
    }
}
