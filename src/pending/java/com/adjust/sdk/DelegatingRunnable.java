/*
 * A Runnable pairs a kind code with three untyped operands and, when run, casts them for one
 * matching action. The actions are purchase verification, a static config call, media load
 * forwarding, submitting a task to an executor, WebView start-up, registering topic-filter
 * subscriptions, and two static ad calls. Any kind without a case breaks out of the switch and
 * notifies cast listeners of an event instead. The typed constructor fixes kind 5, the
 * subscription path. That path reads and writes SubscriptionHandler state: its id counter,
 * registry tree, queue and current slot.
 */
package com.adjust.sdk;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.webkit.WebSettings;

import androidx.media3.exoplayer.OooOO0_2;
import androidx.room.OooOOo0_2;
import androidx.webkit.WebViewCompat;
import androidx.webkit.WebViewStartUpConfig;

import com.inmobi.media.n1;
import com.inmobi.media.ub;
import com.mbridge.msdk.config.dynamic.binddata.wrapper.a;
import com.mbridge.msdk.config.dynamic.binddata.wrapper.d;

import java.util.concurrent.atomic.AtomicInteger;

import webkit.support.WebViewFeatures;
import webkit.support.WebViewGlue;

import tasks.TaskDispatcher;
import tasks.TaskQueue;

import topic.TopicIterator;
import topic.TopicLevel;

import registry.CastFacade;
import registry.ConsumerFlow;
import registry.SubscriptionRegistry;

import ads.AdListener;
import ads.AdPayload;

import cast.CastCallback;
import cast.CastEvent;
import cast.CastProgress;

import collect.FixedList;
import collect.KeyedSet;
import collect.NodeList;

import dispatch.CallbackRelay;

import flow.FlowBase;

import logging.Logger2;

import mediaload.MediaLoadInfo;

import packets.SubscribeMessage;
import packets.Subscription;

import signal.Completion;

import subscribe.PendingSubscribe;
import subscribe.SubscribeFlow;
import subscribe.SubscriptionHandler;

public final class DelegatingRunnable implements Runnable {
    /**
     * Kinds 0 through 7 each have a case; any other value runs the cast-event notification after
     * the switch.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public DelegatingRunnable(
        final Object first,
        final Object second,
        final int kind,
        final Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Always produces kind 5. The flow is later cast to FlowBase, whose state must be an
     * AtomicInteger.
     */
    public DelegatingRunnable(
        final SubscriptionHandler handler,
        final SubscribeFlow flow,
        final SubscribeMessage message) {
        this.kind = 5;
        this.first = handler;
        this.second = flow;
        this.third = message;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 7: {
                String previousValue = (String) second;
                String newValue = (String) third;
                // Casts the second and third operands to String and passes them, with the first,
                // to the static ub.f.
                ub.f((ub) first, previousValue, newValue);
                return;
            }
            case 6: {
                AdPayload payload = (AdPayload) second;
                AdListener listener = (AdListener) third;
                // Casts the second operand to AdPayload and the third to AdListener, then passes
                // them with the first to the static n1.a.
                n1.a((n1) first, payload, listener);
                return;
            }
            case 5: {
                SubscriptionHandler handler = (SubscriptionHandler) first;
                FlowBase flow = (FlowBase) second;
                AtomicInteger executionState = (AtomicInteger) flow.state;
                // Only a flow whose state is still 0 gets registered, and the swap to 1 means that
                // happens at most once per flow. A flow already past 0 goes to the else branch and
                // has its target completed instead.
                if (executionState.compareAndSet(0, 1)) {
                    // One id is reserved per message and shared by all of its subscriptions. For
                    // example, if nextSubscriptionId is 7, every entry from this message uses 7
                    // and the next message gets 8.
                    int subscriptionId = handler.nextSubscriptionId;
                    handler.nextSubscriptionId = subscriptionId + 1;
                    // A flow that is not a ConsumerFlow gives null here, and each entry then
                    // stores a null consumer.
                    ConsumerFlow consumerFlow = flow instanceof ConsumerFlow ? (ConsumerFlow) flow : null;
                    SubscriptionRegistry registry = handler.registry;
                    SubscribeMessage message = (SubscribeMessage) third;
                    FixedList<Subscription> subscriptions = message.subscriptions;
                    for (int i = 0; i < subscriptions.size(); i++) {
                        Subscription subscription = subscriptions.get(i);
                        CastFacade tree = registry.tree;
                        // One entry is created per subscription, and each is inserted separately
                        // by walking that subscription's own filter levels.
                        CastFacade.Entry entry = new CastFacade.Entry(subscription, subscriptionId, consumerFlow);
                        TopicIterator levels = TopicIterator.of(subscription.topicFilter);
                        CastFacade.Node node = tree.root;
                        // The tree root is created lazily on the first insert, with no parent and
                        // no level.
                        if (node == null) {
                            node = new CastFacade.Node(null, null);
                            tree.root = node;
                        }
                        // Walk the topic levels, creating nodes as needed, then attach the entry.
                        while (node != null) {
                            if (levels.hasNext()) {
                                levels.next();
                                CastFacade.Node child;
                                // Wildcard levels use the node's single wildcardChild slot. Other
                                // levels live in the keyed children set, which is looked up
                                // through the iterator itself.
                                if (levels.isWildcard()) {
                                    CastFacade.Node existing = node.wildcardChild;
                                    if (existing == null) {
                                        TopicLevel level = levels.currentLevel();
                                        child = new CastFacade.Node(node, level);
                                        node.wildcardChild = child;
                                    } else {
                                        child = node.descend(existing, levels);
                                    }
                                } else {
                                    KeyedSet<CastFacade.Node, TopicLevel> children = node.children;
                                    CastFacade.Node existing;
                                    if (children == null) {
                                        // The children set is created on the first non-wildcard
                                        // child and keyed by LEVEL_KEY. A new set cannot hold a
                                        // match, so the lookup is skipped.
                                        node.children = new KeyedSet<>(CastFacade.Node.LEVEL_KEY);
                                        existing = null;
                                    } else {
                                        existing = children.get(levels);
                                    }
                                    if (existing == null) {
                                        TopicLevel level = levels.currentLevel();
                                        child = new CastFacade.Node(node, level);
                                        node.children.put(child);
                                    } else {
                                        child = node.descend(existing, levels);
                                    }
                                }
                                node = child;
                                continue;
                            }
                            // Reached once the iterator has no more levels; the entry is attached
                            // to the node reached so far.
                            int length = levels.chars.length;
                            // If the iterator's end position falls short of the full char length
                            // of the filter, the entry goes into multiLevelEntries. If the end
                            // reached the full length, it goes into entries. Both lists are
                            // created on first use.
                            if (levels.end != length) {
                                if (node.multiLevelEntries == null) {
                                    node.multiLevelEntries = new NodeList<>();
                                }
                                node.multiLevelEntries.add(entry);
                            } else {
                                if (node.entries == null) {
                                    node.entries = new NodeList<>();
                                }
                                node.entries.add(entry);
                            }
                            // Clearing node ends the walk after exactly one attachment.
                            node = null;
                        }
                    }
                    // After every subscription has its tree entry, the whole message is queued as
                    // a single pending snapshot.
                    PendingSubscribe snapshot =
                            new PendingSubscribe(message, subscriptionId, (SubscribeFlow) flow);
                    handler.queue.offer(snapshot);

                    // If nothing is current, this snapshot becomes current and handler.run() is
                    // called at once. Otherwise it is only queued.
                    if (handler.current == null) {
                        handler.current = snapshot;
                        handler.run();
                    }
                } else {
                    // On this path nothing is inserted and no id is consumed; the flow's target is
                    // cast to Completion and completed.
                    Completion promise = (Completion) flow.target;
                    promise.complete();
                }
                return;
            }
            case 4: {
                Uri uri = WebViewCompat.OooO00o;
                WebViewGlue.initialize();
                // The start-up feature check runs after WebViewGlue.initialize().
                boolean supported = WebViewFeatures.START_UP_WEB_VIEW.isSupportedByWebView();
                WebViewStartUpConfig config = (WebViewStartUpConfig) first;
                WebViewCompat.WebViewStartUpCallback callback = (WebViewCompat.WebViewStartUpCallback) second;
                // When supported, start-up is delegated, and the callback reaches it wrapped in a
                // CallbackRelay of kind 6.
                if (supported) {
                    WebViewGlue.Holder.INSTANCE.startUpWebView(config, new CallbackRelay(6, callback));
                } else {
                    // Fallback: warm up on the UI thread if requested, then report back on the main looper.
                    if (config.shouldRunUiThreadStartUpTasks()) {
                        // The returned user-agent string is discarded; this call is made only when
                        // the config asks for UI-thread start-up tasks.
                        WebSettings.getDefaultUserAgent(((Context) third).getApplicationContext());
                    }
                    Looper mainLooper = Looper.getMainLooper();
                    // The callback is posted to the main looper as a PostedRunnable of kind 10,
                    // whether or not the UI-thread step ran.
                    new Handler(mainLooper).post(new PostedRunnable(10, callback));
                }
                return;
            }
            case 3: {
                TaskDispatcher dispatcher = (TaskDispatcher) first;
                Object item = (TaskQueue.Item) third;
                Runnable runnable = (Runnable) second;
                // The runnable and queue item are wrapped in an OooOOo0_2 of kind 7 and handed to
                // the dispatcher's executor, not run in this call.
                OooOOo0_2 task = new OooOOo0_2(7, runnable, item);
                dispatcher.executor.execute(task);
                return;
            }
            case 2: {
                // The proxy comes from the session's outer instance. The period pair's first and
                // second values are passed on separately, with the load data.
                OooOO0_2.OooO00o_2 session = (OooOO0_2.OooO00o_2) first;
                OooOO0_2 adjuster = session.this$0;
                androidx.media3.exoplayer.source.OooO_2 proxy = adjuster.OooO0oo;

                Pair<Integer, androidx.media3.exoplayer.source.OooO0oo_2.OooO0O0_2> period =
                        (Pair<Integer, androidx.media3.exoplayer.source.OooO0oo_2.OooO0O0_2>) second;
                MediaLoadInfo mediaLoadData =
                        (MediaLoadInfo) third;
                proxy.OooOOOo(period.first, period.second, mediaLoadData);
                return;
            }
            case 1: {
                // The third operand is passed to the static a.OooO0O0 without a cast.
                a.OooO0O0((d) first, (String) second, third);
                return;
            }
            case 0: {
                // The handler, event and listener go unchanged to the static
                // ActivityHandler.runPurchaseVerification.
                ActivityHandler.runPurchaseVerification((ActivityHandler) first, (AdjustEvent) second, (OnPurchaseVerificationFinishedListener) third);
                return;
            }
            default:
                break;
        }
        // Reached only for kinds with no case. Here the operands are the event type, the progress,
        // which may be null, and the callback that owns the listeners.
        CastEvent.CastEventType type = (CastEvent.CastEventType) first;
        CastProgress progress = (CastProgress) second;
        CastCallback callback = (CastCallback) third;

        // A null progress is logged as state=null, not skipped.
        CastProgress.CastPlaybackState playbackState = (progress != null) ? progress.playbackState : null;
        String reason = "notifyEvent type=" + type + " state=" + playbackState;

        Logger2.log("CastPlayer", reason);

        // Listeners are notified in the order callback.listeners yields them. Each gets its own
        // CastEvent instance, and an exception from one listener stops the rest from being
        // notified.
        for (Object listener : callback.listeners) {
            CastCallback.CastListener callbackListener = (CastCallback.CastListener) listener;
            CastEvent<CastProgress> event = new CastEvent<>(type, progress);
            callbackListener.onEvent(event);
        }
    }
}
