/*
 * Drives BFGActivity through GameStart and checks what reaches the Big Fish SDK classes, read back
 * from their logs, and what reaches the game's scripts through sent. Dialogs are answered with
 * tap, as a user would.
 */
package com.pelrolin.bfgImplementation;

import static com.company.product.GameStart.logged;
import static com.company.product.GameStart.sent;
import static com.company.product.GameStart.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.company.product.GameStart;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BFGActivityTest {

	private BFGActivity activity;

	/**
	 * Each test starts from a freshly launched app with the launch's own log lines cleared, so
	 * only the test's calls are compared.
	 */
	@Before
	public void launch() {
		activity = (BFGActivity) GameStart.launch();
		ShadowLog.clear();
	}

	private static String lastMessage() {
		List<String> messages = sent();
		// The latest message the game's scripts received; throws if none was sent.
		return messages.get(messages.size() - 1);
	}

	@Test
	public void adsStartAndStop() {
		activity.startAds();
		activity.stopAds();

		assertEquals(List.of("startAds called!", "stopAds called!"), logged("BFGActivity"));
		// startAds reaches the SDK with origin 2.
		assertEquals(List.of("startAds(2)", "stopAds()"), logged("bfgManager"));
	}

	@Test
	public void ratingPromptSendsTheChoiceUntilReset() {
		// The choice is kept across prompts: once Rate is chosen, a later Later still reports
		// Rated until resetRating clears it.
		activity.promptForRating();
		tap("Rate");
		assertEquals("bfgRatingCallback.Rated()", lastMessage());
		activity.promptForRating();
		tap("Later");
		assertEquals("bfgRatingCallback.Rated()", lastMessage());

		// After the reset, Later reports Later and No thanks reports NotInterested.
		activity.resetRating();
		activity.promptForRating();
		tap("Later");
		assertEquals("bfgRatingCallback.Later()", lastMessage());
		activity.promptForRating();
		tap("No thanks");
		assertEquals("bfgRatingCallback.NotInterested()", lastMessage());
		// Clears the kept choice so it doesn't carry into later prompts.
		activity.resetRating();
	}

	@Test
	public void newsletterSignUpSendsSentOnce() {
		// Cancel sends the game nothing.
		activity.displayNewsletter();
		tap("Cancel");
		assertEquals(List.of(), sent());

		activity.displayNewsletter();
		tap("Sign up");
		// The second sign-up adds no message, so the game hears Sent once.
		activity.displayNewsletter();
		tap("Sign up");
		assertEquals(List.of("bfgSplashCallback.Sent()"), sent());
	}

	@Test
	public void screensReachTheSdk() {
		activity.startBranding();
		activity.stopBranding();
		activity.showMoreGames();
		activity.showSupport();
		activity.showPrivacy();
		activity.showTerms();

		assertEquals(List.of("startBranding()", "stopBranding()", "showMoreGames()", "showSupport()",
			"showPrivacy()", "showTerms()"), logged("bfgManager"));
	}

	@Test
	public void gameReportingReachesTheSdkWithItsArguments() {
		activity.logMainMenuShown();
		activity.logRateMainMenuCanceled();
		activity.logOptionsShown();
		activity.logPurchaseSuccessful();
		activity.logPurchaseSuccessful("gold");
		activity.logPurchaseMainMenuShown();
		activity.logPurchasePayWallShown("offer");
		activity.logLevelStart("3");
		activity.logLevelFinished("3");
		activity.logMiniGameStart("m");
		activity.logMiniGameSkipped("m");
		activity.logMiniGameFinished("m");
		activity.logAchievementEarned("a");
		activity.logTellAFriendTapped();
		// The int overload of logMainMenuShown reaches the SDK as logIAPButtonTapped with that
		// number.
		activity.logMainMenuShown(7);
		activity.logGameCompleted();

		assertEquals(List.of("logMainMenuShown()", "logRateMainMenuCanceled()", "logOptionsShown()",
			"logPurchaseSuccessful()", "logPurchaseSuccessful(gold)", "logPurchaseMainMenuShown()",
			"logPurchasePayWallShown(offer)", "logLevelStart(3)", "logLevelFinished(3)", "logMiniGameStart(m)",
			"logMiniGameSkipped(m)", "logMiniGameFinished(m)", "logAchievementEarned(a)", "logTellAFriendTapped()",
			"logIAPButtonTapped(7)", "logGameCompleted()"), logged("bfgGameReporting"));
	}

	@Test
	public void eventReportingReachesTheSdk() {
		activity.logEvent("won");
		// The flat string is read as key, value pairs: "level,3,mode,easy" gives level=3 and
		// mode=easy. The expected order is the map's printing order, not the string's.
		activity.logEventParameter("level", "level,3,mode,easy");
		activity.logData(1, "set");
		activity.logDataAppend(2, "x");
		activity.logDataIncrement(3);

		assertEquals(List.of("logEvent(won)", "logEvent(level, {mode=easy, level=3})", "logData(1, set)",
			"logDataAppend(2, x)", "logDataIncrement(3)"), logged("bfgReporting"));
	}

	@Test
	public void eventParametersOfOddCountAreAnErrorAndNotReported() {
		// Three items leave "mode" without a value, so an error is logged under its own tag and no
		// event is reported.
		activity.logEventParameter("level", "level,3,mode");

		assertEquals(List.of("ERROR: Non-even-length params string passed in: level,3,mode"),
			logged("bfgReportEventWithParams"));
		assertEquals(List.of(), logged("bfgReporting"));
	}

	@Test
	public void restartAppStartsTheGameAfresh() {
		// After settle, a new BFGActivity is on top and is the instance, the old one is destroyed,
		// and the SDK is told of the new creation.
		activity.RestartApp();
		GameStart.settle();

		BFGActivity restarted = (BFGActivity) GameStart.running().get();
		assertNotSame(activity, restarted);
		assertSame(restarted, BFGActivity.instance);
		assertTrue(activity.isDestroyed());
		assertTrue(logged("bfgManager").contains("activityCreated(BFGActivity)"));
	}
}
