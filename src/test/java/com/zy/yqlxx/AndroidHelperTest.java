/*
 * Checks AndroidHelper's static entry points against a launched UnityPlayerActivity. Notch height
 * and presence are answered for the activity captured through UnityPlayer.currentActivity, and
 * isAssetExists is answered for plain file paths.
 */
package com.zy.yqlxx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.display.DisplayManager;
import android.provider.Settings;
import android.view.Display;

import com.huawei.android.util.HwNotchSizeUtil;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

import java.io.File;
import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class AndroidHelperTest {
    private UnityPlayerActivity activity;

    /** Launches the activity and lets AndroidHelper capture it anew, as on a first load. */
    @Before
    public void launch() throws Exception {
        activity = UnityPlayerActivityTest.launch().get();
        // isInit is static and keeps the value an earlier test left, so clearing it by reflection
        // makes the init call below capture this test's activity rather than a finished one.
        Field isInit = AndroidHelper.class.getDeclaredField("isInit");
        isInit.setAccessible(true);
        isInit.set(null, false);
        AndroidHelper.init(UnityPlayer.currentActivity);
        // The fake's statics also outlive a test, so they are reset here; size[1], 100, is the
        // height expected once the notch is turned on.
        HwNotchSizeUtil.notch = false;
        HwNotchSizeUtil.size = new int[] { 50, 100 };
    }

    @Test
    public void notchHeightFollowsSwitchAndNotch() {
        ShadowBuild.setBrand("HUAWEI");
        assertEquals(0, AndroidHelper.getNotchPixelHeight());
        HwNotchSizeUtil.notch = true;
        assertEquals(100, AndroidHelper.getNotchPixelHeight());
        // Writing 1 to the Secure display_notch_status key turns the height back to 0 while the
        // fake still reports a notch.
        Settings.Secure.putInt(activity.getContentResolver(), "display_notch_status", 1);
        assertEquals(0, AndroidHelper.getNotchPixelHeight());
    }

    @Test
    public void hasNotchAsksTheCapturedActivity() {
        ShadowBuild.setBrand("meizu");
        DisplayManager displays = activity.getSystemService(DisplayManager.class);
        shadowOf(displays.getDisplay(Display.DEFAULT_DISPLAY)).setFlags(0x20000000);
        assertTrue(AndroidHelper.hasNotchInScreen());
    }

    @Test
    public void assetExistsOnlyForAnExistingFile() throws Exception {
        File file = File.createTempFile("asset", ".bin");
        assertTrue(AndroidHelper.isAssetExists(file.getPath()));
        // After the delete, the same path must report false, and a null path must report false
        // rather than throw.
        file.delete();
        assertFalse(AndroidHelper.isAssetExists(file.getPath()));
        assertFalse(AndroidHelper.isAssetExists(null));
    }
}
