// Stand-in for the Big Fish Games SDK's event reporting (analytics, a service not rebuilt):
// each method logs its name and arguments.
package com.bigfishgames.bfglib;

import android.util.Log;

import java.util.Map;

public class bfgReporting {

	private static final String TAG = "bfgReporting";
	private static final bfgReporting sharedInstance = new bfgReporting();

	public static bfgReporting sharedInstance() {
		return sharedInstance;
	}

	public void logEvent(String eventName) {
		Log.d(TAG, "logEvent(" + eventName + ")");
	}

	public void logEvent(String eventName, Map<String, String> parameters) {
		Log.d(TAG, "logEvent(" + eventName + ", " + parameters + ")");
	}

	public void logData(int key, String op) {
		Log.d(TAG, "logData(" + key + ", " + op + ")");
	}

	public void logDataAppend(int key, String value) {
		Log.d(TAG, "logDataAppend(" + key + ", " + value + ")");
	}

	public void logDataIncrement(int key) {
		Log.d(TAG, "logDataIncrement(" + key + ")");
	}
}
