/*
 * Launches the app as the launcher does and checks that BFGActivity comes up holding the Unity
 * player and telling the Big Fish SDK. It then drives the activity through pause, resume, focus,
 * configuration, key and destroy events, and checks what the player and the SDK log for each.
 */
package com.unity3d.player;

import static com.company.product.GameStart.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.company.product.GameStart;
import com.pelrolin.bfgImplementation.BFGActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerNativeActivityTest {

	@Test
	public void launcherOpensBfgActivityWithThePlayerAndTheSdk() {
		BFGActivity activity = (BFGActivity) GameStart.launch();

		assertSame(activity, BFGActivity.instance);
		// Both static references point at the launched activity.
		assertSame(activity, UnityPlayer.currentActivity);
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The player's view is the first child of the content view.
		assertSame(activity.mUnityPlayer.getView(), content.getChildAt(0));
		assertTrue(logged("UnityPlayer").contains("init(1, false)"));
		// The SDK is initialized with no saved state, then told of the creation and the resume, in
		// that order.
		assertEquals(List.of("initializeWithActivity(BFGActivity, null)", "activityCreated(BFGActivity)",
			"resume(BFGActivity)"), logged("bfgManager"));
	}

	@Test
	public void lifecycleReachesThePlayerAndTheSdk() {
		BFGActivity activity = (BFGActivity) GameStart.launch();
		ActivityController<?> controller = GameStart.running();
		// Ads are started before the log is cleared, so the pauses below can show them stopped and
		// the resume can show them restarted.
		activity.startAds();
		ShadowLog.clear();

		controller.pause().resume();
		controller.windowFocusChanged(false);
		Configuration landscape = new Configuration(activity.getResources().getConfiguration());
		landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
		controller.configurationChange(landscape);
		// A repeated press of A, three times over, reaches the player as onKeyMultiple(29, 3); 29
		// is KeyEvent.KEYCODE_A.
		activity.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_MULTIPLE, KeyEvent.KEYCODE_A, 3));
		controller.pause().stop().destroy();

		// Each pause tells the SDK pause then stopAds, the resume tells it startAds(2) then
		// resume, and destroy follows the last pause; stop sends nothing.
		assertEquals(List.of("pause(BFGActivity)", "stopAds()", "startAds(2)", "resume(BFGActivity)",
			"pause(BFGActivity)", "stopAds()", "destroy()"), logged("bfgManager"));
		List<String> player = logged("UnityPlayer");
		assertEquals(List.of("pause()", "resume()", "windowFocusChanged(false)"), player.subList(0, 3));
		// The configuration's text isn't fixed, so only the call is checked.
		assertTrue(player.get(3).startsWith("configurationChanged("));
		assertEquals(List.of("onKeyMultiple(29, 3)", "pause()", "quit()"), player.subList(4, 7));
		activity.stopAds();
	}
}
