// Stand-in for a store's embedded ad window (not rebuilt): each call logs.
package com.muzhiwan.embed.sdk;

import android.app.Activity;
import android.util.Log;

public class PopUtils {

	private static final String TAG = "PopUtils";

	public static void xiaozemaliya(Activity activity) {
		Log.d(TAG, "xiaozemaliya(" + activity.getClass().getSimpleName() + ")");
	}

	public static void showWindow(Activity activity) {
		Log.d(TAG, "showWindow(" + activity.getClass().getSimpleName() + ")");
	}

	public static void hideWindow(Activity activity) {
		Log.d(TAG, "hideWindow(" + activity.getClass().getSimpleName() + ")");
	}
}
