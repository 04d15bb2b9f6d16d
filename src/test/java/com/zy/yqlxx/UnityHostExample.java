/*
 * The start: plays both hosts of the plug-in. Android's part launches the package's launcher
 * activity through Robolectric and sends it lifecycle steps and events; Unity's part asks
 * AndroidHelper what the game's scripts ask. Run with: mvn -q test -Dtest=UnityHostExample
 */
package com.zy.yqlxx;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.File;

/**
 * Runs under Robolectric, so the package's manifest, resources and activity lifecycle are there
 * without a device.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
    @Test
    public void run() throws Exception {
        // Sends log output, including the player's Unity lines, to standard output next to the
        // printed steps.
        ShadowLog.stream = System.out;
        android.content.Context app = RuntimeEnvironment.getApplication();
        // The launcher activity is looked up from the manifest and loaded by class name, so the
        // example follows whichever activity is declared.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("Android: launching " + launch.getComponent().getClassName());
        ActivityController<Activity> controller = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
        // The activity reaches resumed and visible before the touch at (10, 20) and the Back key
        // are dispatched to it.
        Activity activity = controller.create().start().resume().visible().get();
        long now = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 20, 0));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        controller.windowFocusChanged(true);

        // AndroidHelper is queried only after the activity exists, since its notch answers come
        // from the activity it captured.
        System.out.println("Unity: getNotchPixelHeight = " + AndroidHelper.getNotchPixelHeight());
        System.out.println("Unity: hasNotchInScreen = " + AndroidHelper.hasNotchInScreen());
        // The same path is checked while the temp file exists and again after it is deleted.
        File file = File.createTempFile("asset", ".bin");
        System.out.println("Unity: isAssetExists(" + file + ") = " + AndroidHelper.isAssetExists(file.getPath()));
        file.delete();
        System.out.println("Unity: isAssetExists(" + file + ") = " + AndroidHelper.isAssetExists(file.getPath()));

        // Ends the lifecycle so the player also gets pause, stop and destroy.
        controller.pause().stop().destroy();
    }
}
