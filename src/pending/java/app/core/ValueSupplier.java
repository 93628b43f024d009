/*
 * invoke picks its result by kind. Kind 0 asks EventDispatcher for a lazy value, and kind 1 clears
 * a StateHolder flag. Kind 2 returns an AppCache.AppDatabase's DAO, and any other kind resolves a
 * session data-store file under a Context. payload must have the type its kind casts to, or invoke
 * throws ClassCastException.
 */
package app.core;

import app.remote.state.IndicationNode;

import app.functions.StateHolder;

import app.factory.ResultChecks;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import android.content.Context;

import com.dalvevan.lg.remote.feature.channel.apps.AppCache;

import java.io.File;

public final class ValueSupplier implements Function0 {
    public final int kind;
    public final Object payload;

    public ValueSupplier(int i, Object obj) {
        this.kind = i;
        this.payload = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return EventDispatcher.provideLazyValue((EventDispatcher) this.payload);
            case 1:
                StateHolder stateHolder = (StateHolder) this.payload;
                // This branch has a side effect: each call clears enabled before returning
                // Unit.
                stateHolder.enabled = false;
                return Unit.INSTANCE;
            case 2:
                return ((AppCache.AppDatabase) this.payload).appDao();
            default:
                // The relative path is resolved against the Context by IndicationNode.resolveFile.
                File file = IndicationNode.resolveFile((Context) this.payload, "firebaseSessions/sessionDataStore.data");
                ResultChecks.checkNotNull(file);
                return file;
        }
    }
}
