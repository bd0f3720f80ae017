// Stand-in for com.android.billingclient.api.BillingClient (Google Play Billing Library 3.0, not
// served; there is no Play Store here). It connects at once, sells nothing: the product details come
// from catalogue.json beside this file, every purchase flow ends cancelled, and the owned purchases
// are only those a test adds with addPurchaseForTest, so the app sees an unpaid account.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Ready and closed are kept per client, while the owned subscriptions sit in one class-wide list
 * guarded by the class lock. Each asynchronous answer is posted to the main looper, and
 * acknowledging swaps in a copy of the purchase with acknowledged set.
 */
public final class BillingClient {
    private static final String TAG = "BillingClient";
    private static final String CATALOGUE = "catalogue.json";

    /** The subscriptions the store says this user owns, shared like the Play account is. */
    private static final List<Purchase> ownedSubs = new ArrayList<>();

    private final PurchasesUpdatedListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean ready;
    private boolean closed;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /**
     * The context is ignored here, whereas the library keeps it to reach the Play service.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /**
     * Test hook: makes the store report {@code purchase} as an owned subscription. Nothing in the
     * app calls it.
     */
    public static void addPurchaseForTest(Purchase purchase) {
        synchronized (BillingClient.class) {
            ownedSubs.add(purchase);
        }
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Ready turns true before the listener is even posted, with no service binding, unlike the
     * library, which binds to the Play Store service and reports when that finishes.
     */
    public void startConnection(final BillingClientStateListener stateListener) {
        final BillingResult result;
        if (closed) {
            result = new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "Client is already closed");
        } else {
            ready = true;
            result = new BillingResult(BillingResponseCode.OK, "");
        }
        Log.i(TAG, "startConnection: " + result.getResponseCode());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                stateListener.onBillingSetupFinished(result);
            }
        });
    }

    public void endConnection() {
        ready = false;
        closed = true;
        Log.i(TAG, "endConnection");
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener responseListener) {
        final BillingResult result;
        final List<SkuDetails> found;
        if (!ready) {
            result = new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "Client is not ready");
            found = null;
        } else {
            found = new ArrayList<>();
            BillingResult readResult;
            try {
                for (SkuDetails details : readCatalogue()) {
                    if (details.getType().equals(params.getSkuType())
                            && params.getSkusList().contains(details.getSku())) {
                        found.add(details);
                    }
                }
                readResult = new BillingResult(BillingResponseCode.OK, "");
            } catch (IOException | JSONException e) {
                Log.e(TAG, "querySkuDetailsAsync: catalogue unreadable", e);
                readResult = new BillingResult(BillingResponseCode.ERROR, e.toString());
                found.clear();
            }
            result = readResult;
        }
        Log.i(TAG, "querySkuDetailsAsync " + params.getSkusList() + ": " + result.getResponseCode() + " " + found);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                responseListener.onSkuDetailsResponse(result, found);
            }
        });
    }

    private List<SkuDetails> readCatalogue() throws IOException, JSONException {
        InputStream in = BillingClient.class.getResourceAsStream(CATALOGUE);
        if (in == null) {
            throw new IOException(CATALOGUE + " is not on the classpath");
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
        } finally {
            in.close();
        }
        JSONArray entries = new JSONArray(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
        List<SkuDetails> catalogue = new ArrayList<>();
        for (int i = 0; i < entries.length(); i++) {
            JSONObject entry = entries.getJSONObject(i);
            catalogue.add(new SkuDetails(entry.toString()));
        }
        return catalogue;
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        if (!ready) {
            Log.i(TAG, "queryPurchases " + skuType + ": client is not ready");
            return new Purchase.PurchasesResult(null);
        }
        List<Purchase> purchases = new ArrayList<>();
        synchronized (BillingClient.class) {
            if (SkuType.SUBS.equals(skuType)) {
                purchases.addAll(ownedSubs);
            }
        }
        Log.i(TAG, "queryPurchases " + skuType + ": " + purchases.size() + " owned");
        return new Purchase.PurchasesResult(purchases);
    }

    /** Opens no purchase screen: the flow ends as if the user backed out of it. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "Client is not ready");
        }
        if (params.getSkuDetails() == null) {
            return new BillingResult(BillingResponseCode.DEVELOPER_ERROR, "No SkuDetails given");
        }
        Log.i(TAG, "launchBillingFlow " + params.getSku() + ": no store here, the flow is cancelled");
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onPurchasesUpdated(
                        new BillingResult(BillingResponseCode.USER_CANCELED, "No store to buy from"), null);
            }
        });
        return new BillingResult(BillingResponseCode.OK, "");
    }

    /**
     * There is no readiness check here, unlike the library, which answers SERVICE_DISCONNECTED
     * when the client isn't connected.
     */
    public void acknowledgePurchase(AcknowledgePurchaseParams params, final AcknowledgePurchaseResponseListener responseListener) {
        String token = params.getPurchaseToken();
        int code = BillingResponseCode.ITEM_NOT_OWNED;
        synchronized (BillingClient.class) {
            for (int i = 0; i < ownedSubs.size(); i++) {
                Purchase purchase = ownedSubs.get(i);
                if (purchase.getPurchaseToken().equals(token)) {
                    try {
                        JSONObject json = new JSONObject(purchase.getOriginalJson());
                        json.put("acknowledged", true);
                        ownedSubs.set(i, new Purchase(json.toString(), purchase.getSignature()));
                        code = BillingResponseCode.OK;
                    } catch (JSONException e) {
                        code = BillingResponseCode.ERROR;
                    }
                }
            }
        }
        Log.i(TAG, "acknowledgePurchase " + token + ": " + code);
        final BillingResult result = new BillingResult(code, "");
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                responseListener.onAcknowledgePurchaseResponse(result);
            }
        });
    }

    /**
     * This also skips the readiness check the library makes.
     */
    public void consumeAsync(ConsumeParams params, final ConsumeResponseListener responseListener) {
        final String token = params.getPurchaseToken();
        int code = BillingResponseCode.ITEM_NOT_OWNED;
        synchronized (BillingClient.class) {
            for (int i = ownedSubs.size() - 1; i >= 0; i--) {
                if (ownedSubs.get(i).getPurchaseToken().equals(token)) {
                    ownedSubs.remove(i);
                    code = BillingResponseCode.OK;
                }
            }
        }
        Log.i(TAG, "consumeAsync " + token + ": " + code);
        final BillingResult result = new BillingResult(code, "");
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                responseListener.onConsumeResponse(result, token);
            }
        });
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /** Pending purchases are always allowed here. */
        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * The library throws here when no listener was set or pending purchases weren't enabled,
         * while this build accepts both.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public @interface BillingResponseCode {
        int FEATURE_NOT_SUPPORTED = -2;
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    /**
     * Only SUBS is defined, though the library also has INAPP, and here any other type finds no
     * owned purchases.
     */
    public @interface SkuType {
        String SUBS = "subs";
    }
}
