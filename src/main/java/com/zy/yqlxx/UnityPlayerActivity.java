/*
 * Hosts a UnityPlayer view as the whole content of a title-less activity. It forwards lifecycle
 * callbacks, configuration and focus changes, memory warnings and input events to that player.
 * mUnityPlayer is created in onCreate, so every other callback relies on onCreate having run
 * first.
 */
package com.zy.yqlxx;

import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import com.unity3d.player.UnityPlayer;

public class UnityPlayerActivity extends Activity {
    protected UnityPlayer mUnityPlayer;

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// ACTION_MULTIPLE key events go straight to the player. All others take the normal
		// dispatch path, which reaches onKeyDown and onKeyUp below.
		if (event.getAction() == KeyEvent.ACTION_MULTIPLE) {
			return this.mUnityPlayer.injectEvent(event);
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		this.mUnityPlayer.configurationChanged(newConfig);
	}

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Window features must be requested before setContentView is called.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        this.mUnityPlayer = new UnityPlayer(this);

        setContentView( this.mUnityPlayer );

        this.mUnityPlayer.requestFocus();
    }

    @Override
	protected void onDestroy() {
		// The player is torn down before the activity's own destroy runs.
		this.mUnityPlayer.destroy();
		super.onDestroy();
	}

	@Override
	public boolean onGenericMotionEvent(MotionEvent event) {
		return this.mUnityPlayer.injectEvent(event);
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return this.mUnityPlayer.injectEvent(event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return this.mUnityPlayer.injectEvent(event);
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		this.mUnityPlayer.lowMemory();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// Only updates the intent that getIntent returns; the new intent is not passed to the
		// player.
		setIntent(intent);
	}


    @Override
	protected void onPause() {
		super.onPause();
		this.mUnityPlayer.pause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		this.mUnityPlayer.resume();
	}

	@Override
	protected void onStart() {
		super.onStart();
		this.mUnityPlayer.start();
	}

	@Override
	protected void onStop() {
		super.onStop();
		this.mUnityPlayer.stop();
	}

	@Override
    public boolean onTouchEvent(MotionEvent event) {
	return mUnityPlayer.injectEvent(event);
	}

	@Override
	public void onTrimMemory(int level) {
		super.onTrimMemory(level);
		// Only TRIM_MEMORY_RUNNING_CRITICAL is forwarded as low memory; other levels reach the base
		// class alone.
		if (level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL) {
			this.mUnityPlayer.lowMemory();
		}
	}

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        this.mUnityPlayer.windowFocusChanged(hasFocus);
    }
}
