/*
 * Function0 whose result depends on the index fixed at construction. Indexes 0 to 11 each return a
 * value, return null, or throw; any other index returns Unit. Case 4 builds the list of ad
 * analytics event names for every ad placement. Cases 7 to 11 return what static accessors on
 * imported classes give back.
 */
package app.remote.ui2;

import app.ads2.AdPlacement;
import app.ads2.AnalyticsEvents;
import app.ads2.NativeAdManager;
import app.attribution.CachedResolver;
import app.ui2.ScreenState;

import com.dalvevan.lg.remote.receiver.roku.RokuReceiverController;
import com.chartboost.sdk.impl.k;
import com.chartboost.sdk.impl.s1;
import com.inmobi.media.Ol;
import com.inmobi.media.l5;
import com.inmobi.media.zd;

import java.util.ArrayList;

import locals.OwnerLocal;
import recompose.LocalProvider;

public final class ServiceProvider implements kotlin.jvm.functions.Function0
{
    public final int index;

    /**
     * This constructor ignores the resolver and stores 12, which no case matches, so invoke
     * returns Unit.
     */
    public ServiceProvider(final CachedResolver cachedResolver) {
        this.index = 12;
    }

    public ServiceProvider(final int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            default: {
                return kotlin.Unit.INSTANCE;
            }
            case 11: {
                return zd.b();
            }
            case 10: {
                return l5.b();
            }
            case 9: {
                return Ol.e();
            }
            case 8: {
                return s1.U();
            }
            case 7: {
                return k.b();
            }
            case 6: {
                final LocalProvider local = OwnerLocal.local;
                // Index 6 returns null after reading the owner local.
                return null;
            }
            case 5: {
                // Each call builds a separate NativeAdManager for a fixed ad unit id string.
                return new NativeAdManager("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            }
            case 4: {
                final collections.EntryList placements = AdPlacement.entries;
                final ArrayList list = new ArrayList();
                // Each placement yields up to six names: its source name with "_request" and
                // "_request_success" appended, plus its failed, impression, click and trigger
                // event names.
                for (final AdPlacement adPlacement : (collections.EntryList<AdPlacement>) placements) {
                    final String sourceName = AnalyticsEvents.getSourceName(adPlacement);
                    String concat;
                    // A placement with no source name yields null here, and filterNotNull drops it
                    // below.
                    if (sourceName != null) {
                        concat = sourceName.concat("_request");
                    }
                    else {
                        concat = null;
                    }
                    final String sourceName2 = AnalyticsEvents.getSourceName(adPlacement);
                    String concat2;
                    if (sourceName2 != null) {
                        concat2 = sourceName2.concat("_request_success");
                    }
                    else {
                        concat2 = null;
                    }
                    // filterNotNull removes the missing names before they are appended to the
                    // shared list.
                    collections.CollectionUtils2.addAllTo(collections.ArrayUtils2.filterNotNull(new String[] { concat, concat2, AnalyticsEvents.getRequestFailedEventName(adPlacement), AnalyticsEvents.getImpressionEventName(adPlacement), AnalyticsEvents.getClickEventName(adPlacement), AnalyticsEvents.getTriggerEventName(adPlacement) }), list);
                }
                // Duplicates across placements are removed first, keeping the first occurrence.
                // The three fixed names are then subtracted, so with source "banner" the result
                // keeps "banner_request" and "banner_request_success".
                return collections.CollectionUtils3.minus(collections.ChannelMapper.distinct(list), (Iterable) collections.CollectionUtils3.setOf(new String[] { "other_inter_id_request", "other_inter_id_request_success", "other_inter_id_request_failed" }));
            }
            case 3: {
                return ScreenState.Initial.INSTANCE;
            }
            case 2: {
                // Index 2 always fails when invoked.
                throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
            }
            case 1: {
                return RokuReceiverController.createCommandQueue();
            }
            case 0: {
                final registry.DefaultsRegistry defaults = RemoteDefaults.minLambdaA;
                // Index 0 returns TRUE after reading RemoteDefaults.minLambdaA.
                return Boolean.TRUE;
            }
        }
    }
}
