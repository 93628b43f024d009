/*
 * Final subclass of AdLoaderBase that adds no behaviour: its only constructor hands all nine
 * collaborators to the base class unchanged and in the same order.
 */
package dramerex;

import android.content.Context;

import app.coroutines.Oooo000_2;

public final class AdLoaderImpl extends AdLoaderBase {
    /**
     * Each argument is forwarded by position, so this parameter list must keep the base
     * constructor's order when either side changes.
     */
    public AdLoaderImpl(Context context, Oooo000_2 composeEvent, AdFactory adFactory, RemoteFeaturesParser remoteFeaturesParser, DefaultDispatchersProvider defaultDispatchersProvider, ScreenMetricsProvider screenMetricsProvider, NativeContentViewFactory nativeContentViewFactory, AdFactoryOptions adFactoryOptions, AdLoaderOptions adLoaderOptions) {
        super(context, composeEvent, adFactory, remoteFeaturesParser, defaultDispatchersProvider, screenMetricsProvider, nativeContentViewFactory, adFactoryOptions, adLoaderOptions);
    }
}
