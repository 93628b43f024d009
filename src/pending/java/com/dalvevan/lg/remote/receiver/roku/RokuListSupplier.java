/*
 * Supplies a value chosen by the index given at construction. The possible values are a Roku
 * command queue, a list of ad analytics event names, a new rounded thumbnail adapter, results of
 * static calls into other packages, or Unit for the remaining cases.
 */
package com.dalvevan.lg.remote.receiver.roku;

import com.dalvevan.lg.remote.presentation.cast.PhotoMiniPlayFragment;
import com.chartboost.sdk.impl.k;
import com.chartboost.sdk.impl.s1;
import com.chartboost.sdk.tracking.g;
import com.inmobi.media.Ol;
import com.inmobi.media.P6;
import com.inmobi.media.Y5;
import com.inmobi.media.e;
import com.inmobi.media.hi;
import com.inmobi.media.zd;

import java.util.ArrayList;

import ads.init.AdPlacement;
import ads.init.EventNames;

import collection.ArrayUtils;
import collection.CollectionUtils2;
import collection.CollectionUtils3;
import collection.ListUtils;
import collection.ObservableList;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class RokuListSupplier implements Function0
{
    public final int index;
    
    public RokuListSupplier(final int index) {
        this.index = index;
    }
    
    public RokuListSupplier(final int index, final Object extra) {
        this.index = index;
    }
    
    @Override
    public final Object invoke() {
        switch (this.index) {
            default: {
                return Unit.INSTANCE;
            }
            case 13: {
                return Unit.INSTANCE;
            }
            case 12: {
                return zd.d();
            }
            case 11: {
                return hi.g();
            }
            case 10: {
                return e.a();
            }
            case 9: {
                return Y5.b();
            }
            case 8: {
                return P6.f();
            }
            case 7: {
                return Ol.d();
            }
            case 6: {
                return g.c.a();
            }
            case 5: {
                return s1.U();
            }
            case 4: {
                return k.b();
            }
            case 3: {
                // Each call builds a new RoundedThumbnailAdapter over an empty list, using the
                // gallery item layout.
                return new PhotoMiniPlayFragment.RoundedThumbnailAdapter(com.dalvevan.lg.remote.R.layout.view_image_gallery_item, new ArrayList());
            }
            case 2: {
                return Unit.INSTANCE;
            }
            case 1: {
                // For each placement in AdPlacement.entries, in that order, three names are added:
                // impression, click, then trigger. Two placements therefore give six names.
                final ObservableList entries = AdPlacement.entries;
                final ArrayList list = new ArrayList<>();
                for (final Object element : entries) {
                    final String[] array = new String[3];
                    final AdPlacement adPlacement = (AdPlacement)element;
                    array[0] = EventNames.getImpressionEventName(adPlacement);
                    array[1] = EventNames.getClickEventName(adPlacement);
                    array[2] = EventNames.getTriggerEventName(adPlacement);
                    CollectionUtils2.addAllTo(ArrayUtils.asIterable(array), list);
                }
                // The collected names are copied into a list and the three fixed
                // other_inter_id_request names are appended at the end. N placements therefore
                // yield 3N + 3 entries, e.g. 9 for two placements.
                return ListUtils.plus(CollectionUtils3.toList(list), (Iterable)ListUtils.listOf(new String[] { "other_inter_id_request", "other_inter_id_request_success", "other_inter_id_request_failed" }));
            }
            case 0: {
                // Nothing here caches the queue, so every invoke calls createCommandQueue again.
                return RokuReceiverController.createCommandQueue();
            }
        }
    }
}
