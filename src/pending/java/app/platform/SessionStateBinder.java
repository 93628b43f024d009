/*
 * A one-argument function that fills a subscribe state with the captured host, playback source and
 * dispatchers. It then copies the current product's title, subtitle and a value formatted with the
 * default pricing spec into the state. With no product, all three product fields become null, so a
 * reused state is cleared rather than left stale.
 */
package app.platform;

import app.dispatch4.LambdaDispatcher;

import app.dispatch5.DispatchLambda;

import kotlin.Unit;

import app.format.ProductFormatter;

import kotlin.jvm.functions.Function1;

import app.playback.PlaybackHost;
import app.playback.PlaybackSource;

import app.pricing.FormattedValue;
import app.pricing.PricingSpec;

public final class SessionStateBinder implements Function1 {
    public final PlaybackHost host;
    public final ProductSource source;
    public final PlaybackSource target;
    public final DispatchLambda config;
    public final LambdaDispatcher extra;

    public SessionStateBinder(PlaybackHost playbackHost, ProductSource productSource, PlaybackSource playbackSource, DispatchLambda dispatchLambda, LambdaDispatcher lambdaDispatcher) {
        this.host = playbackHost;
        this.source = productSource;
        this.target = playbackSource;
        this.config = dispatchLambda;
        this.extra = lambdaDispatcher;
    }

    @Override
    public Object invoke(Object obj) {
        SubscribeState subscribeState = (SubscribeState) obj;
        // The product is read when invoke runs, not at construction, so the latest product is the
        // one used.
        ProductInfo productInfo = this.source.product;
        subscribeState.pendingLoad = this.host;
        subscribeState.detailState = this.target;
        subscribeState.navigator = this.config;
        subscribeState.session = this.extra;
        subscribeState.pendingRequest = productInfo != null ? productInfo.title : null;
        subscribeState.loadingState = productInfo != null ? productInfo.subtitle : null;
        subscribeState.errorState = productInfo != null ? (FormattedValue) ProductFormatter.format(productInfo, PricingSpec.DEFAULT_SPEC) : null;
        return Unit.INSTANCE;
    }
}
