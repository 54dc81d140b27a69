/*
 * Turns payment status broadcasts into Unity callbacks by reading the integer billing_status extra
 * and calling FortumoFnc's success or failure helper; other statuses produce only the log line.
 */
package com.pelrolin.nookIAPImplementation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class PaymentStatusReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle extras = intent.getExtras();		
		Log.d("FortumoFnc", "Preparing Message");
		// billing_status 2: billed
		if ((extras.getInt("billing_status") == 2)) {
			Log.d("FortumoFnc", "MESSAGE_STATUS_BILLED");
			// Unity always receives the fixed string success, not a product name.
			FortumoFnc.purchaseSuccess("success");
		}
		// billing_status 3: failed
		if((extras.getInt("billing_status") == 3)){
			Log.d("FortumoFnc", "MESSAGE_STATUS_FAILED");
			FortumoFnc.purchaseFailed();
		}
	}

}
