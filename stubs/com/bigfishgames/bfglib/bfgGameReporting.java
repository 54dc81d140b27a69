// Stand-in for the Big Fish Games SDK's game reporting (analytics, a service not rebuilt):
// each method logs its name and arguments.
package com.bigfishgames.bfglib;

import android.util.Log;

public class bfgGameReporting {

	private static final String TAG = "bfgGameReporting";
	private static final bfgGameReporting sharedInstance = new bfgGameReporting();

	public static bfgGameReporting sharedInstance() {
		return sharedInstance;
	}

	public void logMainMenuShown() {
		Log.d(TAG, "logMainMenuShown()");
	}

	public void logRateMainMenuCanceled() {
		Log.d(TAG, "logRateMainMenuCanceled()");
	}

	public void logOptionsShown() {
		Log.d(TAG, "logOptionsShown()");
	}

	public void logPurchaseSuccessful() {
		Log.d(TAG, "logPurchaseSuccessful()");
	}

	public void logPurchaseSuccessful(String productId) {
		Log.d(TAG, "logPurchaseSuccessful(" + productId + ")");
	}

	public void logPurchaseMainMenuShown() {
		Log.d(TAG, "logPurchaseMainMenuShown()");
	}

	public void logPurchasePayWallShown(String offerID) {
		Log.d(TAG, "logPurchasePayWallShown(" + offerID + ")");
	}

	public void logLevelStart(String levelID) {
		Log.d(TAG, "logLevelStart(" + levelID + ")");
	}

	public void logLevelFinished(String levelID) {
		Log.d(TAG, "logLevelFinished(" + levelID + ")");
	}

	public void logMiniGameStart(String miniGameID) {
		Log.d(TAG, "logMiniGameStart(" + miniGameID + ")");
	}

	public void logMiniGameSkipped(String miniGameID) {
		Log.d(TAG, "logMiniGameSkipped(" + miniGameID + ")");
	}

	public void logMiniGameFinished(String miniGameID) {
		Log.d(TAG, "logMiniGameFinished(" + miniGameID + ")");
	}

	public void logAchievementEarned(String achievementID) {
		Log.d(TAG, "logAchievementEarned(" + achievementID + ")");
	}

	public void logTellAFriendTapped() {
		Log.d(TAG, "logTellAFriendTapped()");
	}

	public void logIAPButtonTapped(int moduleNumber) {
		Log.d(TAG, "logIAPButtonTapped(" + moduleNumber + ")");
	}

	public void logGameCompleted() {
		Log.d(TAG, "logGameCompleted()");
	}
}
