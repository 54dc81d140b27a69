// Stand-in for Fortumo billing's entry point (billing is not rebuilt; this stand-in answers unpaid):
// it keeps the permission under which payment status broadcasts are sent.
package com.fortumo.android;

import android.content.Context;

public class Fortumo {

	static String paymentBroadcastPermission;

	public static void enablePaymentBroadcast(Context context, String permission) {
		paymentBroadcastPermission = permission;
	}
}
