/* Test fake of a vendor firmware class that the notch probes reach by reflection. */
package com.huawei.android.util;

public class HwNotchSizeUtil {
    public static boolean notch;
    public static int[] size = { 0, 0 };

    public static boolean hasNotchInScreen() {
        return notch;
    }

    public static int[] getNotchSize() {
        return size;
    }
}
