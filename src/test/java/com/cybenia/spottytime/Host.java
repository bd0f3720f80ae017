package com.cybenia.spottytime;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.squareup.picasso.PicassoProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;

/**
 * What the tests need the host to do as Android would: install the app at a time, start its
 * manifest providers, grant its permissions, and let the main looper and background threads run.
 */
public final class Host {
    /**
     * This list is static and shared by every test, so closeAll must run at each test's end.
     */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    private Host() {
    }

    public static void installedAt(long time) {
        Application app = RuntimeEnvironment.getApplication();
        // The trial counts from this time. Setting it back by days makes the account limited.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).firstInstallTime = time;
    }

    public static void startProviders() {
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    // Usage access and drawing over other apps, which the user grants in the settings, and the
    // storage that sharing the picture asks for in the system's dialog
    public static void grantPermissions() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
    }

    // Starts an activity as the launcher or the app would, and keeps it to close at the test's end
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    // Destroys what the test opened, as the system does when the app ends, so no screen is left
    // observing the app's singletons in the next test
    public static void closeAll() {
        for (ActivityController<?> controller : opened) {
            // Activities the test already destroyed are skipped: they can't be paused again.
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        opened.clear();
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 200 × 25 ms, about 5 s. If the condition never holds, it returns silently and
        // the caller's assertion must catch it.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // Delivers what was posted during the last sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Lets the background threads finish and the main looper deliver their results
    public static void settle() throws InterruptedException {
        // A fixed 1.5 s (15 × 100 ms). Background work that takes longer isn't waited for.
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Room refuses the main thread
    public static void onDatabaseThread(Runnable work) throws InterruptedException {
        Thread thread = new Thread(work);
        thread.start();
        // Blocks the test until the work is done, so its results are in the database when the next
        // line reads them.
        thread.join();
    }
}
