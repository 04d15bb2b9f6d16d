/*
 * Stand-in for the Unity engine's player view, so that the plug-in builds and runs without the
 * engine. The game's Unity build brings the real class; the plug-in jar leaves this one out. It
 * holds no engine logic: it keeps the current activity and logs each call that reaches it.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;
import android.view.InputEvent;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    public static Activity currentActivity;

    public UnityPlayer(Context context) {
        super(context);
        if (context instanceof Activity) {
            currentActivity = (Activity) context;
        }
        Log.i("Unity", "UnityPlayer created");
    }

    public boolean injectEvent(InputEvent event) {
        Log.i("Unity", "injectEvent " + event);
        return true;
    }

    public void configurationChanged(Configuration config) {
        Log.i("Unity", "configurationChanged " + config);
    }

    public void windowFocusChanged(boolean hasFocus) {
        Log.i("Unity", "windowFocusChanged " + hasFocus);
    }

    public void pause() {
        Log.i("Unity", "pause");
    }

    public void resume() {
        Log.i("Unity", "resume");
    }

    public void start() {
        Log.i("Unity", "start");
    }

    public void stop() {
        Log.i("Unity", "stop");
    }

    public void lowMemory() {
        Log.i("Unity", "lowMemory");
    }

    public void destroy() {
        Log.i("Unity", "destroy");
    }
}
