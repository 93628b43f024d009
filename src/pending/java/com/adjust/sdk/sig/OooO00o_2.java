/*
 * Gathers many unrelated single-method callbacks into one class that implements ten interfaces and
 * stores a single target object. Only invoke() reads the kind field, choosing between a
 * track-change and a cue notification. Every other method ignores kind and casts the target to the
 * one type it needs, so an instance works only through the interface matching the target it was
 * built with. The callbacks cover player listener events, a two-cache config load, window insets,
 * a latch release, a piecewise numeric curve, a device-list click handler and two plain
 * delegations.
 */
package com.adjust.sdk.sig;

import dramerex.OooOo_2;

import android.os.Bundle;
import android.view.View;

import com.chartboost.sdk.impl.ki;
import com.chartboost.sdk.impl.m7;
import com.chartboost.sdk.impl.q7;
import com.chartboost.sdk.view.FullscreenAdActivity;
import com.google.android.exoplayer2.OooOo0_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

import insets.InsetsListener;
import insets.WindowInsetsState;

import listeners.ListenerSet;

import player.FlagSet;
import player.Player;

import playback.PlaybackInfo;

import curves.PowerCurve;
import math.power.ScalarFunction;

import kotlin.Pair;

import remote.market.analytics.AnalyticsManager;

import adapter.ClickListeners;
import app.attribution.DeviceEventLogger;
import app.autoconnect.AutoConnectManager;
import bundles.BundleFactory;
import config.RemoteSettings;
import app.connect.ConnectDialog;
import app.tasks.ConnectionManager;
import continuations.ConfigContinuation;
import device.model.DeviceItem;
import devicemodel.DeviceStates.ConnectionState;
import app.cast.devices.ConnectedDeviceHolder;
import functions.Transform;
import app.ui4.Logger2;
import recycler.ItemAdapter;
import remote.common.tester.TesterLogger;
import app.devices.DeviceSelectionKt;
import subtitles.CueGroup;

public final class OooO00o_2 implements r0, ListenerSet.FinishedEvent, ListenerSet.Event, Transform, q7, InsetsListener,
        ScalarFunction, ClickListeners.OnItemClickListener, Continuation, SuccessContinuation {
    /**
     * Read only by invoke(): 2 sends tracks, any other value sends cues.
     */
    public final int Oooo0O0;
    /**
     * The single target; its expected type depends on which interface method is called, and a
     * wrong type fails with ClassCastException at that method's cast.
     */
    public final Object Oooo0OO;

    public OooO00o_2(int kind, Object target) {
        this.Oooo0O0 = kind;
        this.Oooo0OO = target;
    }

    @Override
    public final void invoke(Object argument) {
        Object target = this.Oooo0OO;
        switch (this.Oooo0O0) {
            case 2:
                Player.Listener listener = (Player.Listener) argument;
                int classInit = androidx.media3.exoplayer.OooO0o0_2.ooOO;
                // With kind 2 the target is a PlaybackInfo, and the listener receives the tracks
                // of its current track selection.
                listener.onTracksChanged(((PlaybackInfo) target).trackSelection.tracks);
                return;
            default:
                ((OooOo0_2.OooO0OO_2) argument).onCues((CueGroup) target);
                return;
        }
    }

    @Override
    public final Task OooO0OO(Object argument) {
        // The incoming value is unused; all work comes from the RemoteSettings target.
        Void unused = (Void) argument;
        Task[] tasks = new Task[2];
        RemoteSettings settings = (RemoteSettings) this.Oooo0OO;
        // Both cache loads are started before either is awaited, so they run concurrently.
        Task primaryTask = tasks[0] = settings.primaryCache.load();
        Task secondaryTask = tasks[1] = settings.secondaryCache.load();
        Task allTasks = Tasks.OooO0o(tasks);
        // ConfigContinuation receives both individual tasks so it can read each one after the
        // combined task from Tasks.OooO0o completes, and it runs on the settings' executor.
        ConfigContinuation continuation = new ConfigContinuation(settings, primaryTask, 1, secondaryTask);
        return allTasks.OooO0oo(settings.executor, continuation);
    }

    @Override
    public final WindowInsetsState onApplyInsets(View view, WindowInsetsState insets) {
        // Delegates to the activity's static handler, passing the target activity explicitly
        // because this object is not the activity.
        return FullscreenAdActivity.a((FullscreenAdActivity) this.Oooo0OO, view, insets);
    }

    /**
     * Counts the target latch down once per completed task, whatever its outcome, so a thread
     * waiting on the latch resumes when the count reaches zero; the result is always null.
     */
    @Override
    public final Object OooO0o0(Task task) {
        ((CountDownLatch) this.Oooo0OO).countDown();
        return null;
    }

    @Override
    public final double apply(double d) {
        PowerCurve compressor = (PowerCurve) this.Oooo0OO;
        double threshold = compressor.threshold;
        double ratio = compressor.linearSlope;
        // Splits at threshold times linearSlope: below it the input is divided by the slope, at or
        // above it the input is raised to 1/gamma, offset and scaled. With threshold 0.5 and slope
        // 2 the split is 1.0, so d=0.5 gives 0.25; with gamma 2, offset 1 and scale 1, d=4 gives
        // (2-1)/1 = 1.
        return d >= threshold * ratio ? (Math.pow(d, 1.0d / compressor.gamma) - compressor.offset) / compressor.scale : d / ratio;
    }

    @Override
    public final m7 a() {
        return com.chartboost.sdk.impl.s1.a((ki) this.Oooo0OO);
    }

    @Override
    public final void onFinished(final Object obj, final FlagSet flags) {
        // The target's OooO0o field and the collected flags, wrapped as Player.Events, are
        // delivered to the listener passed in.
        int classInit = androidx.media3.exoplayer.OooO0o0_2.ooOO;
        ((Player.Listener) obj).onEvents(((androidx.media3.exoplayer.OooO0o0_2) this.Oooo0OO).OooO0o, new Player.Events(flags));
    }

    @Override
    public final void onItemClick(final ItemAdapter holder, View view, final int i) {
        ConnectDialog connectDialog = (ConnectDialog) this.Oooo0OO;
        // Position i indexes the adapter's current items, so the clicked row's device is looked up
        // at click time.
        DeviceItem deviceItem = ((ConnectDialog.DeviceAdapter) connectDialog.adapter$delegate.getValue()).items.get(i).device;
        // The connected device and the global connection state are read once here and used by the
        // session check below.
        DeviceItem connectedDeviceIfConnected = ConnectedDeviceHolder.getConnectedDevice();
        ConnectionState connectionState = (ConnectionState) ConnectedDeviceHolder.connectionStateFlow.state.getValue();
        ConnectionState connectionState2 = deviceItem.status;
        ConnectionState connectionState3 = ConnectionState.PAIRING;
        // A device that is still pairing only gets updatePairingState; nothing is connected or
        // disconnected.
        if (connectionState2 == connectionState3) {
            connectDialog.updatePairingState(deviceItem);
            return;
        }
        int initMarker = DeviceSelectionKt.initMarker;
        // Clicking the device of an active session that has not reached CONNECTED cancels it: the
        // filter is cleared, the device disconnected and the list refreshed.
        if (DeviceSelectionKt.isSessionActive(deviceItem, connectDialog.deviceFilter, connectedDeviceIfConnected, connectionState)
                && connectionState != ConnectionState.CONNECTED) {
            connectDialog.deviceFilter = null;
            connectDialog.getViewModel().getClass();
            ConnectionManager.INSTANCE.disconnect(deviceItem);
            connectDialog.refreshDeviceList();
            return;
        }
        // Only DISCONNECTED devices start a new connection; a click on a device in any other
        // status that passed the checks above has no effect.
        if (deviceItem.status == ConnectionState.DISCONNECTED) {
            boolean sameDevice = DeviceSelectionKt.isSameDevice(deviceItem, ConnectedDeviceHolder.getConnectedDeviceIfConnected());
            String str = deviceItem.id;
            // Analytics are logged only when the clicked device differs from the currently
            // connected one.
            if (!sameDevice) {
                DeviceEventLogger.pendingDevice = deviceItem;
                // lastPairedDeviceId is cleared first and set again only when a platform-specific
                // event is logged, so it never keeps an id from an earlier click.
                DeviceEventLogger.lastPairedDeviceId = null;
                Pair[] pairs = new Pair[1];
                String deviceSource = DeviceEventLogger.getDeviceSource(deviceItem);
                // Every logged attempt records the same generic event with the device source, sent
                // to analytics, the tester log and the debug log.
                pairs[0] = new Pair<>("device_source", deviceSource);
                Bundle bundle = BundleFactory.bundleOf(pairs);
                AnalyticsManager analyticsManager = AnalyticsManager.INSTANCE;
                analyticsManager.logEvent("user_connect_devices", bundle);
                TesterLogger testerLogger = TesterLogger.INSTANCE;
                testerLogger.logEvent(bundle, "user_connect_devices");
                OooOo_2.OooO0OO("user_connect_devices:", bundle, Logger2.instance, "statstics");
                // A second, platform-specific event is logged only for tracked platforms and only
                // when an event name exists for the device.
                if (DeviceEventLogger.isTrackedPlatform(deviceItem.universalDevice.platform)) {
                    String userConnectEvent = DeviceEventLogger.getUserConnectEvent(deviceItem);
                    if (userConnectEvent != null) {
                        DeviceEventLogger.lastPairedDeviceId = str;
                        Bundle createDeviceBundle = DeviceEventLogger.createDeviceBundle(deviceItem, null);
                        analyticsManager.logEvent(userConnectEvent, createDeviceBundle);
                        testerLogger.logEvent(createDeviceBundle, userConnectEvent);
                        Logger2.logDebug("statstics", userConnectEvent + ":" + createDeviceBundle);
                    }
                }
            }
            // The filter is set to the new device's row key before the refresh, so the list
            // reflects the pending selection.
            connectDialog.deviceFilter = DeviceSelectionKt.toRowKey(deviceItem);
            connectDialog.refreshDeviceList();
            connectDialog.getViewModel().getClass();
            // All devices in CONNECTED, CONNECTING or PAIRING state are disconnected first,
            // leaving the clicked device as the only one being connected.
            for (DeviceItem activeDevice : (ArrayList<DeviceItem>) ConnectionManager.INSTANCE.getDevicesByStatus(ConnectionState.CONNECTED,
                    ConnectionState.CONNECTING, connectionState3)) {
                ConnectionManager.INSTANCE.disconnect(activeDevice);
            }
            // The auto-connect flags are cleared before connecting, so this connection is not
            // marked as automatic.
            AutoConnectManager.started = false;
            AutoConnectManager.pendingStop = false;
            DeviceEventLogger.autoConnecting = false;
            ConnectionManager.INSTANCE.connect(deviceItem);
            Logger2.instance.getClass();
            Logger2.logDebug("connected device_uuid", str);
        }
    }

    @Override
    public final Object a(Object argument) {
        return d.a((d) this.Oooo0OO, argument);
    }
}
