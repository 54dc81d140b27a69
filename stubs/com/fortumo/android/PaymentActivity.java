// Stand-in for Fortumo billing's payment activity (billing is not rebuilt; this stand-in answers unpaid):
// makePayment shows a plain dialog with the description and product. Buy broadcasts
// PAYMENT_STATUS_CHANGED with billing_status 3 (failed) under the kept permission; Cancel calls
// onPaymentCanceled(). Nothing here ever answers billed.
package com.fortumo.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

public class PaymentActivity extends Activity {

	public void makePayment(PaymentRequest request) {
		new AlertDialog.Builder(this)
			.setTitle(request.displayString)
			.setMessage(request.productName)
			.setCancelable(false)
			.setPositiveButton("Buy", (dialog, which) -> sendBroadcast(
				new Intent("com.fortumo.android.PAYMENT_STATUS_CHANGED").putExtra("billing_status", 3)
					.setPackage(getPackageName()),
				Fortumo.paymentBroadcastPermission))
			.setNegativeButton("Cancel", (dialog, which) -> onPaymentCanceled())
			.show();
	}

	protected void onPaymentCanceled() {
	}
}
