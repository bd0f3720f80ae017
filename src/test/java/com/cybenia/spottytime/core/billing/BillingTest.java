/*
 * Checks BillingClientLifecycle's paid or unpaid verdict, the purchase signature check in
 * Security, and one analytics event. The first test passes purchase lists to handlePurchases
 * directly and also puts a purchase into the store to see what queryPurchases keeps; the second
 * signs data with a fresh RSA key pair; the third logs a lock and looks for its event name.
 */
package com.cybenia.spottytime.core.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.util.Base64;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.cybenia.spottytime.App;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * What the store says decides paid or unpaid, through BillingClientLifecycle as App registers it;
 * and the analytics events reach their recorder.
 */
@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    /**
     * A purchase record in state 1, already acknowledged, used both as the signed data and as the
     * purchase to judge.
     */
    private static final String PURCHASED =
            "{\"productId\":\"annual_subscription\",\"purchaseToken\":\"tok\",\"purchaseState\":1,\"acknowledged\":true}";

    /**
     * Signs the UTF-8 bytes with SHA1withRSA and returns Base64 without line breaks, the form
     * verifyPurchase is given here.
     */
    private static String sign(KeyPair keys, String data) throws Exception {
        Signature signature = Signature.getInstance("SHA1withRSA");
        signature.initSign(keys.getPrivate());
        signature.update(data.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
    }

    @Test
    public void withNoPurchaseTheAccountStaysUnpaidAndAPurchasedOneMakesItPaid() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BillingClientLifecycle billing = BillingClientLifecycle.Companion.getInstance(app);
        billing.create();
        // Idling the main looper delivers the connection and query results, after which the list
        // is empty, not null.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.emptyList(), billing.getPurchases().getValue());
        // An array so the lambda can write it; -1 shows whether the callback ran, and with no
        // purchases it reports 0.
        int[] accountType = {-1};
        billing.handlePurchases(billing.getPurchases().getValue(), type -> accountType[0] = type);
        assertEquals(0, accountType[0]);

        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        // A record in the purchased state, passed to handlePurchases, gives type 1.
        Purchase purchase = new Purchase(PURCHASED, sign(generator.generateKeyPair(), PURCHASED));
        billing.handlePurchases(Collections.singletonList(purchase), type -> accountType[0] = type);
        assertEquals(1, accountType[0]);

        // The store owns it, but no key ships to check its signature: it isn't published
        BillingClient.addPurchaseForTest(purchase);
        billing.queryPurchases();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.emptyList(), billing.getPurchases().getValue());
        // The store is shared like a Play account: consumed, it leaves the next test unpaid
        BillingClient.newBuilder(app).build().consumeAsync(
                ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(), (result, token) -> { });
    }

    @Test
    public void thePurchaseSignatureIsReallyChecked() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair keys = generator.generateKeyPair();
        // The public half as Base64 of its encoded form, to pair with the signature from sign.
        String key = Base64.encodeToString(keys.getPublic().getEncoded(), Base64.NO_WRAP);
        String signature = sign(keys, PURCHASED);
        assertTrue(Security.INSTANCE.verifyPurchase(key, PURCHASED, signature));
        // Changing one letter of the token breaks the signature, and the app's own key does not
        // match a signature from this pair.
        assertFalse(Security.INSTANCE.verifyPurchase(key, PURCHASED.replace("tok", "tik"), signature));
        assertFalse(Security.INSTANCE.verifyPurchase(BillingConstants.BASE_64_ENCODED_PUBLIC_KEY, PURCHASED, signature));
    }

    @Test
    public void aLockEventReachesTheAnalyticsRecorder() {
        // A 10-minute lock is expected to record the event device_lock_10_minutes.
        App.analytics.logDeviceLock(true, 10);
        assertTrue(FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).getEvents().stream()
                .anyMatch(event -> event.name.equals("device_lock_10_minutes")));
    }
}
