package app.factory;

import app.inject.InstanceFactory;
import app.inject.Provider2;
import core.CoreManager;
import instance.InstanceHolder;
import settings.AppSettings;
import stream.ValueStream;

public final class AggregateProvider implements InstanceFactory {
    public final Provider2<CoreManager> firstProvider;
    public final Provider2<ScreenInput> secondProvider;
    public final Provider2<ScreenState> thirdProvider;
    public final Provider2<ScreenEvents> fourthProvider;
    public final Provider2<ValueStream<ScreenItem>> fifthProvider;
    public final Provider2<ScreenOptions> sixthProvider;
    public final InstanceHolder settingsProvider;

    /**
     * Raw Provider2 parameters are assigned to typed fields unchecked; a provider of the wrong
     * type fails only when get() runs.
     */
    public AggregateProvider(
            Provider2 firstProvider,
            Provider2 secondProvider,
            Provider2 thirdProvider,
            Provider2 fourthProvider,
            Provider2 fifthProvider,
            Provider2 sixthProvider,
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
        // Arguments must follow DefaultRemoteScreen's constructor order; all six providers are
        // queried on every call, so unscoped ones build fresh dependencies each time.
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
