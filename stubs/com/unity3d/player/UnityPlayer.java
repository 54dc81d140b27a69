// Stand-in for the Unity engine's player (not rebuilt): it keeps the activity, logs each call
// the app makes, logs each message the game's scripts would receive, and shows a placeholder view.
package com.unity3d.player;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

public class UnityPlayer {

	private static final String TAG = "UnityPlayer";

	public static Activity currentActivity;

	private final View view;

	public UnityPlayer(Activity activity) {
		currentActivity = activity;
		view = new View(activity);
		view.setBackgroundColor(Color.rgb(34, 68, 102));
		view.setFocusable(true);
	}

	/**
	 * Only logs, unlike Unity, which calls that method on the named game object.
	 */
	public static void UnitySendMessage(String gameObject, String method, String message) {
		Log.d(TAG, "UnitySendMessage " + gameObject + "." + method + "(" + message + ")");
	}

	public Bundle getSettings() {
		return new Bundle();
	}

	public View getView() {
		return view;
	}

	public void init(int glesMode, boolean translucent) {
		Log.d(TAG, "init(" + glesMode + ", " + translucent + ")");
	}

	public void pause() {
		Log.d(TAG, "pause()");
	}

	public void resume() {
		Log.d(TAG, "resume()");
	}

	public void quit() {
		Log.d(TAG, "quit()");
	}

	public void windowFocusChanged(boolean hasFocus) {
		Log.d(TAG, "windowFocusChanged(" + hasFocus + ")");
	}

	public void configurationChanged(Configuration newConfig) {
		Log.d(TAG, "configurationChanged(" + newConfig + ")");
	}

	/**
	 * Always returns true, for any key, unlike Unity, which passes the event to the engine.
	 */
	public boolean onKeyMultiple(int keyCode, int count, KeyEvent event) {
		Log.d(TAG, "onKeyMultiple(" + keyCode + ", " + count + ")");
		return true;
	}
}
