/*
 * Exposes two entry points of the object graph: a DefaultRemoteScreen returned as a RemoteScreen,
 * and a SettingsState. Every field is public and mutable, and nothing in the class assigns them.
 * Only remoteScreenProvider and settingsStateProvider are read here; each must be set before its
 * getter is called, or that getter throws NullPointerException.
 */
package app.factory;

import javax.inject.Provider;
import core.CoreManager;
import core.CoreService;
import core.CoreStore;
import instance.InstanceHolder;
import stream.ValueStream;

public final class AppComponentImpl implements AppComponent {
    public InstanceHolder contextInstance;
    public InstanceHolder appContextInstance;
    public InstanceHolder resourcesInstance;
    public Provider<CoreService> coreServiceProvider;
    public Provider<ScreenEvents> screenEventsProvider;
    public Provider<ScreenModule> screenModuleProvider;
    public InstanceHolder settingsInstance;
    public InstanceHolder applicationInstance;
    public Provider<CoreStore> coreStoreProvider;
    public Provider<CoreManager> coreManagerProvider;
    public Provider<ValueSource> valueSourceProvider;
    public Provider<ScreenInput> screenInputProvider;
    public Provider<ValueStream<ScreenItem>> screenItemsProvider;
    public Provider<RenderPipeline> renderPipelineProvider;
    public Provider<DefaultRemoteScreen> remoteScreenProvider;
    public Provider<SettingsState> settingsStateProvider;

    @Override
    public final RemoteScreen getRouter() {
        // Each call delegates, so whether callers share one screen depends on the provider stored
        // in the field.
        return remoteScreenProvider.get();
    }

    @Override
    public final SettingsState getSettingsState() {
        return settingsStateProvider.get();
    }
}
