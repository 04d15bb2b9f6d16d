/* Test fake of a vendor firmware class that the notch probes reach by reflection. */
package android.util;

public class FtFeature {
    public static int supported;

    public static boolean isFeatureSupport(int feature) {
        return (supported & feature) != 0;
    }
}
