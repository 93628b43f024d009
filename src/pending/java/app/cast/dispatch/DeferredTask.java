/*
 * Implements a no-argument task whose behaviour is picked by kind, reading three untyped slots.
 * Kind 0 settles pending bring-into-view requests on a DeviceInfo and stores a fresh scroll delta
 * in ScrollSmoothing.value, the value FrameUpdater then animates toward zero. Kind 1 builds a
 * combined list of ComposeStackTraceFrame values from a reader and a FrameSource. Kind 2 dismisses
 * a popup, runs a callback and unfreezes a lock in that order. Kind 3 refreshes a RemoteFragment
 * and enables the REMOTE player type, while any other kind forwards the slots to Rn.a.
 */
package app.cast.dispatch;

import kotlin.Unit;

import clipboard.PopupHandle;

import collections.CollectionUtils;

import com.dalvevan.lg.remote.presentation.remote.RemoteFragment;
import com.inmobi.media.Rn;

import frames.FrameSource;

import kotlin.jvm.functions.Function0;

import geometry.FrameInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.NoSuchElementException;

import locks.FreezableLock;

import org.xmlpull.v1.XmlPullParser;

import ads.init.ListenerRegistry;
import ads.init.PlayerType;
import ads.init.PromoManager;

import snapshot.Anchor;

import app.compose.debug.ComposeStackTraceFrame;
import app.compose.debug.FrameCollector;

import app.remote.state.ListUtils;

import vector.MutableVector;

public final class DeferredTask implements Function0 {

    /**
     * Cast per kind: DeviceInfo, Anchor (may be null), PopupHandle (may be null), RemoteFragment,
     * or XmlPullParser for other kinds.
     */
    public final Object first;

    /**
     * Cast per kind: ScrollSmoothing, OooO_2 reader, Function0 callback, WeakReference, or Rn for
     * other kinds.
     */
    public final Object second;

    /**
     * Cast per kind: ScrollTarget, FrameSource, FreezableLock, WeakReference, or ArrayList for
     * other kinds.
     */
    public final Object third;

    public final int kind;

    public DeferredTask(Object first, Object second, int kind, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    DeviceInfo deviceInfo = (DeviceInfo) this.first;
                    PendingRequests pendingRequests = deviceInfo.pendingRequests;
                    // Resume every pending request from the end whose bounds are gone or already visible
                    while (true) {
                        MutableVector requests = pendingRequests.requests;
                        int size = requests.size;
                        // An empty queue ends the loop.
                        if (size == 0) {
                            break;
                        }
                        if (size == 0) {
                            throw new NoSuchElementException("MutableVector is empty.");
                        }
                        // Only the last request is examined, so requests are settled from the end
                        // of the vector backwards.
                        FrameInfo frameInfo = (FrameInfo) ((DeviceInfo.Request) requests.content[size - 1]).currentBounds.invoke();
                        // The first request whose bounds are non-null and not visible stops the
                        // loop, leaving it and every earlier request queued even if some earlier
                        // one is visible.
                        if (frameInfo == null ? false : !deviceInfo.isRectVisible(frameInfo, deviceInfo.viewportSize)) {
                            break;
                        }
                        // The request is removed before its continuation resumes, so it cannot be
                        // resumed a second time.
                        MutableVector remaining = pendingRequests.requests;
                        ((DeviceInfo.Request) remaining.removeAt(remaining.size - 1)).continuation
                                .resumeWith(Unit.INSTANCE);
                    }
                    // Focus tracking ends only once the focused child's bounds exist and are
                    // visible; null bounds keep it on.
                    if (deviceInfo.trackingFocusedChild) {
                        FrameInfo focusedBounds = deviceInfo.focusedChildBounds();
                        if (focusedBounds != null && deviceInfo.isRectVisible(focusedBounds, deviceInfo.viewportSize)) {
                            deviceInfo.trackingFocusedChild = false;
                        }
                    }
                    // The delta is computed after the queue is trimmed, so it reflects only the
                    // requests still waiting.
                    float scrollDelta = DeviceInfo.calculateScrollDelta(deviceInfo, (ScrollTarget) this.third);
                    ((ScrollSmoothing) this.second).value = scrollDelta;
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    androidx.compose.runtime.OooO_2 reader = (androidx.compose.runtime.OooO_2) this.second;
                    Anchor anchor = (Anchor) this.first;
                    // With an anchor, the reader is first moved by OooO0OO(anchor) minus OooOo00;
                    // without one it stays where it is.
                    if (anchor != null) {
                        reader.OooO00o(reader.OooO0OO(anchor) - reader.OooOo00);
                    }
                    List list = FrameCollector.collectGroupFrames(reader, null, reader.OooOo00, null);
                    ComposeStackTraceFrame composeStackTraceFrame = (ComposeStackTraceFrame) CollectionUtils.firstOrNull(list);
                    // The group offset comes from the first collected frame and is null when none
                    // were collected.
                    Integer num = composeStackTraceFrame != null ? composeStackTraceFrame.groupOffset : null;
                    List sourceFrames = ((FrameSource) this.third).getFrames(num);
                    // When a group offset exists and sources aren't empty, the first source frame
                    // is replaced: a copy of it carrying that offset is appended after the rest.
                    if (num != null && !sourceFrames.isEmpty()) {
                        ComposeStackTraceFrame firstFrame = (ComposeStackTraceFrame) CollectionUtils.first(sourceFrames);
                        List rest = CollectionUtils.drop(1, (Iterable) sourceFrames);
                        Collection replacement = (Collection) ListUtils.listOf(new ComposeStackTraceFrame(firstFrame.getSourceInfo(), num));
                        sourceFrames = CollectionUtils.plus((Iterable) rest, replacement);
                    }
                    // The result puts the source frames first and the collected group frames after
                    // them: sources [A, B] with offset 7 give [B, A with 7] followed by the group
                    // frames.
                    return CollectionUtils.plus((Iterable) sourceFrames, (Collection) list);
                }
            case 2:
                {
                    PopupHandle popupHandle = (PopupHandle) this.first;
                    // A null popup is skipped; the callback and unfreezing still run.
                    if (popupHandle != null) {
                        popupHandle.dismiss();
                    }
                    ((Function0) this.second).invoke();
                    ((FreezableLock) this.third).setFrozen(false);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    RemoteFragment remoteFragment = (RemoteFragment) this.first;
                    // The activity lookup runs only when the fragment is resumed, and a null
                    // result skips every update.
                    if (remoteFragment.isResumed()
                            && RemoteFragment.getActiveActivity((WeakReference) this.second, (WeakReference) this.third, remoteFragment) != null) {
                        LinkedHashSet enabledTypes = PromoManager.ENABLED_TYPES;
                        PlayerType playerType = PlayerType.REMOTE;
                        // The REMOTE type is enabled and registered before the fragment refreshes
                        // its layout and state.
                        PromoManager.setEnabled(playerType, true);
                        ListenerRegistry.setRegistered(playerType, true);
                        remoteFragment.updateLayout();
                        remoteFragment.updateState();
                    }
                    return Unit.INSTANCE;
                }
            default:
                // Forwards the three slots, cast to parser, Rn and list, to Rn.a and returns its
                // result.
                return Rn.a((XmlPullParser) this.first, (Rn) this.second, (ArrayList) this.third);
        }
    }
}
