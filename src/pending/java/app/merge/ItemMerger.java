/*
 * Builds a list of trace frames for the current state. When an anchor is set, invoke first passes
 * state.OooO0OO(fetcher) minus state.OooOo00 to state.OooO00o. It then collects groups from the
 * state and asks the mapper for frames keyed by the first group's offset, or by null when no group
 * was collected. The result is the mapper's frames followed by the collected groups.
 */
package app.merge;

import dramerex.ArrayFactory;

import androidx.compose.runtime.OooO_2;

import app.composer.runtime.SlotTableUtils;
import composetrace.TraceFrame;

import java.util.Collection;
import java.util.List;

import collections.ChannelMapper;

public final class ItemMerger implements kotlin.jvm.functions.Function0 {
    public final FrameSource mapper;
    public final OooO_2 state;

    public final slots.SlotAnchor fetcher;

    public ItemMerger(slots.SlotAnchor fetcher, OooO_2 state, FrameSource mapper) {
        this.fetcher = fetcher;
        this.state = state;
        this.mapper = mapper;
    }

    @Override
    public final Object invoke() {
        OooO_2 state = this.state;
        slots.SlotAnchor fetcher = this.fetcher;
        if (fetcher != null) {
            state.OooO00o(state.OooO0OO(fetcher) - state.OooOo00);
        }
        List mergedSlots = SlotTableUtils.collectGroups(state, null, state.OooOo00, null);
        TraceFrame composeStackTraceFrame = (TraceFrame) ChannelMapper.firstOrNull(mergedSlots);
        List mergeNodeRoots = this.mapper.framesFor(composeStackTraceFrame != null ? composeStackTraceFrame.groupOffset : null);
        // With an offset and at least one mapped frame, the first mapped frame is dropped and a
        // frame holding only that offset is added at the end; e.g. mapped [A, B, C] with offset 5
        // becomes [B, C, frame(null, 5)].
        if (composeStackTraceFrame != null && composeStackTraceFrame.groupOffset != null && !mergeNodeRoots.isEmpty()) {
            TraceFrame composeStackTraceFrame2 = (TraceFrame) ChannelMapper.first(mergeNodeRoots);
            List<TraceFrame> slPath = ChannelMapper.drop(1, (Iterable) mergeNodeRoots);
            Collection composeStackTraceFrame3 = ArrayFactory.listOf(new TraceFrame(null, composeStackTraceFrame.groupOffset));
            mergeNodeRoots = ChannelMapper.plus((Iterable) slPath, composeStackTraceFrame3);
        }
        return ChannelMapper.plus((Iterable) mergeNodeRoots, (Collection) mergedSlots);
    }

}
