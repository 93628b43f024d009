/*
 * Holds one object that each role casts as it needs: a Dependency naming the executor for the
 * rollouts component factory, a RolloutsSubscriber registered once the subscriptions provider is
 * available, a message thrown by construct, and PiecewiseParams for CurveEvaluator.evaluate.
 */
package app.firebase;

import android.content.Context;
import android.util.Log;

import com.google.gson.JsonIOException;

import java.util.concurrent.Executor;

import components.ComponentContainer;
import components.ComponentFactory;
import components.Dependency;
import crashlytics.RolloutsSubscriber;
import rollouts.RolloutsComponent;
import rollouts.RolloutsStateStore;
import deferred.AsyncProvider;
import deferred.NativeComponentRegistry;
import events.EventSubscriber;
import subscriptions.RolloutsSubscriptions;
import construction.Instantiator;
import installations.InstallationIds;

public final class RemoteConfigRolloutsComponent implements Curve, NativeComponentRegistry.AvailabilityListener, ComponentFactory, Instantiator {
    public final Object source;

    public RemoteConfigRolloutsComponent(Object obj) {
        this.source = obj;
    }

    @Override
    public Object create(ComponentContainer componentContainer) {
        // Builds the component from values looked up in the container: the Context, the
        // installation id, the set of RolloutsStateStore dependencies, an EventSubscriber
        // provider, and the executor resolved from the stored dependency.
        return new RolloutsComponent((Context) componentContainer.get(Context.class), ((InstallationIds) componentContainer.get(InstallationIds.class)).getId(), componentContainer.setOf(Dependency.required(RolloutsStateStore.class)), componentContainer.getProvider(EventSubscriber.class), (Executor) componentContainer.resolve((Dependency) this.source));
    }

    @Override
    public void onAvailable(AsyncProvider asyncProvider) {
        ((RolloutsSubscriptions) asyncProvider.get()).subscribe((RolloutsSubscriber) this.source);
        // The debug log comes after subscribing, and only when FirebaseCrashlytics logs at level
        // 3, DEBUG.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registering RemoteConfig Rollouts subscriber", null);
        }
    }

    @Override
    public Object construct() {
        throw new JsonIOException((String) this.source);
    }

    @Override
    public double evaluate(double d) {
        return CurveEvaluator.evaluate((PiecewiseParams) this.source, d);
    }
}
