/*
 * Builds a new RenderPipeline on every get. Context, resources and settings are read straight from
 * the instance fields of three holders and cast to AppContext, AppResources and AppSettings. A
 * CoreManager and a ComposableRenderer come from two provider calls. Nothing is cached, so each
 * get yields a fresh pipeline.
 */
package app.factory;

import app.inject.InstanceFactory;
import javax.inject.Provider;
import context.AppContext;
import core.CoreManager;
import instance.InstanceHolder;
import resources.AppResources;
import settings.AppSettings;

public final class ProviderFactory implements InstanceFactory {
    public final InstanceHolder contextProvider;
    public final InstanceHolder resourcesProvider;
    public final Provider<CoreManager> providerA;
    public final Provider<ComposableRenderer> providerB;
    public final InstanceHolder settingsProvider;

    /**
     * The raw Provider parameters are stored unchecked, so a provider of the wrong type fails only
     * when get runs.
     */
    public ProviderFactory(
            InstanceHolder contextProvider,
            InstanceHolder resourcesProvider,
            Provider providerA,
            Provider providerB,
            InstanceHolder settingsProvider
    ) {
        this.contextProvider = contextProvider;
        this.resourcesProvider = resourcesProvider;
        this.providerA = providerA;
        this.providerB = providerB;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public final Object get() {
        // Arguments are evaluated left to right, so providerA runs before providerB; a wrong
        // holder type throws ClassCastException here.
        return new RenderPipeline(
                (AppContext) contextProvider.instance,
                (AppResources) resourcesProvider.instance,
                providerA.get(),
                providerB.get(),
                (AppSettings) settingsProvider.instance
        );
    }
}
