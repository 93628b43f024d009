/*
 * Exposes a device found by DIAL discovery as a DeviceService offering key, text input and channel
 * control, delegating almost all work to a TizenRemoteClient. The constructor derives a model year
 * from the description and builds the client, handing it this service. connect, disconnect and
 * reachability loss act on both the inherited connected flag and the client, and the public
 * onConnected and onDisconnected update that flag. requestChannel either asks the client for
 * installed apps or posts an empty list to channelListener, depending on the year.
 */
package com.connectsdk.service;


import android.os.Build;

import app.device.DeviceInfo;
import app.control.CommandCache;
import app.tizen.TizenRemoteClient;

import com.connectsdk.core.ChannelInfo;
import com.connectsdk.core.Util;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.discovery.DiscoveryFilter;
import com.connectsdk.discovery.DiscoveryManager;
import com.connectsdk.etc.helper.DeviceServiceReachability;
import com.connectsdk.service.capability.CapabilityMethods;
import com.connectsdk.service.capability.ChannelControl;
import com.connectsdk.service.capability.KeyValueControl;
import com.connectsdk.service.capability.TextInputControl;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.command.ServiceSubscription;
import com.connectsdk.service.config.ServiceConfig;
import com.connectsdk.service.config.ServiceDescription;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TizenService extends DeviceService implements KeyValueControl, TextInputControl, ChannelControl {
	public static final int DEFAULT_FLAGS = 0;
	public final TizenRemoteClient dialController;
	/**
	 * Set by setChannelListener; requestChannel posts to it directly only for year 2020 or later.
	 */
	public ResponseListener<Object> channelListener;
	
	/**
	 * The four digits after Y in the second product cap, or empty when there is no match or the
	 * cap is null.
	 */
	public final String year;

	/**
	 * Matches only when the service filter is the DIAL URN and the upper-cased second product cap
	 * contains the same token as the filter name; a null or empty cap never matches.
	 */
	public static DiscoveryFilter discoveryFilter() {
		// ProtocolSerializer case 4 (minifier-merged filter): DIAL services whose product cap names Tizen
		return new DiscoveryFilter("TIZEN", "urn:dial-multiscreen-org:service:dial:1", description -> description.getServiceFilter().equals("urn:dial-multiscreen-org:service:dial:1") && description.getSecondProductCap() != null && !description.getSecondProductCap().isEmpty() && description.getSecondProductCap().toUpperCase(Locale.ROOT).contains("TIZEN"));
	}

	public TizenService(ServiceDescription description, ServiceConfig config) {
		super(description, config);
		final String cap = description.getSecondProductCap();
		String tmpYear = "";
		// A null cap makes the matcher throw, which is swallowed so the year stays empty; for
		// example, a cap ending in Y2019 gives 2019.
		try {
			// Tizen Y2021 Y2022
			final Matcher matcher = Pattern.compile("Y(\\d{4})").matcher(cap);
			if (matcher.find())
				tmpYear = matcher.group(1);
		} catch (Exception e) {
		}
		year = tmpYear;
		final String uuid = description.getUUID();
		final String ipAddress = description.getIpAddress();
		Object object = CommandCache.INSTANCE.get("PARAMS_APP_NAME");
		// The cached app name and a space are prefixed only when the cache holds a String, giving
		// for example "X brand model"; otherwise the name is just brand and model.
		final String clientName = new StringBuilder(object instanceof String ? ((String)object + " ") : "").append(Build.BRAND).append(" ").append(Build.MODEL).toString();
		
		// Along with this service, the client receives the discovery manager's pairing level and
		// the composed client name.
		dialController = new TizenRemoteClient(uuid, DiscoveryManager.getInstance().getPairingLevel(), ipAddress, clientName,this);
	}
	
	
	public final void reportConnectionFailure(String message) {
		if (listener == null) return;
		// ConnectableDevice listeners are called on the calling thread; any other listener is
		// reached through a runnable posted to the UI thread.
		if (listener instanceof ConnectableDevice) {
				listener.onConnectionFailure(this, new ServiceCommandError(message));
		} else {
			Util.runOnUI(new TizenFailureRunnable(this, message));
		}
	}
	
	public final void onConnected() {
		connected = true;
		reportConnected(true);
	}
	
	public final void onDisconnected() {
		connected = false;
		Util.runOnUI(new TizenErrorDisconnectRunnable(this));
	}
	
	@Override
	public final void connect() {
		// Non-connectable services take the base connect path and never start the client.
		if(!connectable){
		   super.connect();
		   return;
		}
		
		dialController.connect();
	}
	
	@Override
	public final void disconnect() {
		// The flag is cleared before the client disconnects, so isConnected reports false from
		// this point on.
		connected = false;
		dialController.disconnect();
		
		Util.runOnUI(new TizenDisconnectRunnable(this));
	}

	@Override
	public final ChannelControl getChannelControl() {
		return this;
	}
	
	@Override
	public final CapabilityPriorityLevel getChannelControlCapabilityLevel() {
		return CapabilityPriorityLevel.VERY_HIGH;
	}

	@Override
	public final KeyValueControl getKeyValueControl() {
		return this;
	}

	@Override
	public final CapabilityPriorityLevel getKeyValueControlCapabilityLevel() {
		return CapabilityPriorityLevel.VERY_HIGH;
	}
	
	@Override
	public final CapabilityPriorityLevel getPriorityLevel(Class<? extends CapabilityMethods> clazz) {
		// These three capability interfaces are answered at VERY_HIGH by this class; all others
		// fall back to the base ranking.
		if (clazz.equals(TextInputControl.class)) {
			return getTextInputControlCapabilityLevel();
		}
		if (clazz.equals(KeyValueControl.class)) {
			return getKeyValueControlCapabilityLevel();
		}
		if (clazz.equals(ChannelControl.class)) {
			return getChannelControlCapabilityLevel();
		}
		return super.getPriorityLevel(clazz);
	}

	@Override
	public final TextInputControl getTextInputControl() {
		return this;
	}

	@Override
	public final CapabilityPriorityLevel getTextInputControlCapabilityLevel() {
		return CapabilityPriorityLevel.VERY_HIGH;
	}

	@Override
	public final boolean isConnected() {
		// Both the inherited flag and the client must report a connection; the flag alone is not
		// enough.
		return connected && dialController.isConnected();
	}

	@Override
	public final void onLoseReachability(DeviceServiceReachability reachability) {
		// When connected, only the client is disconnected; otherwise only the reachability monitor
		// is stopped.
		if (connected) {
			dialController.disconnect();
		} else {
			mServiceReachability.stop();
		}
	}
	
	@Override
	public final void openChannel(ChannelInfo channel, ResponseListener<Object> listener) {

		// The client launches by channel id, and this service and the caller's listener are passed
		// along with it.
		dialController.launchApp(channel.getId(), this, listener);
	}
	@Override
	public final void sendDelete(){
	
	}
	
	@Override
	public final void sendEnter(){
	
	}

	@Override
	public final void sendKeyValue(String value, ResponseListener<Object> listener){

		 dialController.sendKey(value);

	}
	
	@Override
	public final void openEManual() {
		dialController.launchDefaultApp(this);
	}

	// models older than 2020 are asked for their installed apps, newer ones get an empty list
	@Override
	public final void requestChannel() {
		// This is a string comparison: "2019" and the empty year sort below "2020" and request
		// installed apps, while "2021" gets an empty list at once.
		if(year.compareTo("2020") < 0)
			dialController.requestInstalledApps();
        else
        	Util.postSuccess(channelListener, new ArrayList<DeviceInfo>());
	}
	
	@Override
	public final void setChannelListener(ResponseListener<Object> listener) {
		channelListener = listener;
	}
	
	@Override
	public final ServiceSubscription<TextInputStatusListener> subscribeTextInputStatus(TextInputStatusListener listener) {
		return null;
	}
		
	@Override
	public final void sendText(String input) {
		dialController.sendText(input);
	}

	@Override
	public final List<ChannelInfo> getChannel() {
		// The raw cast returns the client's app list typed as List<ChannelInfo>; the cast itself
		// makes no copy.
		return (List) dialController.getApps();
	}

}
