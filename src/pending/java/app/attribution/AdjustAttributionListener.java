/*
 * Handles Adjust attribution updates. It logs the attribution, stores the campaign in
 * AttributionUtils and reports it, and sets up a paywall group when a campaign is present. It then
 * sends analytics events for campaign, adgroup, network, creative, deeplink, reattribution, and
 * the time since app start. Any exception, including JSON parsing errors from jsonResponse, is
 * rethrown unchecked out of the callback.
 */
package app.attribution;

import app.bundle.BundleFactory;

import app.ui4.Logger2;

import app.util.StringUtils;

import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.OnAttributionChangedListener;
import com.dalvevan.lg.remote.app.LGApplication;

import kotlin.Pair;

import org.json.JSONObject;

public final class AdjustAttributionListener implements OnAttributionChangedListener {

    public final LGApplication application;

    public AdjustAttributionListener(LGApplication application) {
        this.application = application;
    }

    @Override
    public void onAttributionChanged(AdjustAttribution attribution) {
        try {
            Logger2.INSTANCE.logDebug("AdjustManager", "attribution=" + attribution);
            Logger2.INSTANCE.logDebug("AdjustManager", "campaign=" + attribution.campaign + " adgroup=" + attribution.adgroup + " jsonResponse=" + attribution.jsonResponse);
            AttributionUtils.attribution = new AttributionUtils.AttributionSnapshot(attribution.campaign);
            // A null campaign is reported as an empty string, so reportCampaign always receives a
            // non-null value.
            StringUtils.reportCampaign(attribution.campaign != null ? attribution.campaign : "", "hybrid3.0", true);
            if (attribution.campaign != null) {
                // Skipped for a null campaign, so no paywall group is created without one.
                GroupRepository.Factory.create(application).getOrCreatePaywallGroup(attribution.campaign);
            }

            AppStats.logStatistic("attribution_change_listener_campaign", BundleFactory.create(new Pair<>("source", attribution.campaign)));
            AppStats.logStatistic("attribution_change_listener_adgroup", BundleFactory.create(new Pair<>("source", attribution.adgroup)));
            AppStats.logStatistic("attribution_change_listener_network", BundleFactory.create(new Pair<>("source", attribution.network)));
            AppStats.logStatistic("attribution_change_listener_creative", BundleFactory.create(new Pair<>("source", attribution.creative)));

            // optString yields an empty string for a missing key, and a malformed jsonResponse
            // makes the JSONObject constructor throw JSONException, which reaches the catch below.
            String deeplink = new JSONObject(attribution.jsonResponse).optString("deeplink");
            String deeplinkValue = deeplink == null ? "" : deeplink;
            boolean isReattributed = new JSONObject(attribution.jsonResponse).optBoolean("is_reattributed");

            AppStats.logStatistic("attribution_change_listener_url", BundleFactory.create(new Pair<>("source", deeplinkValue)));
            // Status is "1" when is_reattributed is false or missing, and "0" when it is true.
            String status = !isReattributed ? "1" : "0";
            AppStats.logStatistic("is_reattribution", BundleFactory.create(new Pair<>("status", status)));
            LGApplication instance = LGApplication.instance;
            // Milliseconds since the application's recorded startTime; toRangeLabel turns this
            // into the label for the first timing event.
            long elapsedMs = System.currentTimeMillis() - LGApplication.Companion.getInstance().startTime;
            AppStats.logStatistic("acquire_attribution_change_listener_time", BundleFactory.create(new Pair<>("source", AttributionUtils.toRangeLabel(elapsedMs))));
            // From 0 to 8000 ms inclusive, the same event name is logged a second time with the
            // fixed 0<x<=8 label; for example, 5000 ms produces two events.
            if (0 <= elapsedMs && elapsedMs < 8001) {
                AppStats.logStatistic("acquire_attribution_change_listener_time", BundleFactory.create(new Pair<>("source", "0<x<=8")));
            }
        } catch (Throwable thrown) {
            // The generic cast in rethrow is erased, so the original throwable, checked or not,
            // propagates unchanged; the throw keyword only lets this branch end the method.
            throw rethrow(thrown);
        }
    }

    // Rethrows the checked JSONException without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
