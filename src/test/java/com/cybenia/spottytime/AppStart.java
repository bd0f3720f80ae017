package com.cybenia.spottytime;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in Robolectric as Android would: App, then the launcher activity, then each
 * activity the app opens in turn. Prints each activity's name and saves a picture of its screen
 * under target/screens/. Run by scripts/start.sh; the test run leaves it out (its name isn't a
 * test's).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    /**
     * Ends the walk even if the app keeps opening screens, or loops back to one it has shown.
     */
    private static final int MAX_SCREENS = 8;

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // As on a device, the app was installed just before its first start.
        Host.installedAt(System.currentTimeMillis());
        // Started before the first activity, as Android starts providers before any of the app's
        // activities.
        Host.startProviders();
        File screens = new File("target/screens");
        screens.mkdirs();

        // This is null for an app with no launcher activity, and then nothing is opened.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        for (int screen = 1; screen <= MAX_SCREENS && intent != null; screen++) {
            ComponentName component = intent.getComponent();
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(component.getClassName());
            // setup() takes the activity through create, start and resume until it is visible.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            // Background loads finish before the picture is taken.
            Host.settle();
            Activity activity = controller.get();
            System.out.println("start: " + screen + " " + type.getName());
            save(activity, new File(screens, String.format("%02d-%s.png", screen, type.getSimpleName())));
            // Takes the oldest start still queued. Null when there is none, which ends the walk.
            intent = shadowOf(app).getNextStartedActivity();
        }
    }

    private static void save(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        // The decor view is laid out at the display's size, so every picture has the screen's
        // size.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
