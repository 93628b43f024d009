package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the Google Play Store app's billing service, which can't be had here. The Play
 * Billing library is real; without the store it only answers "billing unavailable". Where no store
 * is installed, the app's client is replaced by this one: it connects, lists every product the code
 * asks for at the price of its catalogue (a test may set another), owns nothing, and ends a
 * purchase flow unpaid (ERROR: no payment can be taken). Only a test's own call
 * ({@link #answerNextPurchase}) makes it answer a purchase; the app's signature check still applies.
 */
public final class StandInBillingClient extends BillingClient {
    static final String STORE_PACKAGE = "com.android.vending";

    private static final Map<String, Long> PRICES = new HashMap<>();
    private static final List<Purchase> OWNED = new ArrayList<>();
    private static final List<String> ACKNOWLEDGED = new ArrayList<>();
    private static Purchase nextPurchase;
    private static StandInBillingClient last;

    private final PurchasesUpdatedListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile int state = ConnectionState.DISCONNECTED;
    /** The ids of the products the code asked for, in order. */
    public final List<String> askedProducts = new ArrayList<>();

    private StandInBillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /** The app's client where a store is installed, else this stand-in (with the same listener). */
    public static BillingClient unlessStoreInstalled(Context context, BillingClient client, PurchasesUpdatedListener listener) {
        try {
            context.getPackageManager().getPackageInfo(STORE_PACKAGE, 0);
            return client;
        } catch (PackageManager.NameNotFoundException e) {
            client.endConnection();
            last = new StandInBillingClient(listener);
            return last;
        }
    }

    /** The stand-in the app's client became last, or null. */
    public static StandInBillingClient last() { return last; }

    /** Test call: the catalogue price (micros) of a product; otherwise subscriptions cost 4.99 and one-time products 9.99. */
    public static synchronized void setPrice(String productId, long priceAmountMicros) {
        PRICES.put(productId, priceAmountMicros);
    }

    /** Test call: the next purchase flow ends with this purchase, which the store then owns. */
    public static synchronized void answerNextPurchase(Purchase purchase) {
        nextPurchase = purchase;
    }

    /** Test call: forget prices, owned purchases and any answer set. */
    public static synchronized void reset() {
        PRICES.clear();
        OWNED.clear();
        ACKNOWLEDGED.clear();
        nextPurchase = null;
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    private static synchronized long priceOf(String productId, String type) {
        Long price = PRICES.get(productId);
        if (price != null) return price;
        return ProductType.SUBS.equals(type) ? 4_990_000L : 9_990_000L;
    }

    private static JSONObject phase(long micros, String period) throws JSONException {
        JSONObject p = new JSONObject();
        p.put("priceAmountMicros", micros);
        p.put("priceCurrencyCode", "USD");
        p.put("formattedPrice", String.format(Locale.US, "$%.2f", micros / 1_000_000.0));
        if (period != null) {
            p.put("billingPeriod", period);
            p.put("recurrenceMode", 1);
            p.put("billingCycleCount", 0);
        }
        return p;
    }

    private static ProductDetails details(String productId, String type) throws JSONException {
        long micros = priceOf(productId, type);
        JSONObject json = new JSONObject();
        json.put("productId", productId);
        json.put("type", type);
        json.put("title", productId);
        json.put("name", productId);
        json.put("description", productId);
        json.put("skuDetailsToken", "stand-in-" + productId);
        if (ProductType.SUBS.equals(type)) {
            JSONObject offer = new JSONObject();
            offer.put("basePlanId", "base");
            offer.put("offerIdToken", "stand-in-offer-" + productId);
            offer.put("offerTags", new JSONArray());
            offer.put("pricingPhases", new JSONArray().put(phase(micros, "P1M")));
            json.put("subscriptionOfferDetails", new JSONArray().put(offer));
        } else {
            json.put("oneTimePurchaseOfferDetails", phase(micros, null));
        }
        return new ProductDetails(json.toString());
    }

    @Override public int getConnectionState() { return state; }
    @Override public boolean isReady() { return state == ConnectionState.CONNECTED; }

    @Override public void startConnection(BillingClientStateListener stateListener) {
        state = ConnectionState.CONNECTED;
        main.post(() -> stateListener.onBillingSetupFinished(result(BillingResponseCode.OK, "")));
    }

    @Override public void endConnection() { state = ConnectionState.CLOSED; }

    @Override public BillingResult isFeatureSupported(String feature) {
        return result(BillingResponseCode.FEATURE_NOT_SUPPORTED, "stand-in store");
    }

    @Override public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener l) {
        List<ProductDetails> found = new ArrayList<>();
        try {
            for (Object o : params.zza()) {
                QueryProductDetailsParams.Product product = (QueryProductDetailsParams.Product) o;
                synchronized (askedProducts) { askedProducts.add(product.zza()); }
                found.add(details(product.zza(), product.zzb()));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        QueryProductDetailsResult r = QueryProductDetailsResult.create(found, new ArrayList<>());
        main.post(() -> l.onProductDetailsResponse(result(BillingResponseCode.OK, ""), r));
    }

    @Override public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener l) {
        List<Purchase> owned = new ArrayList<>();
        synchronized (StandInBillingClient.class) {
            for (Purchase p : OWNED) {
                boolean sub = p.getOriginalJson().contains("\"autoRenewing\":true");
                if (sub == ProductType.SUBS.equals(params.zza())) owned.add(p);
            }
        }
        main.post(() -> l.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), owned));
    }

    @Override public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        Purchase answer;
        synchronized (StandInBillingClient.class) {
            answer = nextPurchase;
            nextPurchase = null;
            if (answer != null) OWNED.add(answer);
        }
        if (answer != null) {
            List<Purchase> list = new ArrayList<>();
            list.add(answer);
            main.post(() -> listener.onPurchasesUpdated(result(BillingResponseCode.OK, ""), list));
        } else {
            main.post(() -> listener.onPurchasesUpdated(
                    result(BillingResponseCode.ERROR, "stand-in store: no payment can be taken"), null));
        }
        return result(BillingResponseCode.OK, "");
    }

    /** The store marks the owned purchase with that token acknowledged (same signature), as Play does. */
    @Override public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener l) {
        String token = params.getPurchaseToken();
        synchronized (StandInBillingClient.class) {
            ACKNOWLEDGED.add(token);
            for (int i = 0; i < OWNED.size(); i++) {
                Purchase p = OWNED.get(i);
                if (!token.equals(p.getPurchaseToken())) continue;
                try {
                    JSONObject json = new JSONObject(p.getOriginalJson()).put("acknowledged", true);
                    OWNED.set(i, new Purchase(json.toString(), p.getSignature()));
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        main.post(() -> l.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK, "")));
    }

    /** Test call: the purchase tokens acknowledged so far, in order. */
    public static synchronized List<String> acknowledgedTokens() {
        return new ArrayList<>(ACKNOWLEDGED);
    }

    @Override public void consumeAsync(ConsumeParams params, ConsumeResponseListener l) {
        main.post(() -> l.onConsumeResponse(result(BillingResponseCode.OK, ""), params.getPurchaseToken()));
    }

    @Override public void getBillingConfigAsync(GetBillingConfigParams params, BillingConfigResponseListener l) {
        main.post(() -> l.onBillingConfigResponse(result(BillingResponseCode.OK, ""),
                BillingConfig.forCountryCode(Locale.getDefault().getCountry())));
    }

    @Override public BillingResult showAlternativeBillingOnlyInformationDialog(Activity a, AlternativeBillingOnlyInformationDialogListener l) {
        return result(BillingResponseCode.FEATURE_NOT_SUPPORTED, "stand-in store");
    }
    @Override public BillingResult showExternalOfferInformationDialog(Activity a, ExternalOfferInformationDialogListener l) {
        return result(BillingResponseCode.FEATURE_NOT_SUPPORTED, "stand-in store");
    }
    @Override public BillingResult showInAppMessages(Activity a, InAppMessageParams p, InAppMessageResponseListener l) {
        return result(BillingResponseCode.FEATURE_NOT_SUPPORTED, "stand-in store");
    }
    @Override public void createAlternativeBillingOnlyReportingDetailsAsync(AlternativeBillingOnlyReportingDetailsListener l) {
        main.post(() -> l.onAlternativeBillingOnlyTokenResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED, "stand-in store"), null));
    }
    @Override public void createExternalOfferReportingDetailsAsync(ExternalOfferReportingDetailsListener l) {
        main.post(() -> l.onExternalOfferReportingDetailsResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED, "stand-in store"), null));
    }
    @Override public void isAlternativeBillingOnlyAvailableAsync(AlternativeBillingOnlyAvailabilityListener l) {
        main.post(() -> l.onAlternativeBillingOnlyAvailabilityResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED, "stand-in store")));
    }
    @Override public void isExternalOfferAvailableAsync(ExternalOfferAvailabilityListener l) {
        main.post(() -> l.onExternalOfferAvailabilityResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED, "stand-in store")));
    }
}
