/*
 * Hosts the Unity player in a NativeActivity: onCreate builds the player, sets up a titleless
 * fullscreen window and installs the player's view, and later lifecycle, focus, configuration and
 * key callbacks are forwarded to the player. The PopUtils window is shown on resume and hidden on
 * pause, alongside the player's resume and pause.
 */
package com.unity3d.player;

import android.app.NativeActivity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.muzhiwan.embed.sdk.PopUtils;
import com.muzhiwan.embed.utils.SDKUtils;

import java.lang.reflect.Method;

public class UnityPlayerNativeActivity extends NativeActivity
{
	protected UnityPlayer mUnityPlayer;

	// Resolve resources through the base context, falling back to the default lookup
	@Override
	public Resources getResources() {
		Resources resources;
		try {
			Method method = getClass().getMethod("getBaseContext");
			Context cont = (Context)method.invoke(this);
			resources = cont.getResources();
		}
		catch (Exception e) {
			e.printStackTrace();
			resources = super.getResources();
		}
		return resources;
	}
	
	// Forward multiple-key events to Unity
	@Override
	public boolean dispatchKeyEvent (KeyEvent event)
	{
		if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
			return mUnityPlayer.onKeyMultiple(event.getKeyCode(), event.getRepeatCount(), event);
		return super.dispatchKeyEvent(event);
	}

	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		mUnityPlayer.configurationChanged(newConfig);
	}

	protected void onCreate(Bundle savedInstanceState)
	{
		// The player is created first because the settings read below come from it, and
		// requestWindowFeature must run before any content is set.
		mUnityPlayer = new UnityPlayer(this);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		super.onCreate(savedInstanceState);
		PopUtils.xiaozemaliya(this);
		SDKUtils.setUnCaughtHandler(this);
		// Passing null releases the surface NativeActivity claimed in super.onCreate, so the
		// player's own view can draw into it.
		getWindow().takeSurface(null);
		setTheme(android.R.style.Theme_NoTitleBar_Fullscreen);
		getWindow().setFormat(PixelFormat.RGB_565);

		if(mUnityPlayer.getSettings().getBoolean("hide_status_bar", true))
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
								 WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// Defaults to 1 when the setting is absent and is passed straight to init.
		int glesMode = mUnityPlayer.getSettings().getInt("gles_mode", 1);
		mUnityPlayer.init(glesMode, false);

		View playerView = mUnityPlayer.getView();
		setContentView(playerView);
		playerView.requestFocus();
	}

	protected void onDestroy() 
	{
		super.onDestroy();
		// quit is also reached from onPause when the activity is finishing, so it can run twice on
		// the way out.
		mUnityPlayer.quit();
	}

	// Pause Unity
	protected void onPause()
	{
		super.onPause();
		PopUtils.hideWindow(this);
		mUnityPlayer.pause();

		// Quit Unity when the activity is finishing
		if (isFinishing())
			mUnityPlayer.quit();
	}

	// Resume Unity
	protected void onResume()
	{
		super.onResume();
		PopUtils.showWindow(this);
		mUnityPlayer.resume();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) 
	{
		super.onWindowFocusChanged(hasFocus);
		mUnityPlayer.windowFocusChanged(hasFocus);
	}
}
