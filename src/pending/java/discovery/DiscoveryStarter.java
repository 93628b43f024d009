package discovery;

import android.content.SharedPreferences;

import com.dalvevan.lg.remote.app.LGApplication;
import com.common.impl.connect_sdk.CacheTokenType;
import com.connectsdk.discovery.DiscoveryManager;
import com.connectsdk.discovery.provider.SSDPDiscoveryProvider;
import com.connectsdk.service.DLNAService;
import com.connectsdk.service.BriverenTVService;
import com.connectsdk.service.OooO_2;
import com.connectsdk.service.OoooOOO_2;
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

import app.apple.AppleHandler;
import app.brand.Brand;
import app.config.DeviceConfig;
import app.device2.RokuHandler;
import app.dlna.DlnaHandler;
import app.hisense.HisenseHandler;
import app.keymap.RemoteKeyHandler;
import app.keys.PlayPauseHandler;
import app.briveren.BriverenHandler;
import app.tv.control.ExternalInputCommandHandler;
import app.vizio.VizioHandler;
import util.JsonHolder;
import util.Logger2;
import util.PreferenceStore;

/**
 * Restores cached pairing tokens, maps each brand to its handler, then registers SSDP discovery
 * only for the brands listed in devices and starts the manager.
 */
public final class DiscoveryStarter implements Runnable {
    public final LGApplication application;
    public final ArrayList devices;
    public final List services;

    public DiscoveryStarter(LGApplication application, ArrayList arrayList, List list) {
        this.application = application;
        this.devices = arrayList;
        this.services = list;
    }

    @Override
    public final void run() {
        LGApplication application = this.application;
        // Replaces PairControl.preferenceStore with a new store on every run, before the cache is
        // read.
        SharedPreferences preferences = (PairControl.preferenceStore = new PreferenceStore(application, "UNIVERSAL_CONNECT_CACHE_EVENT")).preferences;
        String cached = "";
        String string = preferences.getString("UNIVERSAL_CACHE_DEVICE", "");
        if (string != null) {
            cached = string;
        }
        // Restore pairing tokens saved by a previous session
        if (cached.length() > 0) {
            // A parse failure yields null and skips the restore. The outer catch also absorbs a
            // result that is not a LinkedHashMap.
            try {
                Object parsed;
                try {
                    Type type = new CacheTokenType().getType();
                    parsed = JsonHolder.gson.fromJson(cached, type);
                } catch (Exception e) {
                    e.printStackTrace();
                    parsed = null;
                }
                LinkedHashMap tokens = (LinkedHashMap) parsed;
                // A missing or empty map leaves the existing PairControl.tokenCache untouched
                // rather than clearing it.
                if (tokens != null && !tokens.isEmpty()) {
                    PairControl.tokenCache = tokens;
                    Logger2 logger = Logger2.instance;
                    String msg = "---- cache token -- " + PairControl.tokenCache;
                    logger.getClass();
                    Logger2.log("PairControl", msg);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // One DeviceConfig instance serves both Tizen brands, so changing it affects both.
        DeviceConfig deviceConfig = new DeviceConfig();
        deviceConfig.enabled = true;
        Map map = HandlerRegistry.handlers;
        Brand key = Brand.SAMSUNG_TIZEN;
        map.put(key, deviceConfig);
        Brand key2 = Brand.OTHER_TIZEN;
        map.put(key2, deviceConfig);

        RokuHandler rokuService = new RokuHandler();
        Brand key3 = Brand.ROKU;
        map.put(key3, rokuService);

        DlnaHandler dlnaService = new DlnaHandler();
        Brand key4 = Brand.DLNA;
        map.put(key4, dlnaService);

        ExternalInputCommandHandler webOsTVService = new ExternalInputCommandHandler();
        Brand key5 = Brand.LG_WEBOS;
        map.put(key5, webOsTVService);

        BriverenHandler briverenTVService = new BriverenHandler();
        Brand key6 = Brand.LG_BriveRen;
        map.put(key6, briverenTVService);

        AppleHandler airPlayService = new AppleHandler();
        map.put(Brand.APPLE, airPlayService);

        PlayPauseHandler samsungLegacyService = new PlayPauseHandler();
        samsungLegacyService.enabled = true;
        Brand key8 = Brand.SAMSUNG_LEGACY;
        map.put(key8, samsungLegacyService);

        VizioHandler vizioService = new VizioHandler();
        Brand key9 = Brand.VIZIO;
        map.put(key9, vizioService);

        RemoteKeyHandler sonyLegacyService = new RemoteKeyHandler();
        Brand key10 = Brand.SONY_LEGACY;
        map.put(key10, sonyLegacyService);

        HisenseHandler hisenseService = new HisenseHandler();
        Brand key11 = Brand.HISENSE;
        map.put(key11, hisenseService);

        DiscoveryManager manager = DiscoveryManager.getInstance();
        if (manager != null) {
            // The pairing level is set before any service is registered.
            manager.setPairingLevel(DiscoveryManager.PairingLevel.ON);
        }

        // devices holds Brand keys. The last argument of each registration is whether that service
        // class appears in services.
        if (this.devices.contains(key5)) {
            if (manager != null) {
                manager.registerDeviceService(WebOSTVService.class, SSDPDiscoveryProvider.class, this.services.contains(WebOSTVService.class));
            }
            // webOS also brings in DLNA, but only when DLNAService was requested, so the last
            // argument here is always true.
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
        // Either Tizen brand registers the single TizenService.
        if ((this.devices.contains(key) || this.devices.contains(key2)) && manager != null) {
            manager.registerDeviceService(TizenService.class, SSDPDiscoveryProvider.class, this.services.contains(TizenService.class));
        }
        if (this.devices.contains(key4) && manager != null) {
            manager.registerDeviceService(DLNAService.class, SSDPDiscoveryProvider.class, this.services.contains(DLNAService.class));
        }
        if (this.devices.contains(key3) && manager != null) {
            manager.registerDeviceService(RokuService.class, SSDPDiscoveryProvider.class, this.services.contains(RokuService.class));
        }
        if (this.devices.contains(key9) && manager != null) {
            manager.registerDeviceService(VizioService.class, SSDPDiscoveryProvider.class, this.services.contains(VizioService.class));
        }
        if (this.devices.contains(key10) && manager != null) {
            manager.registerDeviceService(OoooOOO_2.class, SSDPDiscoveryProvider.class, this.services.contains(OoooOOO_2.class));
        }
        if (this.devices.contains(key11)) {
            manager.registerDeviceService(OooO_2.class, SSDPDiscoveryProvider.class, this.services.contains(OooO_2.class));
            // Hisense brings in DLNA only when the webOS branch has not already registered it.
            if (this.services.contains(DLNAService.class) && !this.devices.contains(key5)) {
                manager.registerDeviceService(DLNAService.class, SSDPDiscoveryProvider.class, this.services.contains(DLNAService.class));
            }
        }

        if (manager != null) {
            // The listener is attached before start() so it is in place when discovery begins.
            manager.addListener(HandlerRegistry.listener);
        }
        if (manager != null) {
            manager.start();
        }
    }
}
