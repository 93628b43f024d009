/*
 * Builds a new DefaultRemoteScreen on every get from six providers and one InstanceHolder. The six
 * providers are called on each get, so each built object gets whatever those providers hand out at
 * that moment. The settings value is never requested through a call; it is read straight from the
 * holder's public instance field and cast to AppSettings. Nothing is cached here.
 */
package app.factory;

import app.inject.InstanceFactory;
import javax.inject.Provider;
import core.CoreManager;
import instance.InstanceHolder;
import settings.AppSettings;
import stream.ValueStream;

public final class AggregateProvider implements InstanceFactory {
    public final Provider<CoreManager> firstProvider;
    public final Provider<ScreenInput> secondProvider;
    public final Provider<ScreenState> thirdProvider;
    public final Provider<ScreenEvents> fourthProvider;
    public final Provider<ValueStream<ScreenItem>> fifthProvider;
    public final Provider<ScreenOptions> sixthProvider;
    /**
     * Its instance must hold an AppSettings, or null, before get runs, or the cast throws
     * ClassCastException.
     */
    public final InstanceHolder settingsProvider;

    /**
     * Raw Provider parameters are assigned to typed fields unchecked; a provider of the wrong
     * type fails only when get() runs.
     */
    public AggregateProvider(
            Provider firstProvider,
            Provider secondProvider,
            Provider thirdProvider,
            Provider fourthProvider,
            Provider fifthProvider,
            Provider sixthProvider,
            InstanceHolder settingsProvider
    ) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
        this.sixthProvider = sixthProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public final Object get() {
        // Arguments are evaluated left to right, so the providers run in field order before the
        // holder is read.
        return new DefaultRemoteScreen(
                firstProvider.get(),
                secondProvider.get(),
                thirdProvider.get(),
                fourthProvider.get(),
                fifthProvider.get(),
                sixthProvider.get(),
                (AppSettings) settingsProvider.instance
        );
    }
}
