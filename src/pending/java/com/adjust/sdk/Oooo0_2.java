/*
 * Packs one of several deferred actions into a Runnable: the int kind field picks what run() does,
 * and three Object slots carry its arguments, cast back to their real types only when run()
 * executes. Kind 0 calls ActivityHandler.Oooo00O, kind 1 hands a result to FireReceiverController,
 * kind 2 starts an ad SDK initializer, and kind 3 passes a built source collection and callback to
 * a player owner. Any other kind, including the 4 set by the subscription constructor, registers
 * each packet of a subscribe request in a topic tree under one fresh subscription id. It then
 * queues the request on the handler, starting the handler only if nothing is in progress.
 */
package com.adjust.sdk;

import android.content.Context;

import com.dalvevan.lg.remote.receiver.fire.FireReceiverController;
import com.google.ads.mediation.mintegral.MintegralMediationAdapter;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.common.collect.OooOOO0_2;
import com.mbridge.msdk.MBridgeSDK;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import topics.DeviceListItem;
import topics.TopicLevel;

import flows.AppLogger;
import flows.FlowRegistry;
import flows.SubscriptionTree;

import packets.MqttEncodedPacket;
import packets.SubscribeRequest;

import collections.EntryList;
import collections.ProfileListenerRegistry;
import collections.ReadOnlyList;

import kotlin.jvm.functions.Function1;

import app.device.HubDevice;

import subscriptions.AckFlow;
import subscriptions.PendingSubscription;
import subscriptions.SubscriptionHandler;

import streams.FlowBase;

public final class Oooo0_2 implements Runnable {
    /**
     * Selects the branch run() takes: 0 through 3 pick fixed actions, and every other value takes
     * the subscription path.
     */
    public final int Oooo0O0;
    /**
     * First slot; depending on kind it holds the ActivityHandler, the result callback, the
     * settings map, the player owner or the subscription handler.
     */
    public final Object Oooo0o0;
    /**
     * Second slot; holds a string, the Context, a source builder or the flow, which the
     * subscription path reads as FlowBase.
     */
    public final Object Oooo0OO;
    /**
     * Third slot; holds a string, the device, the completion callback, a source callback or the
     * subscribe request.
     */
    public final Object Oooo0o;

    /**
     * General constructor: first goes to Oooo0o0 and second to Oooo0OO, so callers must order
     * arguments to match the casts of the run() case chosen by kind.
     */
    public Oooo0_2(Object first, Object second, int kind, Object third) {
        this.Oooo0O0 = kind;
        this.Oooo0o0 = first;
        this.Oooo0OO = second;
        this.Oooo0o = third;
    }

    /**
     * Fixes kind 1; the command sits in the second slot and the callback in the first, matching
     * the argument order deliverResult receives in run().
     */
    public Oooo0_2(String command, Function1 callback, HubDevice device) {
        this.Oooo0O0 = 1;
        this.Oooo0OO = command;
        this.Oooo0o0 = callback;
        this.Oooo0o = device;
    }

    /**
     * Fixes kind 2; only the map, context and callback are stored, since run() reaches the
     * initializer through the static field MintegralMediationAdapter.Oooo0o.
     */
    public Oooo0_2(MintegralMediationAdapter adapter, Map map, Context context, InitializationCompleteCallback callback) {
        this.Oooo0O0 = 2;
        this.Oooo0o0 = map;
        this.Oooo0OO = context;
        this.Oooo0o = callback;
    }

    /**
     * Fixes kind 4; the flow is stored as FlowBase because run() needs its state and subscriber
     * first, and casts it back to AckFlow for the pending entry.
     */
    public Oooo0_2(SubscriptionHandler handler, AckFlow flow, SubscribeRequest request) {
        this.Oooo0O0 = 4;
        this.Oooo0o0 = handler;
        this.Oooo0OO = (FlowBase) flow;
        this.Oooo0o = request;
    }

    @Override
    public final void run() {
        // Each case casts the slots to the types its constructor stored; a kind paired with the
        // wrong slot layout fails here with ClassCastException.
        switch (this.Oooo0O0) {
            case 0:
                ActivityHandler.Oooo00O((String) this.Oooo0OO, (String) this.Oooo0o, (ActivityHandler) this.Oooo0o0);
                return;
            case 1:
                FireReceiverController.deliverResult((String) this.Oooo0OO, (Function1) this.Oooo0o0, (HubDevice) this.Oooo0o);
                return;
            case 2:
                String str = MintegralMediationAdapter.TAG;
                // The same Context is both passed to init and wrapped, together with the
                // completion callback, into the listener object handed to init.
                MintegralMediationAdapter.Oooo0o.init((Map) this.Oooo0o0, (Context) this.Oooo0OO, new MintegralMediationAdapter.OooO00o((Context) this.Oooo0OO, (InitializationCompleteCallback) this.Oooo0o));
                return;
            case 3:
                com.google.android.exoplayer2.OooOOo0_2 owner = (com.google.android.exoplayer2.OooOOo0_2) this.Oooo0o0;
                // getClass() dereferences owner, so a null owner throws NullPointerException
                // before the builder is consumed.
                owner.getClass();
                // Builds the source collection from the builder in the second slot, then hands it
                // with the callback to the owner's OooO0OO field.
                OooOOO0_2 sources = ((com.google.common.collect.OooO0o_2.OooO00o_2) this.Oooo0OO).OooO0oO();
                com.google.android.exoplayer2.source.OooO0oo_2.OooO0O0_2 callback = (com.google.android.exoplayer2.source.OooO0oo_2.OooO0O0_2) this.Oooo0o;
                owner.OooO0OO.OooOOoo(sources, callback);
                return;
            default:
                SubscriptionHandler handler = (SubscriptionHandler) this.Oooo0o0;
                handler.getClass();
                FlowBase flow = (FlowBase) this.Oooo0OO;
                AtomicInteger state = flow.state;
                int i = 0;
                // Moves the flow from state 0 to 1 atomically, so only the first run for a given
                // flow registers subscriptions; a flow already past 0 is finished instead.
                if (state.compareAndSet(0, 1)) {
                    // Each request takes the current id and advances the counter: with
                    // nextSubscriptionId 7, every packet below is tagged 7 and the next request
                    // gets 8.
                    int subscriptionId = handler.nextSubscriptionId;
                    handler.nextSubscriptionId = subscriptionId + 1;
                    // Entries carry the flow as a logger only when it is an AppLogger; otherwise
                    // they hold null.
                    AppLogger appLogger = flow instanceof AppLogger ? (AppLogger) flow : null;
                    FlowRegistry registry = handler.flows;
                    registry.getClass();
                    SubscribeRequest request = (SubscribeRequest) this.Oooo0o;
                    ReadOnlyList<MqttEncodedPacket> subscriptions = request.subscriptions;
                    for (; i < subscriptions.size(); i++) {
                        MqttEncodedPacket packet = subscriptions.get(i);
                        SubscriptionTree tree = registry.tree;
                        tree.getClass();
                        // One entry per packet, all sharing the same subscription id and logger.
                        SubscriptionTree.Entry entry = new SubscriptionTree.Entry(packet, subscriptionId, appLogger);
                        DeviceListItem iterator = DeviceListItem.of(packet.topicFilter);
                        SubscriptionTree.Node node = tree.root;
                        // The tree root is created lazily on the first insertion.
                        if (node == null) {
                            node = new SubscriptionTree.Node(null, null);
                            tree.root = node;
                        }
                        // Walk down one level per step, creating missing nodes, then attach the entry to the last node
                        while (node != null) {
                            if (iterator.hasNext()) {
                                iterator.next();
                                SubscriptionTree.Node next;
                                // Wildcard levels use the node's single wildcardChild slot instead
                                // of the keyed children registry.
                                if (iterator.isWildcard()) {
                                    SubscriptionTree.Node child = node.wildcardChild;
                                    if (child == null) {
                                        TopicLevel level = iterator.currentLevel();
                                        next = new SubscriptionTree.Node(node, level);
                                        node.wildcardChild = next;
                                    } else {
                                        // An existing child is not used directly; the walk
                                        // continues from whatever node.descend returns.
                                        next = node.descend(child, iterator);
                                    }
                                } else {
                                    ProfileListenerRegistry<SubscriptionTree.Node, TopicLevel> children = node.children;
                                    SubscriptionTree.Node child;
                                    // The keyed registry is also created on first use; a fresh
                                    // registry is empty, so the lookup is skipped and child stays
                                    // null.
                                    if (children == null) {
                                        ProfileListenerRegistry.Spec<SubscriptionTree.Node, TopicLevel> spec = SubscriptionTree.Node.INDEX_SPEC;
                                        node.children = new ProfileListenerRegistry<>(spec);
                                        child = null;
                                    } else {
                                        child = children.get(iterator);
                                    }
                                    if (child == null) {
                                        TopicLevel level = iterator.currentLevel();
                                        // A missing level gets a new node linked to its parent and
                                        // labelled with the iterator's current level, and is
                                        // stored in children so later filters sharing the prefix
                                        // reuse it.
                                        next = new SubscriptionTree.Node(node, level);
                                        node.children.put(next);
                                    } else {
                                        next = node.descend(child, iterator);
                                    }
                                }
                                node = next;
                                continue;
                            }
                            // With no level left, the entry lands in partialEntries if the
                            // iterator's position stopped short of parts.length, or in
                            // exactEntries if every part was consumed; both lists are created on
                            // first use.
                            int length = iterator.parts.length;
                            if (iterator.position != length) {
                                if (node.partialEntries == null) {
                                    node.partialEntries = new EntryList<>();
                                }
                                node.partialEntries.add(entry);
                            } else {
                                if (node.exactEntries == null) {
                                    node.exactEntries = new EntryList<>();
                                }
                                node.exactEntries.add(entry);
                            }
                            // Clearing node ends the walk once the entry is attached.
                            node = null;
                        }
                    }
                    // The request is queued only after all its packets are in the tree, with the
                    // flow cast back to AckFlow.
                    PendingSubscription pending = new PendingSubscription(request, subscriptionId, (AckFlow) flow);
                    handler.queue.add(pending);
                    // handler.run() starts only when nothing is current, so one pending
                    // subscription is processed at a time and later ones wait in the queue.
                    if (handler.current == null) {
                        handler.current = pending;
                        handler.run();
                    }
                } else {
                    // A flow already started or finished is not registered again; its subscriber
                    // is finished directly.
                    flow.subscriber.finish();
                }
                return;
        }
    }
}
