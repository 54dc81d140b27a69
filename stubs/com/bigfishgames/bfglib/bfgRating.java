// Stand-in for the Big Fish Games SDK's rating prompt: a plain dialog whose choice is kept in
// bfgSettings; every choice then posts BFGRATING_NOTIFICATION_RATING_ALERT_CLOSED.
package com.bigfishgames.bfglib;

import android.app.Activity;
import android.app.AlertDialog;

public class bfgRating {

	private static final String RATED = "kbfgRatingRatedCurrentVersion";
	private static final String DECLINED = "kbfgRatingDeclinedToRate";

	public static void immediateTrigger(Activity activity) {
		new AlertDialog.Builder(activity)
			.setMessage("Enjoying the game? Please rate it.")
			.setCancelable(false)
			.setPositiveButton("Rate", (dialog, which) -> close(RATED))
			.setNeutralButton("Later", (dialog, which) -> close(null))
			.setNegativeButton("No thanks", (dialog, which) -> close(DECLINED))
			.show();
	}

	private static void close(String choice) {
		if (choice != null)
			bfgSettings.values.put(choice, true);
		NSNotificationCenter.defaultCenter().postNotification("BFGRATING_NOTIFICATION_RATING_ALERT_CLOSED");
	}

	public static void reset() {
		bfgSettings.values.remove(RATED);
		bfgSettings.values.remove(DECLINED);
	}
}
