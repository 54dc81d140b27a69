// Stand-in for the Big Fish Games SDK's newsletter sign-up: a plain dialog; signing up records
// the newsletter as sent in bfgSettings and posts NOTIFICATION_BFGSETTING_CHANGED.
package com.bigfishgames.bfglib;

import android.app.Activity;
import android.app.AlertDialog;

public class bfgSplash {

	private static final String NEWSLETTER_SENT = "newsletter_sent";

	public static void displayNewsletter(Activity activity) {
		new AlertDialog.Builder(activity)
			.setMessage("Sign up for our newsletter?")
			.setPositiveButton("Sign up", (dialog, which) -> {
				bfgSettings.values.put(NEWSLETTER_SENT, true);
				NSNotificationCenter.defaultCenter().postNotification("NOTIFICATION_BFGSETTING_CHANGED");
			})
			.setNegativeButton("Cancel", null)
			.show();
	}

	public static boolean getNewsletterSent() {
		return bfgSettings.getBoolean(NEWSLETTER_SENT, false);
	}
}
