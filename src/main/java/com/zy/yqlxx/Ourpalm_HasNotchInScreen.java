/*
 * Detects notched screens and reports notch size by matching the upper-cased Build.BRAND against
 * fixed brand strings, then running that brand's probe. Probes use reflection on vendor or hidden
 * system classes, package features, display flags, settings or framework dimension resources. Each
 * probe falls back to false or 0 when its source is unavailable. Every public method repeats the
 * same if-else chain, so the first matching brand wins and unmatched brands get false or 0.
 * AndroidHelper calls IsNotchSwitchOpen, then hasNotchInScreen, before asking for a height.
 */
package com.zy.yqlxx;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.Display;

import java.lang.reflect.Method;

public class Ourpalm_HasNotchInScreen {
    private static final String TAG = "Unity";

    /**
     * 判断是否有刘海，且为异形
     * 
     * @param context
     * @return
     */
    public static boolean hasNotchInScreen(Context context) {
        boolean ret = false;
        // Matching is by substring of the upper-cased brand, so "Honor" becomes "HONOR" and takes
        // the first branch. The BRAND_SAMSUNG branch is always false without probing.
        String BRAND = Build.BRAND.toUpperCase();
        Log.i(TAG, "hasNotchInScreen BRAND = " + BRAND);
        if (BRAND.contains(BRAND_HUAWEI)||BRAND.contains(BRAND_HONOR)) {
            ret = hasNotchInScreen_huawei(context);
        } else if (BRAND.contains(BRAND_OPPO)) {
            ret = hasNotchInScreen_oppo(context);
        } else if (BRAND.contains(BRAND_VIVO)) {
            ret = hasNotchInScreen_vivo(context);
        } else if (BRAND.contains(BRAND_MI)) {
            ret = hasNotchInScreen_mi(context);
        } else if (BRAND.contains(BRAND_MEIZU)) {
            ret = hasNotchInScreen_flyme(context);
        } else if (BRAND.contains(BRAND_SAMSUNG)) {
            ret = false;
        } else if (BRAND.contains(BRAND_ONEPLUS)) {
            ret = hasNotchInScreen_oneplus(context);
        }
        return ret;
    }

    /**
     * 判断是否有刘海，且为异形
     * 
     * @param context
     * @return
     */
    public static boolean hasNotchInScreen_CurrentState(Context context) {
        // Same chain as hasNotchInScreen, but for two brand groups it first reads the hide-notch
        // setting and returns false when it equals 1. Brands listed after BRAND_MI in the other
        // chain are absent here, so they always give false.
        boolean ret = false;
        String BRAND = Build.BRAND.toUpperCase();
        Log.i(TAG, "hasNotchInScreen_CurrentState BRAND = " + BRAND);
        if (BRAND.contains(BRAND_HUAWEI)||BRAND.contains(BRAND_HONOR)) {
            // The setting defaults to 0 when absent, so a missing setting never forces false.
            int switchState = Settings.Secure.getInt(context.getContentResolver(), "display_notch_status", 0);
            Log.i(TAG, "hasNotchInScreen BRAND_HUAWEI IsNotchSwitchOpen = " + switchState);
            if (switchState == 1) {
                return false;
            }
            ret = hasNotchInScreen_huawei(context);
        } else if (BRAND.contains(BRAND_OPPO)) {
            ret = hasNotchInScreen_oppo(context);
        } else if (BRAND.contains(BRAND_VIVO)) {
            ret = hasNotchInScreen_vivo(context);
        } else if (BRAND.contains(BRAND_MI)) {
            int switchState = Settings.Global.getInt(context.getContentResolver(), FORCE_BLACK, 0);
            Log.i(TAG, " hasNotchInScreen BRAND_MI IsNotchSwitchOpen = " + switchState);
            if (switchState == 1) {
                return false;
            }
            ret = hasNotchInScreen_mi(context);
        }
        return ret;
    }

    public static int getNotchPixelSize_height(Context context) {
        int ret = 0;
        String BRAND = Build.BRAND.toUpperCase();
        // Each brand takes its height from a different source: the vendor size array, the status
        // bar height, a fixed dp value, or a framework dimension. Unmatched brands keep 0.
        if (BRAND.contains(BRAND_HUAWEI)||BRAND.contains(BRAND_HONOR)) {
            int[] size = getNotchSize_huawei(context);
            // Index 1 is the height; getNotchSize_huawei returns {0, 0} when its reflection fails,
            // giving 0 here.
            ret = size[1];
        }  else if (BRAND.contains(BRAND_OPPO)) {
            // getStatusBarHeight itself returns 0 unless the device declares the package feature.
            ret = getStatusBarHeight(context);
        } else if (BRAND.contains(BRAND_VIVO)) {
            // A fixed 27 dp converted by dp2px; at density 3.0 this is (int)(81 + 0.5) = 81
            // pixels.
            ret = dp2px(context, 27.0f);
        } else if (BRAND.contains(BRAND_MI)) {
            // getIdentifier returns 0 when the framework has no notch_height dimen, so ret then
            // stays 0.
            int resourceId = context.getResources().getIdentifier("notch_height", "dimen", "android");
            if (resourceId > 0)
                ret = context.getResources().getDimensionPixelSize(resourceId);
        }else if (BRAND.contains(BRAND_MEIZU)) {
            ret = getNotchSize_flyme(context);
        }else if (BRAND.contains(BRAND_SAMSUNG)) {
            // 三星不取刘海高度
        }else if (BRAND.contains(BRAND_ONEPLUS)) {
            // Non-zero only for the two models hasNotchInScreen_oneplus recognizes.
            ret = getNotchSize_oneplus(context);
        }
        Log.i(TAG, "getNotchPixelSize_height = " + ret);
        return ret;
    }
    public static int getNotchPixelSize_width(Context context) {
        int ret = 0;
        String BRAND = Build.BRAND.toUpperCase();
        // Only two brand groups report a width; every other brand keeps 0.
        if (BRAND.contains(BRAND_HUAWEI)||BRAND.contains(BRAND_HONOR)){
            int[] size = getNotchSize_huawei(context);
            ret = size[0];
        } else if (BRAND.contains(BRAND_OPPO)) {
            // OPPO不取刘海宽度
        } else if (BRAND.contains(BRAND_VIVO)) {
            // VIVO不取刘海宽度
        } else if (BRAND.contains(BRAND_MI)) {
            // This branch returns directly, so its result never reaches the log line below.
            int resourceId = context.getResources().getIdentifier("notch_width", "dimen", "android");
            if (resourceId > 0)
                return context.getResources().getDimensionPixelSize(resourceId);
            return ret;
        }
        Log.i(TAG, "getNotchPixelSize_width = " + ret);
        return ret;
    }

    /**
     * 判断刘海屏的隐藏开关是否打开
     * 
     * @param context
     * @return
     */
    public static boolean IsNotchSwitchOpen(Context context) {
        // The hide-notch option is read from a brand-specific settings key, where only the value 1
        // means on. Missing keys default to 0, and brands without a key always give false.
        boolean ret = false;
        String BRAND = Build.BRAND.toUpperCase();
        Log.i(TAG, "IsNotchSwitchOpen BRAND = " + BRAND);
        if (BRAND.contains(BRAND_HUAWEI)||BRAND.contains(BRAND_HONOR)) {
            int switchState = Settings.Secure.getInt(context.getContentResolver(), "display_notch_status", 0);
            Log.i(TAG, "isNotchSwitchOpen BRAND_HUAWEI = " + switchState);
            if (switchState == 1) {
                ret = true;
            }
        } else if (BRAND.contains(BRAND_OPPO)) {
            ret = false;
        } else if (BRAND.contains(BRAND_VIVO)) {
            ret = false;
        } else if (BRAND.contains(BRAND_MI)) {
            int switchState = Settings.Global.getInt(context.getContentResolver(), FORCE_BLACK, 0);

            Log.i(TAG, " IsNotchSwitchOpen BRAND_MI = " + switchState);
            if (switchState == 1) {
                ret = true;
            }
        }else if (BRAND.contains(BRAND_MEIZU)) {
             // Uses a Settings.Global key, unlike the Secure key read for the first brand group.
             int switchState = Settings.Global.getInt(context.getContentResolver(), "mz_fringe_hide", 0);
            if (switchState == 1) {
                ret = true;
            }
        }
        return ret;
    }

    /**
     * True whenever Build.BRAND matches any brand constant, which is when the other chains would
     * take a vendor branch rather than fall through.
     */
    public static boolean isMainBrand(Context context) {
        boolean ret = false;
        String BRAND = Build.BRAND.toUpperCase();
        if (BRAND.contains(BRAND_HUAWEI) || BRAND.contains(BRAND_HONOR)) {
            ret = true;
        } else if (BRAND.contains(BRAND_OPPO)) {
            ret = true;
        } else if (BRAND.contains(BRAND_VIVO)) {
            ret = true;
        } else if (BRAND.contains(BRAND_MI)) {
            ret = true;
        } else if (BRAND.contains(BRAND_MEIZU)) {
            ret = true;
        } else if (BRAND.contains(BRAND_SAMSUNG)) {
            ret = true;
        } else if (BRAND.contains(BRAND_ONEPLUS)) {
            ret = true;
        }
        return ret;
    }

    // ====================== 厂商区分===========================

    // VIVO
    public static final int ROUNDED_IN_SCREEN_VOIO = 8;
    // VIVO
    public static final int NOTCH_IN_SCREEN_VOIO = 32;
    /**
     * Settings.Global key holding the hide-notch option for the BRAND_MI branch; read by
     * IsNotchSwitchOpen and hasNotchInScreen_CurrentState.
     */
    private static final String FORCE_BLACK = "force_black";
    // 华为
    private static final String BRAND_HUAWEI = "HUAWEI";
    // 小米
    private static final String BRAND_MI = "XIAOMI";
    // 魅族
    private static final String BRAND_MEIZU = "MEIZU";
    // OPPO
    private static final String BRAND_OPPO = "OPPO";
    // vivo
    private static final String BRAND_VIVO = "VIVO";
    // 三星
    private static final String BRAND_SAMSUNG = "SAMSUNG";
    // 一加
    private static final String BRAND_ONEPLUS = "ONEPLUS";
    // honor
    private static final String BRAND_HONOR = "HONOR";

    // ====================== 方法区===========================
    /**
     * 获取华为刘海宽，高
     * 
     * @return int[] r=int[0]表示宽度，r=int[1]表示高度
     */
    private static int[] getNotchSize_huawei(Context context) {
        // Defaults to {0, 0}, so any failure, including a missing vendor class, yields zero width
        // and height.
        int[] ret = new int[] { 0, 0 };
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("getNotchSize");
            // getNotchSize is static, so invoke ignores the Class object passed as receiver.
            // Callers read the array as {width, height}.
            ret = (int[])get.invoke(HwNotchSizeUtil);
        } catch (Exception e) {
        }
        return ret;
    }

    private static boolean hasNotchInScreen_huawei(Context context) {
        Log.i(TAG, "hasNotchInScreen_huawei");
        boolean ret = false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            // The vendor's Boolean is unboxed here; every failure path below only logs and leaves
            // ret false.
            ret = (Boolean)get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            Log.i(TAG, " huawei ClassNotFoundException e = " + e.getMessage());
        } catch (NoSuchMethodException e) {
            Log.i(TAG, " huawei NoSuchMethodException e = " + e.getMessage());
        } catch (Exception e) {
            Log.i(TAG, " huawei Exception  e = " + e.getMessage());
        }
        Log.i(TAG, " huawei ret = " + ret);
        return ret;
    }

    private static boolean hasNotchInScreen_oppo(Context context) {
        Log.i(TAG, "hasNotchInScreen_oppo");
        boolean ret = false;
        try {
            // Presence of this package feature is taken as having a notch; getStatusBarHeight
            // tests the same feature.
            ret = context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
        } catch (Exception e){
            
        }
        return ret;
    }

    private static boolean hasNotchInScreen_vivo(Context context) {
        Log.i(TAG, "hasNotchInScreen_vivo ");
        boolean ret = false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class ftFeature = cl.loadClass("android.util.FtFeature");
            Method get = ftFeature.getMethod("isFeatureSupport", int.class);
            // Passes NOTCH_IN_SCREEN_VOIO as the feature id; on any exception the stack trace is
            // printed and false is returned.
            ret = (Boolean)get.invoke(ftFeature, NOTCH_IN_SCREEN_VOIO);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    private static boolean hasNotchInScreen_mi(Context context) {
        Log.i(TAG, "hasNotchInScreen_xiaomi ");
        boolean ret = false;
        // getInt returns the default 0 if the property is absent or reflection fails, so only an
        // explicit 1 counts as notched.
        int isNotch = getInt(context, "ro.miui.notch", 0);
        if (isNotch == 1) {
            ret = true;
        }

        return ret;
    }

    private static boolean hasNotchInScreen_flyme(Context context) {
        Log.i(TAG, "hasNotchInScreen_flyme");
        DisplayManager displayManager = (DisplayManager)context.getSystemService(Context.DISPLAY_SERVICE);
        
        // Probes flag bits of the default display rather than calling a vendor API.
        Display display = displayManager.getDisplay(Display.DEFAULT_DISPLAY);
        int notch = display.getFlags();
        // flyme 刘海标志位
        return (notch & 0x20000000) != 0;
    }

    private static boolean hasNotchInScreen_oneplus(Context context) {
        Log.i(TAG, "hasNotchInScreen_oneplus");
        boolean ret=false;
        // Matches by substring of Build.MODEL, so any model string containing one of these two
        // names also counts.
        String model = Build.MODEL;
        if (model.contains("ONEPLUS A6000")) {
            return true;
        }
        if (model.contains("ONEPLUS A7000")) {
            return true;
        }
        return ret;
    }

    private static int getNotchSize_flyme(Context context) {
       Log.i(TAG, "getNotchSize_flyme");
        int ret = 0;
        // Reads the framework fringe_height dimen; ret stays 0 when the resource does not exist.
        int resId = context.getResources().getIdentifier("fringe_height", "dimen", "android");
        if (resId > 0) {
            ret = context.getResources().getDimensionPixelSize(resId);
        }
        return ret;
    }
    
    private static int getNotchSize_oneplus(Context context) {
       Log.i(TAG, "getNotchSize_oneplus");
        int ret = 0;
        // A fixed 80 pixels for the two recognized models, independent of screen density; others
        // get 0.
        if (hasNotchInScreen_oneplus(context)) {
            ret = 80;
        }
        return ret;
    }

    /**
     * Calls the hidden SystemProperties.getInt(String, int) by reflection and returns its value,
     * or def when the class or method cannot be reached.
     */
    public static Integer getInt(Context context, String key, int def) {
        Integer ret = def;
        try {
            ClassLoader cl = context.getClassLoader();
            Class SystemProperties = cl.loadClass("android.os.SystemProperties");
            Class[] typeArgs = new Class[2];
            typeArgs[0] = String.class;
            typeArgs[1] = int.class;
            Log.i(TAG, " getInt1 key = " + key + " def = " + def);
            Method get = SystemProperties.getMethod("getInt", typeArgs);
            Object[] valueArgs = new Object[2];
            valueArgs[0] = key;
            valueArgs[1] = def;
            Log.i(TAG, " getInt2 key = " + key + " def = " + def);
            // The method is static, so the Class object given as receiver is ignored. On
            // IllegalArgumentException, ret still holds def from its initialization.
            ret = (Integer)get.invoke(SystemProperties, valueArgs);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            Log.i(TAG, " IllegalArgumentException e " + e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            Log.i(TAG, " Exception e " + e.getMessage());
            ret = def;
        }
        return ret;
    }
    public static int getStatusBarHeight(Context context) {
        int resourceId;

        int result = 0;
        // Returns the status bar height only on devices declaring this package feature, otherwise
        // 0. One brand's notch height comes from this value.
        if (context.getPackageManager()
                   .hasSystemFeature("com.oppo.feature.screen.heteromorphism")) {
            resourceId = context.getResources().getIdentifier("status_bar_height",
                    "dimen", "android");

            if (resourceId > 0) {
                result = context.getResources().getDimensionPixelSize(resourceId);
            }
        }
        return result;
    }

    private static int dp2px(Context context, float dpVal) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating, to round to the nearest pixel. For example, 27 dp at density
        // 2.75 is 74.25, plus 0.5 is 74.75, giving 74.
        return (int)(dpVal * scale + 0.5f);
    }
}
