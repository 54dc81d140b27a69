/*
 * Launches the app and opens a purchase through FortumoFnc.purchase, which starts FortumoFnc on
 * top of BFGActivity with the purchase in its intent. Tests answer the payment dialog with taps,
 * or broadcast a payment status as the payment would. Each test checks what reaches the game and
 * that FortumoFnc closes.
 */
package com.pelrolin.nookIAPImplementation;

import static com.company.product.GameStart.logged;
import static com.company.product.GameStart.sent;
import static com.company.product.GameStart.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.company.product.GameStart;
import com.pelrolin.bfgImplementation.BFGActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FortumoFncTest {

	/**
	 * The permission that the test broadcasts are sent under, as the payment's own status
	 * broadcasts are.
	 */
	private static final String PERMISSION = "com.pelrolin.nookIAPImplementation.PAYMENT_BROADCAST_PERMISSION";

	private FortumoFnc fortumo;

	@Before
	public void purchase() {
		GameStart.launch();
		ShadowLog.clear();
		// The arguments arrive in the intent as ID, SECRET, product_id, product_description and
		// isConsumable.
		FortumoFnc.purchase("svc", "secret", "gold", "100 gold", true);
		// Opens the started FortumoFnc, which is then on top.
		GameStart.settle();
		fortumo = (FortumoFnc) GameStart.running().get();
	}

	private static void broadcastStatus(int status) {
		// Uses the same action and billing_status extra that the payment's own broadcast carries;
		// settling delivers it.
		GameStart.running().get().sendBroadcast(new Intent("com.fortumo.android.PAYMENT_STATUS_CHANGED")
			.putExtra("billing_status", status), PERMISSION);
		GameStart.settle();
	}

	@Test
	public void purchaseOpensThePaymentAndAFailedOneIsReported() {
		Intent intent = fortumo.getIntent();
		assertEquals("svc", intent.getStringExtra("ID"));
		assertEquals("secret", intent.getStringExtra("SECRET"));
		assertEquals("gold", intent.getStringExtra("product_id"));
		assertEquals("100 gold", intent.getStringExtra("product_description"));
		assertTrue(intent.getBooleanExtra("isConsumable", false));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The title is the description and the message is the product id.
		assertEquals("100 gold", shadowOf(dialog).getTitle());
		assertEquals("gold", shadowOf(dialog).getMessage());

		// Buy broadcasts status 3, which the game gets as purchaseFailed, and FortumoFnc closes
		// back to BFGActivity.
		tap("Buy");

		// "Starting purchase." is sent when the purchase opens, before any choice.
		assertEquals(List.of("androidMng.androidMsg(Starting purchase.)",
			"androidMng.purchaseFailed(failed)"), sent());
		assertTrue(fortumo.isDestroyed());
		assertTrue(GameStart.running().get() instanceof BFGActivity);
	}

	@Test
	public void cancelClosesWithNothingSent() {
		tap("Cancel");

		assertEquals(List.of("androidMng.androidMsg(Starting purchase.)"), sent());
		assertTrue(fortumo.isDestroyed());
	}

	@Test
	public void billedStatusSendsSuccessAndClosesOtherStatusSendsNothing() {
		// Status 1 sends success and closes FortumoFnc; the following status 2 adds nothing.
		broadcastStatus(1);
		broadcastStatus(2);

		assertEquals(List.of("androidMng.androidMsg(Starting purchase.)",
			"androidMng.purchaseSuccess(success)"), sent());
		assertTrue(fortumo.isDestroyed());
	}

	@Test
	public void logUnityPassesTheTextToTheGame() {
		FortumoFnc.logUnity("hello");

		// Index 1, as index 0 is the "Starting purchase." sent in purchase().
		assertEquals("androidMng.androidMsg(hello)", sent().get(1));
	}
}
