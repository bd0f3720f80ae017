/*
 * Sends app usage events to Firebase Analytics and AppsFlyer. The constructor stores the context,
 * obtains the Firebase instance and starts AppsFlyer with an AttributionListener, so AppsFlyer is
 * set up as soon as a tracker exists. Every public method except trackPurchase wraps its work in
 * runSafely, so a failing analytics call is logged through Timber and does not reach the caller.
 * Lock events take their Firebase name from lockEventNameFor, and setUserProperties uses isBlank
 * to decide which events fire.
 */
package com.cybenia.spottytime.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.appsflyer.AppsFlyerLib;
import com.cybenia.spottytime.extensions.ObservableExtensionsKt;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public final class AnalyticsTracker {

    private static final String AF_DEV_KEY = "YOUR_APPSFLYER_DEV_KEY";
    private static final String APLPK = "YOUR_GOOGLE_PLAY_LICENSE_PUBLIC_KEY";

    private final Context context;
    private final FirebaseAnalytics analytics;

    public AnalyticsTracker(Context context) {
        // The context must be assigned before setupAppsFlyer runs, because that method reads
        // this.context for both init and startTracking.
        this.context = context;
        FirebaseAnalytics instance =
                FirebaseAnalytics.getInstance(context);
        this.analytics = instance;
        setupAppsFlyer();
    }

    /**
     * Only fast locks of exactly 2, 10, 30 or 60 get a duration-specific name; every other time,
     * and every non-fast lock, falls back to device_lock_scheduled. For example fast=true, time=30
     * gives device_lock_30_minutes, while fast=true, time=15 and fast=false, time=30 both give
     * device_lock_scheduled.
     */
    private final String lockEventNameFor(boolean fast, int time) {
        return fast
                ? (time != 2 ? (time != 10 ? (time != 30 ? (time != 60 ? "device_lock_scheduled"
                : "device_lock_1_hour")
                : "device_lock_30_minutes")
                : "device_lock_10_minutes")
                : "device_lock_2_minutes")
                : "device_lock_scheduled";
    }

    private final void setupAppsFlyer() {
        AttributionListener conversionListener = new AttributionListener();
        AppsFlyerLib aff = AppsFlyerLib.getInstance();
        aff.init(AF_DEV_KEY, conversionListener, this.context);
        aff.startTracking(this.context);
    }

    /**
     * Catches Exception only, so Errors still propagate; anything caught is logged with Timber.e
     * and the caller carries on as if the call succeeded.
     */
    private final void runSafely(Runnable block) {
        try {
            block.run();
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    // True when the text is empty or consists only of whitespace
    private static boolean isBlank(String value) {
        // A character counts as blank if either check accepts it, so ordinary whitespace and
        // Unicode space characters such as a no-break space both pass. An empty string skips the
        // loop and returns true.
        for (int i = 0; i < value.length(); i++) {
            char ch = value.charAt(i);
            if (!Character.isWhitespace(ch) && !Character.isSpaceChar(ch)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Not wrapped in runSafely, so exceptions from parsing or from AppsFlyer reach the caller.
     * When toFloatByCharCheck returns a value it is sent as float text (4.99f becomes "4.99");
     * when it returns null, the raw getPrice text is sent instead.
     */
    public final void trackPurchase(Purchase purchase, SkuDetails details) {
        String detailsPrice = details.getPrice();
        Float price = ObservableExtensionsKt.toFloatByCharCheck(detailsPrice);

        Map<String, String> params = new HashMap<>();
        String sku = purchase.getSku();
        params.put("sku", sku);

        AppsFlyerLib aff = AppsFlyerLib.getInstance();
        aff.validateAndTrackInAppPurchase(context,
                APLPK,
                purchase.getSignature(),
                purchase.getOriginalJson(),
                price != null ? String.valueOf(price.floatValue()) : details.getPrice(),
                details.getPriceCurrencyCode(),
                params);
    }

    public final void logPurchasePageOpened() {
        runSafely(new Runnable() {
            @Override
            public void run() {
                analytics.logEvent("enter_purchase_page", (Bundle) null);
            }
        });
    }

    public final void logDeviceLock(final boolean fast,
                                    final int time) {
        runSafely(new Runnable() {
            @Override
            public void run() {
                // Each call sends two events: a device_lock_event to AppsFlyer with no values, and
                // a Firebase event named by lockEventNameFor that carries both inputs, so the raw
                // time is kept even when the name falls back to device_lock_scheduled.
                AppsFlyerLib aff = AppsFlyerLib.getInstance();
                aff.trackEvent(context, "device_lock_event", Collections.<String, Object>emptyMap());

                Bundle bundle = new Bundle();
                bundle.putBoolean("is_fast_lock", fast);
                bundle.putInt("lock_time", time);
                analytics.logEvent(lockEventNameFor(fast, time), bundle);
            }
        });
    }

    public final void logMonthlySelected() {
        runSafely(new Runnable() {
            @Override
            public void run() {
                analytics.logEvent("select_monthly_subscription", null);
            }
        });
    }

    public final void logPurchase(final int coins, final String purchaseName) {
        runSafely(new Runnable() {
            @Override
            public void run() {
                Bundle bundle = new Bundle();
                bundle.putInt("item_cost", coins);
                bundle.putString("item_name", purchaseName);
                analytics.logEvent("spend_coins", bundle);
            }
        });
    }

    public final void logYearlySelected() {
        runSafely(new Runnable() {
            @Override
            public void run() {
                analytics.logEvent("select_yearly_subscription", null);
            }
        });
    }

    public final void trackLockCompleted(final int prevLockTime) {
        runSafely(new Runnable() {
            @Override
            public void run() {
                Bundle bundle = new Bundle();
                bundle.putInt("lock_time", prevLockTime);
                analytics.logEvent("device_lock_completed", bundle);
            }
        });
    }

    public final void setUserAccountType(final int accountType) {
        runSafely(new Runnable() {
            @Override
            public void run() {
                // Firebase user properties are strings, so the account type is stored as its
                // decimal text; 2 becomes "2".
                analytics
                        .setUserProperty("account_type", String.valueOf(accountType));
            }
        });
    }

    public final void setScreen(
            final Activity activity,
            final String name
    ) {
        runSafely(new Runnable() {
            @Override
            public void run() {
                analytics.setCurrentScreen(activity, name, null);
            }
        });
    }

    public final void setLevel(final int level) {
        runSafely(new Runnable() {
            @Override
            public void run() {
                // Sets the level property and also logs new_level on every call, so calling it
                // twice with the same level records two new_level events.
                analytics.setUserProperty("level", String.valueOf(level));

                Bundle bundle = new Bundle();
                bundle.putInt("level", level);
                analytics.logEvent("new_level", bundle);
            }
        });
    }

    public final void setUserProperties(final String name, final String motto) {
        runSafely(new Runnable() {
            @Override
            public void run() {
                // Only the fact that a name or motto was set is logged, never the text itself; the
                // checks are independent, so both, one or neither event may fire.
                if (!isBlank(name)) {
                    analytics.logEvent("set_name", null);
                }

                if (!isBlank(motto)) {
                    analytics.logEvent("set_motto", null);
                }
            }
        });
    }
}
