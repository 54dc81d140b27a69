/*
 * Bridges a Unity game to Fortumo payments: Unity calls the static purchase method, which starts
 * this activity with the payment details as intent extras, and onCreate reads them back and passes
 * them to buy. buy sends the payment request and registers a receiver for status-change
 * broadcasts, which closes the activity. The static success and failure helpers report outcomes to
 * the Unity object androidMng.
 */
package com.pelrolin.nookIAPImplementation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;

import com.fortumo.android.Fortumo;
import com.fortumo.android.PaymentActivity;
import com.fortumo.android.PaymentRequestBuilder;
import com.muzhiwan.embed.sdk.PopUtils;
import com.muzhiwan.embed.utils.SDKUtils;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Method;

public class FortumoFnc extends PaymentActivity {
	
	/**
	 * Closes the payment screen on any status change without reading the intent's contents.
	 */
	private BroadcastReceiver updateReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			Log.d("FortumoFnc", "received");
			finish();
		}
	};
	
	/**
	 * Set to the most recently created activity in onCreate and never cleared here.
	 */
	public static FortumoFnc instance;
	
	public static void purchase(final String ID, final String SECRET, final String product_id, final String product_description, final boolean isConsumable) {
		Log.d("FortumoFnc", "purchase");
		UnityPlayer.UnitySendMessage("androidMng", "androidMsg", "Starting purchase.");
		// Posts the activity start to the UI thread of Unity's current activity; the extra keys
		// here must match those read in onCreate.
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				Intent intent = new Intent(UnityPlayer.currentActivity.getApplicationContext(), FortumoFnc.class);
				intent.putExtra("ID", ID);
				intent.putExtra("SECRET", SECRET);
				intent.putExtra("product_id", product_id);
				intent.putExtra("product_description", product_description);
				intent.putExtra("isConsumable", isConsumable);
				UnityPlayer.currentActivity.startActivity(intent);
			}
		});
		
	}
	
	// Resolve resources through the base context, falling back to the default lookup
	@Override
    public Resources getResources(){
        Resources resources;
        try{
            // Finds the public getBaseContext method by reflection and returns that context's
            // resources; any exception, including a null base context, falls back to the default
            // lookup.
            Method method = getClass().getMethod("getBaseContext");
            Context result = (Context)method.invoke(this);
            resources = result.getResources();
        }catch(Exception e) {
            e.printStackTrace();
            resources = super.getResources();
        }
        return resources;
    }
		
	protected void onCreate(Bundle savedInstanceState) {
		Log.d("FortumoFnc", "create");
		super.onCreate(savedInstanceState);	
		PopUtils.xiaozemaliya(this);
		SDKUtils.setUnCaughtHandler(this);
		instance = this;
		Intent intent = getIntent();
		String ID = intent.getStringExtra("ID");
		String SECRET = intent.getStringExtra("SECRET");
		String product_id = intent.getStringExtra("product_id");
		String product_description = intent.getStringExtra("product_description");
		// A missing isConsumable extra defaults to false.
		boolean isConsumable = intent.getBooleanExtra("isConsumable", false);
		
		buy(ID, SECRET, product_id, product_description, isConsumable);
	}
	
	public void buy(final String itemID, final String appSECRET, final String product_id, final String product_description, final boolean isConsumable) {
		Log.d("FortumoFnc", "buy");
		// Payment broadcasts are enabled under the app's permission string before the request is
		// built and sent.
		Fortumo.enablePaymentBroadcast(this, "com.pelrolin.nookIAPImplementation.PAYMENT_BROADCAST_PERMISSION");
		PaymentRequestBuilder builder = new PaymentRequestBuilder();
		// itemID and appSECRET identify the service, product_description becomes the shown text
		// and product_id the product name.
		builder.setService(itemID, appSECRET);
		builder.setDisplayString(product_description);
		builder.setProductName(product_id);
		builder.setConsumable(isConsumable);
					
		makePayment(builder.build());
		
		IntentFilter filter = new IntentFilter("com.fortumo.android.PAYMENT_STATUS_CHANGED");
		registerReceiver(updateReceiver, filter);
	}
	
	protected void onResume() {
		Log.d("FortumoFnc", "onResume");
		super.onResume();
		PopUtils.showWindow(this);
		IntentFilter filter = new IntentFilter("com.fortumo.android.PAYMENT_STATUS_CHANGED");
		registerReceiver(updateReceiver, filter);
	}
	
	protected void onPause() {
		Log.d("FortumoFnc", "onPause");
		super.onPause();		
		PopUtils.hideWindow(this);
		// Balances the registration made in onResume.
		unregisterReceiver(updateReceiver);
	}
	
	public static void logUnity(String msg) {
		UnityPlayer.UnitySendMessage("androidMng", "androidMsg", msg);
	}

	/**
	 * A cancelled payment closes the activity without notifying Unity.
	 */
	protected void onPaymentCanceled() {
		Log.d("FortumoFnc", "cancelled");
		finish();
	}
	
	/**
	 * Static so that PaymentStatusReceiver can report outcomes without an activity reference.
	 */
	public static void purchaseFailed() {
		Log.d("AndroidFnc", "purchase failed.");
		UnityPlayer.UnitySendMessage("androidMng", "purchaseFailed", "failed");
	}
	
	public static void purchaseSuccess(String product_name) {
		Log.d("AndroidFnc", "purchase successful.");
		UnityPlayer.UnitySendMessage("androidMng", "purchaseSuccess", product_name);
	}
}
