// Stand-in for the Big Fish Games SDK's manager (ads and web screens, a service not rebuilt):
// each method logs its name and arguments.
package com.bigfishgames.bfglib;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public class bfgManager {

	private static final String TAG = "bfgManager";
	private static final bfgManager sharedInstance = new bfgManager();

	public static bfgManager sharedInstance() {
		return sharedInstance;
	}

	public static void initializeWithActivity(Activity activity, Bundle savedInstanceState) {
		Log.d(TAG, "initializeWithActivity(" + activity.getClass().getSimpleName() + ", " + savedInstanceState + ")");
	}

	public static void activityCreated(Activity activity) {
		Log.d(TAG, "activityCreated(" + activity.getClass().getSimpleName() + ")");
	}

	public static void resume(Class<?> activityClass) {
		Log.d(TAG, "resume(" + activityClass.getSimpleName() + ")");
	}

	public static void pause(Class<?> activityClass) {
		Log.d(TAG, "pause(" + activityClass.getSimpleName() + ")");
	}

	public static void destroy() {
		Log.d(TAG, "destroy()");
	}

	public static void startAds(int origin) {
		Log.d(TAG, "startAds(" + origin + ")");
	}

	public static void stopAds() {
		Log.d(TAG, "stopAds()");
	}

	public void startBranding() {
		Log.d(TAG, "startBranding()");
	}

	public void stopBranding() {
		Log.d(TAG, "stopBranding()");
	}

	public void showMoreGames() {
		Log.d(TAG, "showMoreGames()");
	}

	public void showSupport() {
		Log.d(TAG, "showSupport()");
	}

	public void showPrivacy() {
		Log.d(TAG, "showPrivacy()");
	}

	public void showTerms() {
		Log.d(TAG, "showTerms()");
	}
}
