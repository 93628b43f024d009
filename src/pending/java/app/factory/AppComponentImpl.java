package app.factory;

import app.inject.Provider2;
import core.CoreManager;
import core.CoreService;
import core.CoreStore;
import instance.InstanceHolder;
import stream.ValueStream;

/**
 * Fields are public and non-final; each must be assigned before its accessor runs, or get() throws
 * NullPointerException.
 */
public final class AppComponentImpl implements AppComponent {
    public InstanceHolder contextInstance;
    public InstanceHolder appContextInstance;
    public InstanceHolder resourcesInstance;
    public Provider2<CoreService> coreServiceProvider;
    public Provider2<ScreenEvents> screenEventsProvider;
    public Provider2<ScreenModule> screenModuleProvider;
    public InstanceHolder settingsInstance;
    public InstanceHolder applicationInstance;
    public Provider2<CoreStore> coreStoreProvider;
    public Provider2<CoreManager> coreManagerProvider;
    public Provider2<ValueSource> valueSourceProvider;
    public Provider2<ScreenInput> screenInputProvider;
    public Provider2<ValueStream<ScreenItem>> screenItemsProvider;
    public Provider2<RenderPipeline> renderPipelineProvider;
    public Provider2<DefaultRemoteScreen> remoteScreenProvider;
    public Provider2<SettingsState> settingsStateProvider;

    @Override
    public final RemoteScreen getRouter() {
        // Each call asks the provider again, so repeated calls share one instance only if that
        // provider is scoped.
        return remoteScreenProvider.get();
    }

    @Override
    public final SettingsState getSettingsState() {
        return settingsStateProvider.get();
    }
}
