/*
 * Checks that UnityPlayerActivity hands its lifecycle, input, configuration, focus and memory
 * callbacks to its UnityPlayer. The stub player logs each call under the Unity tag, and
 * playerCalls turns that log into a list of method names. Each test launches, clears the log where
 * needed, acts, and compares the list. Other test classes share launch.
 */
package com.zy.yqlxx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.Window;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {
    /** What reached the player: its log lines, first word each. */
    static List<String> playerCalls() {
        // Keeps only the first word of each message, so "UnityPlayer created" becomes
        // "UnityPlayer" and an event's description after injectEvent is dropped.
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            calls.add(item.msg.split(" ")[0]);
        }
        return calls;
    }

    static ActivityController<UnityPlayerActivity> launch() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.zy.yqlxx");
        // Fails early if the manifest's launcher is not UnityPlayerActivity; setup then takes it
        // through create, start, resume and visible.
        assertEquals(UnityPlayerActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(UnityPlayerActivity.class, launch).setup();
    }

    @Test
    public void launchesTheLauncherActivityAndForwardsLifecycle() {
        ActivityController<UnityPlayerActivity> controller = launch();
        UnityPlayerActivity activity = controller.get();
        assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertSame(activity.mUnityPlayer, content.getChildAt(0));
        controller.pause().stop().destroy();
        // The player is built during create, so its constructor line comes before the forwarded
        // start and resume.
        assertEquals(List.of("UnityPlayer", "start", "resume", "pause", "stop", "destroy"), playerCalls());
    }

    @Test
    public void inputReachesThePlayer() {
        UnityPlayerActivity activity = launch().get();
        // Clears the launch-time log so that only the five dispatched events are counted.
        ShadowLog.clear();
        MotionEvent touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0);
        assertTrue(activity.dispatchTouchEvent(touch));
        assertTrue(activity.dispatchGenericMotionEvent(touch));
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A)));
        // This character-string event is the fifth one, and every dispatch returns true because
        // the stub's injectEvent does.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(0, "ab", 0, 0)));
        assertEquals(5, playerCalls().size());
        assertTrue(playerCalls().stream().allMatch("injectEvent"::equals));
    }

    @Test
    public void configurationFocusAndMemoryReachThePlayer() {
        ActivityController<UnityPlayerActivity> controller = launch();
        UnityPlayerActivity activity = controller.get();
        ShadowLog.clear();
        Configuration config = new Configuration(activity.getResources().getConfiguration());
        config.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(config);
        // Getting the same instance after the change shows the change was delivered to the running
        // activity rather than recreating it.
        assertSame(activity, controller.get());
        controller.windowFocusChanged(true);
        activity.onLowMemory();
        // TRIM_MEMORY_UI_HIDDEN adds no player call, while TRIM_MEMORY_RUNNING_CRITICAL below adds
        // one, making four.
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        assertEquals(List.of("configurationChanged", "windowFocusChanged", "lowMemory"), playerCalls());
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        assertEquals(4, playerCalls().size());
    }

    @Test
    public void newIntentReplacesTheIntent() {
        ActivityController<UnityPlayerActivity> controller = launch();
        Intent intent = new Intent("next");
        controller.newIntent(intent);
        // Afterwards, getIntent returns the new intent object itself.
        assertSame(intent, controller.get().getIntent());
    }
}
