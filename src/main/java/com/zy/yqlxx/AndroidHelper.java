/*
 * Exposes static notch queries and a file check to the Unity side. All vendor detection is
 * delegated to Ourpalm_HasNotchInScreen, using the activity captured when the class is first
 * loaded.
 */
package com.zy.yqlxx;

import android.app.Activity;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.io.File;

/**
 * 和安卓的一些交互
 */
public class AndroidHelper {
    private static boolean isInit = false;
    private static Activity sActivity;

    public static int getNotchPixelHeight() {
        
        // When the user's hide-notch option is on, the height is 0 even on notched screens.
        // Otherwise a height is fetched only if a notch is detected, so plain screens also give 0.
        if(Ourpalm_HasNotchInScreen.IsNotchSwitchOpen(sActivity)){
            return 0;//人为关闭了刘海
        }else{
            int result = 0;
            if(hasNotchInScreen()){
                result = Ourpalm_HasNotchInScreen.getNotchPixelSize_height(sActivity);
                Log.e("Unity","NotchHeight="+result);
            }

            return result;
        }
    }

    public static boolean hasNotchInScreen() {
        boolean result = Ourpalm_HasNotchInScreen.hasNotchInScreen(sActivity);
        if (result) {
            Log.e("Unity", "有刘海");
        }else{
            Log.e("Unity", "没有刘海");
        }
        return result;
    }
    
     static {
        // This runs on first use of the class, so sActivity is whatever
        // UnityPlayer.currentActivity holds at that moment.
        init(UnityPlayer.currentActivity);
    }
    
    static void init(Object activity) {
        // Only the first call takes effect; isInit stops later calls from replacing the activity.
        if (!isInit) {
            sActivity = (Activity)activity;
            isInit = true;
        }
    }

    /**
     * Checks a file system path with File.exists; any exception, such as a null path, yields
     * false.
     */
    public static boolean isAssetExists(String filePath) {
        try {
            return new File(filePath).exists();
        } catch (Exception e) {
            return false;
        }
           
    }
}
