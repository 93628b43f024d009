/*
 * Builds a new SettingsState on every get. The AppContext and the AppSettings are read directly
 * from the instance fields of two holders. The CoreManager and the LabelStyle come from two
 * provider calls.
 */
package app.factory;

import app.inject.InstanceFactory;
import javax.inject.Provider;
import context.AppContext;
import core.CoreManager;
import instance.InstanceHolder;
import settings.AppSettings;

public final class CompositeProvider implements InstanceFactory {
    public final InstanceHolder firstProvider;
    public final Provider<CoreManager> secondProvider;
    public final InstanceHolder thirdProvider;
    public final Provider<LabelStyle> fourthProvider;

    /**
     * Raw Provider parameters are stored unchecked; a provider of the wrong type fails only when
     * get() runs.
     */
    public CompositeProvider(InstanceHolder firstProvider, Provider secondProvider, InstanceHolder thirdProvider, Provider fourthProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
    }

    @Override
    public final Object get() {
        // Holder values are cast only now, so a holder of the wrong type fails here with
        // ClassCastException.
        return new SettingsState(
                (AppContext) firstProvider.instance,
                secondProvider.get(),
                (AppSettings) thirdProvider.instance,
                fourthProvider.get()
        );
    }
}
