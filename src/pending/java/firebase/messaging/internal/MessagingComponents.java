/*
 * Holds what the token code reads: a cloud messaging client built from the context, plus the app,
 * installations, registrar and metadata store passed in. It also reports from the app's manifest
 * metadata whether installation-id mode is on. TokenRefreshTask reads these fields to choose how a
 * token is fetched.
 */
package firebase.messaging.internal;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;

import app.AppInstance;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.internal.cloudmessaging.zzm;

import installations.InstallationsApi;

public final class MessagingComponents {
    public final zzm client;
    public final AppInstance app;
    public final InstallationsApi installations;
    public final PrecisionType registrar;
    public final AppMetadata store;

    public MessagingComponents(@NonNull Context context, @NonNull AppInstance app, @NonNull InstallationsApi installations, @NonNull PrecisionType registrar, @NonNull AppMetadata store) {
        Api.ApiOptions.NoOptions noOptions = Api.ApiOptions.NO_OPTIONS;
        GoogleApi.Settings settings = GoogleApi.Settings.DEFAULT_SETTINGS;
        // Each construction creates a new client with default options and settings, bound to the
        // given context.
        this.client = new zzm(context, zzm.OooOO0O, noOptions, settings);
        this.app = app;
        this.installations = installations;
        this.registrar = registrar;
        this.store = store;
    }

    public final boolean isInstallationIdEnabled() {
        AppInstance firebaseApp = this.app;
        firebaseApp.ensureValid();
        Context context = firebaseApp.context;
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                // Flag 128 is PackageManager.GET_META_DATA; without it metaData comes back null
                // and the key could never be found.
                Bundle bundle = packageManager.getApplicationInfo(context.getPackageName(), 128).metaData;
                if (bundle != null && bundle.containsKey("firebase_messaging_installation_id_enabled")) {
                    return bundle.getBoolean("firebase_messaging_installation_id_enabled");
                }
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        // A null package manager, absent metadata, a missing key or an unknown package name all
        // reach this line, so the mode is on only when the manifest sets it true.
        return false;
    }
}
