/*
 * Runs once to prepare TV discovery, in three steps. First it restores saved pairing tokens from
 * shared preferences into PairingTokenCache. Next it fills ConnectSdkControlImpl's
 * brand-to-handler map with one command handler per DeviceBrand. Finally it registers a Connect
 * SDK device service over SSDP for each brand listed in devices, passing whether that service
 * class appears in services. The token cache, the handlers, the pairing level and the discovery
 * listener are all set before DiscoveryManager.start() is called.
 */
package discovery;

import android.content.Context;
import android.content.SharedPreferences;

import android.app.Application;
import com.google.gson.reflect.TypeToken;
import com.connectsdk.discovery.DiscoveryManager;
import com.connectsdk.discovery.provider.SSDPDiscoveryProvider;
import com.connectsdk.service.DLNAService;
import com.connectsdk.service.BriverenTVService;
import com.connectsdk.service.HisenseService;
import com.connectsdk.service.SonyLegacyService;
import com.connectsdk.service.RokuService;
import com.connectsdk.service.SamsungLegacyService;
import com.connectsdk.service.TizenService;
import com.connectsdk.service.VizioService;
import com.connectsdk.service.WebOSTVService;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.briveren.BriverenCommandHandler;
import app.config.DeviceConfig;
import app.connect.command.DeviceCommandHandler;
import app.connect.device.DeviceBrand;
import app.control.CommandListener;
import app.control.ConnectSdkControlImpl;
import app.control.PairingTokenCache;
import app.device.pairing.PairKeyHandler;
import app.handler.simple.SimpleCommandHandler;
import app.hisense.HisenseCommandHandler;
import app.keymap.RemoteKeyHandler;
import app.remote.ConnectableKeyHandler;
import app.remote4.CommandDispatcher;
import app.ui4.GsonHolder;
import app.ui4.Logger2;
import app.ui4.PrefsStore;
import app.webos.WebOsCommandHandler;

public final class DiscoveryStarter implements Runnable {
    public final Application application;
    public final ArrayList devices;
    public final List services;

    public DiscoveryStarter(Application application, ArrayList arrayList, List list) {
        this.application = application;
        this.devices = arrayList;
        this.services = list;
    }

    @Override
    public final void run() {
        Application application = this.application;
        // The PrefsStore is given the same preference file name that is read just below, so token
        // writes and this restore use one file.
        PairingTokenCache.spUtils = new PrefsStore(application, "UNIVERSAL_CONNECT_CACHE_EVENT");
        SharedPreferences preferences = application.getSharedPreferences("UNIVERSAL_CONNECT_CACHE_EVENT", Context.MODE_PRIVATE);
        // When nothing is stored, cached stays empty and the JSON parse below is skipped entirely.
        String cached = "";
        String string = preferences.getString("UNIVERSAL_CACHE_DEVICE", "");
        if (string != null) {
            cached = string;
        }
        // Restore pairing tokens saved by a previous session
        if (cached.length() > 0) {
            try {
                Object parsed;
                try {
                    Type type = new TypeToken<LinkedHashMap<String, String>>() { }.getType();
                    // Expects a flat JSON object of string keys and string values, so {"a":"b"}
                    // becomes a one-entry map. A parse failure is printed and treated as having no
                    // tokens.
                    parsed = GsonHolder.INSTANCE.getGson().fromJson(cached, type);
                } catch (Exception e) {
                    e.printStackTrace();
                    parsed = null;
                }
                LinkedHashMap tokens = (LinkedHashMap) parsed;
                // A missing or empty map leaves the existing PairingTokenCache.tokenCacheMap untouched
                // rather than clearing it.
                if (tokens != null && !tokens.isEmpty()) {
                    PairingTokenCache.INSTANCE.setTokenCacheMap(tokens);
                    String msg = "---- cache token -- " + PairingTokenCache.INSTANCE.getTokenCacheMap();
                    Logger2.INSTANCE.log("PairControl", msg);
                }
            } catch (Exception e) {
                // This outer catch also covers a parsed value that is not a LinkedHashMap, so a
                // corrupt cache never stops the handler and discovery setup below.
                e.printStackTrace();
            }
        }

        // One enabled DeviceConfig instance serves both Tizen brands, so any state it holds is
        // shared between them.
        DeviceConfig deviceConfig = new DeviceConfig();
        deviceConfig.enabled = true;
        // Map.put replaces any earlier entry for the same brand, so running this again installs a
        // fresh handler for each brand.
        Map<DeviceBrand, CommandListener> map = ConnectSdkControlImpl.INSTANCE.getBrandDrivers();
        DeviceBrand key = DeviceBrand.SAMSUNG_TIZEN;
        map.put(key, deviceConfig);
        DeviceBrand key2 = DeviceBrand.OTHER_TIZEN;
        map.put(key2, deviceConfig);

        CommandDispatcher rokuService = new CommandDispatcher();
        DeviceBrand key3 = DeviceBrand.ROKU;
        map.put(key3, rokuService);

        SimpleCommandHandler dlnaService = new SimpleCommandHandler();
        DeviceBrand key4 = DeviceBrand.DLNA;
        map.put(key4, dlnaService);

        WebOsCommandHandler webOsTVService = new WebOsCommandHandler();
        DeviceBrand key5 = DeviceBrand.LG_WEBOS;
        map.put(key5, webOsTVService);

        BriverenCommandHandler briverenTVService = new BriverenCommandHandler();
        DeviceBrand key6 = DeviceBrand.LG_BriveRen;
        map.put(key6, briverenTVService);

        // APPLE only gets a handler here; none of the registration branches below covers it.
        PairKeyHandler airPlayService = new PairKeyHandler();
        map.put(DeviceBrand.APPLE, airPlayService);

        ConnectableKeyHandler samsungLegacyService = new ConnectableKeyHandler();
        DeviceBrand key8 = DeviceBrand.SAMSUNG_LEGACY;
        map.put(key8, samsungLegacyService);

        DeviceCommandHandler vizioService = new DeviceCommandHandler();
        DeviceBrand key9 = DeviceBrand.VIZIO;
        map.put(key9, vizioService);

        RemoteKeyHandler sonyLegacyService = new RemoteKeyHandler();
        DeviceBrand key10 = DeviceBrand.SONY_LEGACY;
        map.put(key10, sonyLegacyService);

        HisenseCommandHandler hisenseService = new HisenseCommandHandler();
        DeviceBrand key11 = DeviceBrand.HISENSE;
        map.put(key11, hisenseService);

        DiscoveryManager manager = DiscoveryManager.getInstance();
        if (manager != null) {
            // The pairing level is set before any service is registered or discovery starts.
            manager.setPairingLevel(DiscoveryManager.PairingLevel.ON);
        }

        // devices holds DeviceBrand keys. The last argument of each registration is whether that service
        // class appears in services.
        if (this.devices.contains(key5)) {
            if (manager != null) {
                // The DLNA registration inside this LG_WEBOS branch only happens when DLNAService
                // is itself in services, so the flag passed with it is always true.
                manager.registerDeviceService(WebOSTVService.class, SSDPDiscoveryProvider.class, this.services.contains(WebOSTVService.class));
            }
            if (this.services.contains(DLNAService.class) && manager != null) {
                manager.registerDeviceService(DLNAService.class, SSDPDiscoveryProvider.class, this.services.contains(DLNAService.class));
            }
        }
        if (this.devices.contains(key6) && manager != null) {
            manager.registerDeviceService(BriverenTVService.class, SSDPDiscoveryProvider.class, this.services.contains(BriverenTVService.class));
        }
        if (this.devices.contains(key8) && manager != null) {
            manager.registerDeviceService(SamsungLegacyService.class, SSDPDiscoveryProvider.class, this.services.contains(SamsungLegacyService.class));
        }
        // Either Tizen brand leads to the one TizenService registration, made once even when both
        // brands are present.
        if ((this.devices.contains(key) || this.devices.contains(key2)) && manager != null) {
            manager.registerDeviceService(TizenService.class, SSDPDiscoveryProvider.class, this.services.contains(TizenService.class));
        }
        if (this.devices.contains(key4) && manager != null) {
            // DLNA can also be registered by the LG_WEBOS or HISENSE branch. For example, devices
            // [LG_WEBOS, DLNA] with DLNAService listed registers it both there and here, with the
            // same arguments.
            manager.registerDeviceService(DLNAService.class, SSDPDiscoveryProvider.class, this.services.contains(DLNAService.class));
        }
        if (this.devices.contains(key3) && manager != null) {
            manager.registerDeviceService(RokuService.class, SSDPDiscoveryProvider.class, this.services.contains(RokuService.class));
        }
        if (this.devices.contains(key9) && manager != null) {
            manager.registerDeviceService(VizioService.class, SSDPDiscoveryProvider.class, this.services.contains(VizioService.class));
        }
        if (this.devices.contains(key10) && manager != null) {
            manager.registerDeviceService(SonyLegacyService.class, SSDPDiscoveryProvider.class, this.services.contains(SonyLegacyService.class));
        }
        if (this.devices.contains(key11)) {
            manager.registerDeviceService(HisenseService.class, SSDPDiscoveryProvider.class, this.services.contains(HisenseService.class));
            // The LG_WEBOS branch already registers DLNA under this same services condition, so
            // here it is added only when LG_WEBOS is absent. For example, devices [HISENSE] with
            // DLNAService listed registers HisenseService and DLNAService.
            if (this.services.contains(DLNAService.class) && !this.devices.contains(key5)) {
                manager.registerDeviceService(DLNAService.class, SSDPDiscoveryProvider.class, this.services.contains(DLNAService.class));
            }
        }

        if (manager != null) {
            // The listener is attached before start() is called.
            manager.addListener(ConnectSdkControlImpl.INSTANCE.getDiscoveryListener());
        }
        if (manager != null) {
            manager.start();
        }
    }
}
