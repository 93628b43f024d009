/*
 * Supplies zero-argument providers chosen by a lambda id: fixed flags, empty values, new
 * containers, list adapters, objects built by third-party static factories, and serializer
 * singletons. Branches that use a constructor return a new instance on every call, so a caller
 * that wants one shared object must keep the result. The id 4 branch builds the full list of
 * native event names by pairing each event source with six actions.
 */
package app.callback;

import collections.CollectionConverters;
import collections.CollectionUtils;
import collections.EntryList;

import com.dalvevan.lg.remote.R;
import com.dalvevan.lg.remote.presentation.cast.MiniPlayView;
import com.dalvevan.lg.remote.presentation.cast.PhotoMiniPlayFragment;
import com.chartboost.sdk.impl.dl;
import com.chartboost.sdk.impl.l0;
import com.chartboost.sdk.impl.v6;
import com.chartboost.sdk.internal.Model.openrtb26.BidRequest;
import com.chartboost.sdk.internal.vast.CandidateData;
import com.inmobi.media.If;
import com.inmobi.media.i3;
import com.inmobi.media.mk;
import com.inmobi.media.y7;

import defaults.Defaults;
import events.EventDispatcher;
import events.EventRegistry;
import events.EventSource;
import app.ads2.NativeEventNames;
import geometry.IntValue;

import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import remote.common.tester.ui.KeyValueSnapshotDebugDialog;
import serialization.EntrySerializer;

public final class ProviderFactory implements Function0 {
    public final int lambdaId;

    public ProviderFactory(int i) {
        this.lambdaId = i;
    }

    @Override
    public final Object invoke() {
        switch (this.lambdaId) {
            case 0:
                float f = DragConstants.THRESHOLD;
                return Boolean.TRUE;
            case 1:
                return new IntValue(0L);

            case 2:
                return Defaults.EMPTY;

            case 3:
                return new LinkedBlockingQueue();

            case 4:
                EntryList entries = EventSource.ENTRIES;
                ArrayList arrayList = new ArrayList();
                // The order is source-major: every action for the first source comes first, then
                // the next source, so 2 sources give 12 names.
                for (EventSource source : (EntryList<EventSource>) entries) {
                    Iterable actions = (Iterable) dramerex.o0000O0_2.OooOOO(new NativeEventNames.EventAction[]{NativeEventNames.TriggerAction.INSTANCE, NativeEventNames.RequestAction.INSTANCE, NativeEventNames.RequestSuccessAction.INSTANCE, NativeEventNames.RequestFailedAction.INSTANCE, NativeEventNames.ImpressionAction.INSTANCE, NativeEventNames.ClickAction.INSTANCE});
                    ArrayList names = new ArrayList();
                    for (NativeEventNames.EventAction action : (Iterable<NativeEventNames.EventAction>) actions) {
                        names.add(NativeEventNames.eventName(source, action));
                    }
                    CollectionUtils.addAll(names, arrayList);
                }
                // The accumulated list is returned through a snapshot conversion.
                return CollectionConverters.snapshot(arrayList);
            case 5:
                // Clears the shared registry listener and returns Unit, so this provider can serve
                // as a cleanup action.
                EventRegistry.listener = null;
                return Unit.INSTANCE;
            case 6:
                int stable = MiniPlayView.$stable;
                return Boolean.FALSE;
            case 7:
                // Each call gives a new adapter backed by its own empty list.
                return new PhotoMiniPlayFragment.CastThumbnailAdapter(R.layout.view_image_list_item, new ArrayList());
            case 8:
                return Unit.INSTANCE;
            case 9:
                return Unit.INSTANCE;
            case 10:
                // Ids 10 to 18 delegate to static factory methods of third-party classes and
                // return whatever those produce.
                return CandidateData.OooO00o();
            case 11:
                return dl.a();
            case 12:
                return l0.u();
            case 13:
                return v6.b();
            case 14:
                return BidRequest.OooO00o();
            case 15:
                return If.b();
            case 16:
                return i3.b();
            case 17:
                return mk.a();
            case 18:
                return y7.d();
            case 19:
                return EntrySerializer.INSTANCE;
            case 20:
                return Unit.INSTANCE;
            default:
                // Ids 21 and above fall through to a new debug row adapter.
                return new KeyValueSnapshotDebugDialog.KeyValueRowAdapter();
        }
    }

    /**
     * The listener argument is not stored; this constructor only fixes the id at 20, which returns
     * Unit.
     */
    public ProviderFactory(EventDispatcher.Listener listener) {
        this.lambdaId = 20;
    }
}
