/*
 * Handles consent SDK actions given as a name plus JSON arguments. "clear" removes a set of stored
 * keys. "write" stores each argument through zzcv and persists the accumulated key set. When the
 * zzcv value map then holds more than one entry, it mirrors four consent-mode statuses into
 * Firebase Analytics through reflection. The reflected Firebase handles are cached in the zzam
 * slots reached through the zzl bridge. Unknown actions return false; both known actions return
 * true even when their arguments are bad.
 */
package com.google.android.gms.internal.consent_sdk;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.common.wrappers.Wrappers;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONObject;

public final class zzao implements zzd {
   public final Application OooO00o;
   public final zzaq OooO0O0;
   public final OooOOO_2 OooO0Oo;
   public final zzl OooO0OO;

   public zzao(Application application, zzaq storage, zzl firebaseBridge, OooOOO_2 executor) {
      this.OooO00o = application;
      this.OooO0O0 = storage;
      this.OooO0Oo = executor;
      this.OooO0OO = firebaseBridge;
   }

   @Override
   public final Executor OooO00o() {
      return this.OooO0Oo;
   }

   @Override
   public final boolean OooO0O0(String action, JSONObject args) {
      // -1 marks an unknown action. The hashCode switch is backed by equals checks, so a colliding
      // string still falls through, and only "write" maps to 0 and "clear" to 1.
      byte actionIndex = -1;
      switch(action.hashCode()) {
      case 94746189:
         if (action.equals("clear")) {
            actionIndex = 1;
         }
         break;
      case 113399775:
         if (action.equals("write")) {
            actionIndex = 0;
         }
      }

      Application application = this.OooO00o;
      if (actionIndex != 0) {
         if (actionIndex != 1) {
            return false;
         }
         JSONArray keys = args.optJSONArray("keys");
         if (keys != null && keys.length() != 0) {
            // A set collapses duplicate keys. Example: keys ["a","","a","b"] clears {a, b} and
            // logs a warning for index 1.
            HashSet keySet = new HashSet<>();

            for(int index = 0; index < keys.length(); ++index) {
               String key = keys.optString(index);
               // optString yields an empty string for null or missing entries, so those entries
               // are skipped too.
               if (TextUtils.isEmpty(key)) {
                  LogFormatHolder.LogFormat2.logWarning(index, "Action[clear]: empty key at index: ", "UserMessagingPlatform");
               } else {
                  keySet.add(key);
               }
            }

            zzcw.OooO0O0(application, keySet);
            return true;
         }
         // A missing or empty keys array is only logged; the action still reports true and clears
         // nothing.
         Log.d("UserMessagingPlatform", "Action[clear]: wrong args.".concat(String.valueOf(args.toString())));
         return true;
      }

      // Each top-level argument is written on its own; a key that fails to write is logged and
      // left out of the tracked set, and the loop continues.
      zzcv writer = new zzcv(application);
      zzaq storage = this.OooO0O0;
      Iterator<String> keyIterator = args.keys();
      while(keyIterator.hasNext()) {
         String key = keyIterator.next();
         Object value = args.opt(key);
         Log.d("UserMessagingPlatform", "Writing to storage: [" + key + "] " + value);
         if (writer.OooO0Oo(value, key)) {
            // zzaq accumulates every key written so far, not just this call's keys.
            storage.OooO0OO.add(key);
            continue;
         }
         Log.d("UserMessagingPlatform", "Failed writing key: ".concat(String.valueOf(key)));
      }

      // The whole accumulated set is committed under "written_values" after the loop, once per
      // write action.
      storage.OooO0O0.edit().putStringSet("written_values", storage.OooO0OO).commit();
      writer.OooO0O0();
      HashMap values = writer.OooO00o();
      // Only a map with two or more entries triggers the Firebase step and writer.OooO0OO; with
      // zero or one entry the method returns true right after the commit.
      if (values.size() > 1) {
         zzl bridge = this.OooO0OO;
         zzam cache = bridge.OooO00o;
         AtomicReference availableRef = cache.OooO0oO;
         AtomicReference consentTypeValueOfRef = cache.OooO0o0;
         AtomicReference consentStatusValueOfRef = cache.OooO0Oo;
         AtomicReference setConsentRef = cache.OooO0OO;
         AtomicReference analyticsRef = cache.OooO0O0;
         boolean firebaseAvailable;
         // A stored flag, true or false, skips all reflection; the lookups run only while the flag
         // is unset.
         if (availableRef.get() != null) {
            firebaseAvailable = (Boolean)availableRef.get();
         } else {
            Context context = cache.OooO00o;
            // Without a context, false is stored, so this cache never retries the lookup.
            if (context == null) {
               availableRef.set(Boolean.FALSE);
               firebaseAvailable = false;
            } else {
               // Firebase is reached through reflection because it may be absent at runtime.
               try {
                  // getInstance is invoked statically with the context; the returned object later
                  // serves as the receiver for setConsent.
                  analyticsRef.set(FirebaseAnalytics.class.getDeclaredMethod("getInstance", Context.class).invoke(null, context));
                  setConsentRef.set(FirebaseAnalytics.class.getDeclaredMethod("setConsent", Map.class));
                  Method statusValueOf = FirebaseAnalytics.ConsentStatus.class.getDeclaredMethod("valueOf", String.class);
                  Method typeValueOf = FirebaseAnalytics.ConsentType.class.getDeclaredMethod("valueOf", String.class);
                  consentStatusValueOfRef.set(statusValueOf);
                  consentTypeValueOfRef.set(typeValueOf);
                  // The flag becomes true only after all four lookups succeed. A failure part-way
                  // stores false, although slots filled before the failure keep their values.
                  availableRef.set(Boolean.TRUE);
                  firebaseAvailable = true;
               } catch (Exception e) {
                  Log.w("UserMessagingPlatform", "No Firebase class found. ", e);
                  availableRef.set(Boolean.FALSE);
                  firebaseAvailable = false;
               }
            }
         }

         if (firebaseAvailable) {
            Context appContext = bridge.OooO0O0;
            AtomicReference metadataRef = cache.OooO0o;
            // The metadata is fetched once. If the lookup fails, the slot stays null, the lookup
            // is retried on the next multi-value write, and any status-5 default is missing
            // meanwhile.
            if (metadataRef.get() == null) {
               try {
                  // 128 is PackageManager.GET_META_DATA, so the returned info carries the manifest
                  // meta-data bundle read below.
                  metadataRef.set(Wrappers.packageManager(appContext).OooO00o(128, appContext.getPackageName()).metaData);
               } catch (PackageManager.NameNotFoundException | NullPointerException e) {
                  Log.w("UserMessagingPlatform", "Failed to get metadata. ", e);
               }
            }

            // This value may be null; a null value only blocks the eu_consent_policy fallback
            // further down.
            Integer gdprApplies = (Integer)values.get("IABTCF_gdprApplies");
            HashMap consents = new HashMap<>();
            for (String key : (Set<String>)values.keySet()) {
               if (key.equals("IABTCF_gdprApplies")) {
                  continue;
               }

               String metadataKey;
               String consentType;
               // Only these four purpose keys map to a Firebase consent type and its manifest
               // default key; any other key, and the gdprApplies key itself, is skipped.
               switch(key) {
               case "UMP_CoMoAdStoragePurposeConsentStatus":
                  metadataKey = "google_analytics_default_allow_ad_storage";
                  consentType = "AD_STORAGE";
                  break;
               case "UMP_CoMoAdUserDataPurposeConsentStatus":
                  metadataKey = "google_analytics_default_allow_ad_user_data";
                  consentType = "AD_USER_DATA";
                  break;
               case "UMP_CoMoAdPersonalizationPurposeConsentStatus":
                  metadataKey = "google_analytics_default_allow_ad_personalization_signals";
                  consentType = "AD_PERSONALIZATION";
                  break;
               case "UMP_CoMoAnalyticsStoragePurposeConsentStatus":
                  metadataKey = "google_analytics_default_allow_analytics_storage";
                  consentType = "ANALYTICS_STORAGE";
                  break;
               default:
                  continue;
               }

               int status = (Integer)values.get(key);
               // Statuses -1 and 4 leave that consent type out of the update entirely.
               if (status == -1 || status == 4) {
                  continue;
               }
               // 1 maps to GRANTED and 2 to DENIED, 5 defers to the manifest default, and any
               // other value is logged and skipped.
               if (status == 1) {
                  consents.put(consentType, "GRANTED");
               } else if (status == 2) {
                  consents.put(consentType, "DENIED");
               } else if (status == 5) {
                  // Fall back to the default declared in the app's manifest metadata.
                  Object defaultValue = null;
                  if (metadataRef.get() != null) {
                     Object raw = ((Bundle)metadataRef.get()).get(metadataKey);
                     // Only Boolean or String metadata is accepted; any other type is treated as
                     // no default.
                     if (raw instanceof Boolean || raw instanceof String) {
                        defaultValue = raw;
                     }
                  }

                  if (defaultValue == null) {
                     Log.w("UserMessagingPlatform", "No default metadata");
                  } else if (defaultValue instanceof Boolean) {
                     // A Boolean default maps directly: true gives GRANTED, false gives DENIED.
                     consents.put(consentType, ((Boolean)defaultValue).booleanValue() ? "GRANTED" : "DENIED");
                  } else if (defaultValue instanceof String && defaultValue.equals("eu_consent_policy")
                        && (consentType.equals("AD_PERSONALIZATION") || consentType.equals("AD_USER_DATA"))
                        && gdprApplies != null) {
                     // Example: a default of "eu_consent_policy" for AD_USER_DATA gives DENIED
                     // when gdprApplies is 1 and GRANTED when it is 0; the same string for
                     // ANALYTICS_STORAGE falls through to the warning.
                     consents.put(consentType, gdprApplies.intValue() == 1 ? "DENIED" : "GRANTED");
                  } else {
                     Log.w("UserMessagingPlatform", "Failed to get the default eu_consent_policy value.");
                  }
               } else {
                  ValueLogHolder.ValueLog.logWithValue(status, "Invalid CoMo consent status: ", "UserMessagingPlatform");
               }
            }

            Log.d("UserMessagingPlatform", "Update Firebase: ".concat(consents.toString()));
            HashMap firebaseConsents = new HashMap<>();
            // Each string pair is converted to Firebase enums through the cached valueOf methods;
            // a failed conversion drops only that type and the rest still go through.
            Iterator typeIterator = consents.keySet().iterator();
            while(typeIterator.hasNext()) {
               Object[] statusArgs = new Object[1];
               Object[] typeArgs = new Object[1];
               String type = (String)(typeArgs[0] = (String)typeIterator.next());
               try {
                  Enum typeValue = (Enum)((Method)consentTypeValueOfRef.get()).invoke(null, typeArgs);
                  Method statusValueOf = (Method)consentStatusValueOfRef.get();
                  statusArgs[0] = consents.get(type);
                  firebaseConsents.put(typeValue, (Enum)statusValueOf.invoke(null, statusArgs));
               } catch (Exception e) {
                  Log.w("UserMessagingPlatform", "Failed to invoke the Firebase static method.", e);
               }
            }

            // setConsent is called once with the whole map, and only when it was resolved and at
            // least one type converted; its failures are logged, not thrown.
            if (setConsentRef.get() != null && !firebaseConsents.isEmpty()) {
               try {
                  ((Method)setConsentRef.get()).invoke(analyticsRef.get(), firebaseConsents);
               } catch (Exception e) {
                  Log.w("UserMessagingPlatform", "Failed to invoke Firebase method. ", e);
               }
            }
         }

         // Reached on every multi-value write, whether or not Firebase was available.
         writer.OooO0OO();
      }

      // A write reports true even if every key failed to store.
      return true;
   }
}
