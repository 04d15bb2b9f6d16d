/*
 * Checks Ourpalm_HasNotchInScreen brand by brand. The build brand picks the probe, and each probe
 * is fed by the two vendor fakes, an Oppo system feature, a Xiaomi system property, Meizu display
 * flags or the OnePlus model. Build, settings and fake values carry over between the assertions of
 * a test, so each outcome depends on the steps before it.
 */
package com.zy.yqlxx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.hardware.display.DisplayManager;
import android.provider.Settings;
import android.util.FtFeature;
import android.view.Display;

import com.huawei.android.util.HwNotchSizeUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSystemProperties;

/**
 * Every test runs at xxhdpi density, and the fixed pixel heights below are asserted under that
 * setting.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xxhdpi")
public class Ourpalm_HasNotchInScreenTest {
    private UnityPlayerActivity context;
    private ContentResolver resolver;

    @Before
    public void launch() {
        context = UnityPlayerActivityTest.launch().get();
        resolver = context.getContentResolver();
        // The fakes' statics survive from one test to the next, so they are reset here: no Huawei
        // notch, a size of {50, 100} with the width first, and no vivo feature bits.
        HwNotchSizeUtil.notch = false;
        HwNotchSizeUtil.size = new int[] { 50, 100 };
        FtFeature.supported = 0;
    }

    private boolean hasNotch(String brand) {
        ShadowBuild.setBrand(brand);
        return Ourpalm_HasNotchInScreen.hasNotchInScreen(context);
    }

    private void setOppoFeature() {
        shadowOf(context.getPackageManager()).setSystemFeature("com.oppo.feature.screen.heteromorphism", true);
    }

    @Test
    public void eachBrandTakesItsOwnProbe() {
        // The model is set first because the OnePlus probe reads it; A6000 is expected to have a
        // notch and A5000 is not.
        ShadowBuild.setModel("ONEPLUS A6000");
        assertFalse(hasNotch("HUAWEI"));
        HwNotchSizeUtil.notch = true;
        // Honor is answered by the Huawei fake, and the mixed spellings here show that brands
        // match regardless of case.
        assertTrue(hasNotch("Honor"));
        assertFalse(hasNotch("OPPO"));
        setOppoFeature();
        assertTrue(hasNotch("OPPO"));
        assertFalse(hasNotch("vivo"));
        // FtFeature.isFeatureSupport ANDs its argument with supported, so setting this constant's
        // bits makes the vivo probe succeed.
        FtFeature.supported = Ourpalm_HasNotchInScreen.NOTCH_IN_SCREEN_VOIO;
        assertTrue(hasNotch("vivo"));
        assertFalse(hasNotch("Xiaomi"));
        ShadowSystemProperties.override("ro.miui.notch", "1");
        assertTrue(hasNotch("Xiaomi"));
        assertFalse(hasNotch("Meizu"));
        DisplayManager displays = context.getSystemService(DisplayManager.class);
        shadowOf(displays.getDisplay(Display.DEFAULT_DISPLAY)).setFlags(0x20000000);
        assertTrue(hasNotch("Meizu"));
        // Samsung is expected to have no notch even though every other probe's input is set by
        // now, and Nokia is expected to have none either.
        assertFalse(hasNotch("samsung"));
        assertTrue(hasNotch("OnePlus"));
        ShadowBuild.setModel("ONEPLUS A5000");
        assertFalse(hasNotch("OnePlus"));
        assertFalse(hasNotch("Nokia"));
    }

    @Test
    public void currentStateHonoursTheHideSwitches() {
        HwNotchSizeUtil.notch = true;
        ShadowSystemProperties.override("ro.miui.notch", "1");
        ShadowBuild.setBrand("HUAWEI");
        assertTrue(Ourpalm_HasNotchInScreen.hasNotchInScreen_CurrentState(context));
        // The Huawei hide switch lives in Settings.Secure; once it is 1 the current state is false
        // while the hardware probe still says yes.
        Settings.Secure.putInt(resolver, "display_notch_status", 1);
        assertFalse(Ourpalm_HasNotchInScreen.hasNotchInScreen_CurrentState(context));
        // Xiaomi ignores the Huawei key and reads force_black from Settings.Global instead.
        ShadowBuild.setBrand("XIAOMI");
        assertTrue(Ourpalm_HasNotchInScreen.hasNotchInScreen_CurrentState(context));
        Settings.Global.putInt(resolver, "force_black", 1);
        assertFalse(Ourpalm_HasNotchInScreen.hasNotchInScreen_CurrentState(context));
    }

    @Test
    public void notchSizeComesFromEachBrandsSource() {
        ShadowBuild.setBrand("HUAWEI");
        assertEquals(100, Ourpalm_HasNotchInScreen.getNotchPixelSize_height(context));
        assertEquals(50, Ourpalm_HasNotchInScreen.getNotchPixelSize_width(context));
        ShadowBuild.setBrand("OPPO");
        // Without the Oppo screen feature the Oppo height is 0; with it the height is a fixed 72
        // and the width is 0.
        assertEquals(0, Ourpalm_HasNotchInScreen.getNotchPixelSize_height(context));
        setOppoFeature();
        assertEquals(72, Ourpalm_HasNotchInScreen.getNotchPixelSize_height(context));
        assertEquals(0, Ourpalm_HasNotchInScreen.getNotchPixelSize_width(context));
        ShadowBuild.setBrand("VIVO");
        // vivo's 81 is asserted while no vivo feature bits are set.
        assertEquals(81, Ourpalm_HasNotchInScreen.getNotchPixelSize_height(context));
        for (String brand : new String[] { "XIAOMI", "MEIZU", "SAMSUNG" }) {
            ShadowBuild.setBrand(brand);
            assertEquals(0, Ourpalm_HasNotchInScreen.getNotchPixelSize_height(context));
            assertEquals(0, Ourpalm_HasNotchInScreen.getNotchPixelSize_width(context));
        }
        ShadowBuild.setBrand("ONEPLUS");
        // The OnePlus size goes by model: A7000 gives 80 and A5000 gives 0.
        ShadowBuild.setModel("ONEPLUS A7000");
        assertEquals(80, Ourpalm_HasNotchInScreen.getNotchPixelSize_height(context));
        ShadowBuild.setModel("ONEPLUS A5000");
        assertEquals(0, Ourpalm_HasNotchInScreen.getNotchPixelSize_height(context));
    }

    @Test
    public void hideSwitchIsReadFromEachBrandsKey() {
        String[][] keys = { { "HUAWEI", "display_notch_status" }, { "XIAOMI", "force_black" }, { "MEIZU", "mz_fringe_hide" } };
        for (String[] key : keys) {
            ShadowBuild.setBrand(key[0]);
            // Each brand's switch starts off. Only Huawei's key is written to Settings.Secure, and
            // the others go to Settings.Global. Because the keys differ, values left by earlier
            // iterations don't turn later brands on.
            assertFalse(Ourpalm_HasNotchInScreen.IsNotchSwitchOpen(context));
            if (key[0].equals("HUAWEI")) {
                Settings.Secure.putInt(resolver, key[1], 1);
            } else {
                Settings.Global.putInt(resolver, key[1], 1);
            }
            assertTrue(Ourpalm_HasNotchInScreen.IsNotchSwitchOpen(context));
        }
        ShadowBuild.setBrand("OPPO");
        assertFalse(Ourpalm_HasNotchInScreen.IsNotchSwitchOpen(context));
    }

    @Test
    public void mainBrandsAreTheListedOnes() {
        // Eight brands in mixed case count as main, and Nokia is one that does not.
        for (String brand : new String[] { "Huawei", "HONOR", "OPPO", "vivo", "Xiaomi", "Meizu", "samsung", "OnePlus" }) {
            ShadowBuild.setBrand(brand);
            assertTrue(brand, Ourpalm_HasNotchInScreen.isMainBrand(context));
        }
        ShadowBuild.setBrand("Nokia");
        assertFalse(Ourpalm_HasNotchInScreen.isMainBrand(context));
    }
}
