/*
 * Hosts the Unity player and bridges it to the bfglib SDK. onCreate initialises bfgManager with
 * the current Unity activity, keeps that activity in the static instance, and registers for rating
 * and settings notifications. The lifecycle methods forward pause, resume and destroy to
 * bfgManager and use the static showingAds flag, so ads stopped in onPause restart in onResume.
 * The public methods are thin wrappers for rating, newsletter, branding, support pages and
 * reporting, and those that open UI post their work to the UI thread. Results go back to Unity
 * through UnitySendMessage to the objects bfgRatingCallback and bfgSplashCallback.
 */
package com.pelrolin.bfgImplementation;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;

import com.bigfishgames.bfglib.NSNotification;
import com.bigfishgames.bfglib.NSNotificationCenter;
import com.bigfishgames.bfglib.bfgGameReporting;
import com.bigfishgames.bfglib.bfgManager;
import com.bigfishgames.bfglib.bfgRating;
import com.bigfishgames.bfglib.bfgReporting;
import com.bigfishgames.bfglib.bfgSettings;
import com.bigfishgames.bfglib.bfgSplash;
import com.muzhiwan.embed.sdk.PopUtils;
import com.muzhiwan.embed.utils.SDKUtils;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerNativeActivity;

import java.lang.reflect.Method;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class BFGActivity extends UnityPlayerNativeActivity {

	/**
	 * Set from UnityPlayer.currentActivity in onCreate and passed to the bfglib calls that need an
	 * activity; null before onCreate.
	 */
	static public Activity   instance      = null;
	/**
	 * True while the game wants ads; onPause stops ads without clearing it, so onResume can
	 * restart them.
	 */
	static public boolean    showingAds    = false;
	/**
	 * Last known newsletter state; onSettingsChanged compares against it so that "Sent" reaches
	 * Unity only once.
	 */
	static public boolean    newsletterSent = false;

	@Override  
	protected void onCreate(Bundle savedInstanceState) {  
		final String tag = "BFGActivity";
		Log.d(tag, "BFGActivity is being created");  
		super.onCreate(savedInstanceState);
		PopUtils.xiaozemaliya(this);
		SDKUtils.setUnCaughtHandler(this);

		Log.d(tag, "Instance is being set");  
		// Read after super.onCreate; every later use of instance in this class depends on this
		// assignment.
		instance = UnityPlayer.currentActivity;  

		Log.d(tag, "Initialize");  
		bfgManager.initializeWithActivity(instance, savedInstanceState);  

		Log.d(tag, "Activity Start");  
		bfgManager.activityCreated(instance);   
		
		// Used only for the diagnostic logs below, where the current time is the fallback when no
		// session_starttime is stored.
		Date date = new Date();
		Log.d(tag, "Trigger Enabled = " + bfgSettings.getInteger("dashboard_active", 0));  
		Log.d(tag, "Trigger Countdown = " + Integer.toString(bfgSettings.getInteger("dashboard_show_after_this_many_runs", 0)));  
		Log.d(tag, "SessionID " + bfgSettings.getString("session_id", "NULL") );  
		Log.d(tag, "CurrentTime " + Long.toString( date.getTime() ) );  
		Log.d(tag, "SessionID " + bfgSettings.getString("session_id", "NULL") );  
		Log.d(tag, "SessionTime " + Long.toString( bfgSettings.getLong("session_starttime", date.getTime()) ) );  
		Log.d(tag, "getNewsletterSent");  
		// Baseline for onSettingsChanged, taken before that observer is registered.
		newsletterSent = bfgSplash.getNewsletterSent();
				
		//Register for any notifications that we are interested in.
		Log.d(tag, "onRatingClose  -  addObserver"); 
		// Observers are bound by method name strings, so onRatingClose and onSettingsChanged must
		// stay public under exactly these names or the callbacks stop arriving.
		NSNotificationCenter.defaultCenter().addObserver(this, "onRatingClose", "BFGRATING_NOTIFICATION_RATING_ALERT_CLOSED", null);
		NSNotificationCenter.defaultCenter().addObserver(this, "onSettingsChanged", "NOTIFICATION_BFGSETTING_CHANGED", null);
		
	}  
	
	@Override   
	public Resources getResources() {   
		Resources resources = null;   
		try {   
			// getMethod finds the public getBaseContext inherited from ContextWrapper, and
			// resources come from the base context; any failure of the reflective call falls back
			// to super.getResources().
			Method getBaseContext = this.getClass().getMethod("getBaseContext");         
			Context context = (Context) getBaseContext.invoke(this); 
			resources = context.getResources();   
		}    
		catch (Exception e) {    
			e.printStackTrace();      
			resources = super.getResources();      
		}    
		return resources;   
		} 
	
	public void onRatingClose( NSNotification notification )
	{
		// Declining takes priority over rating: with both flags true the code is 2, with only the
		// rated flag it is 1, and with neither it is 0, which is reported as Later.
		int code = bfgSettings.getBoolean( "kbfgRatingDeclinedToRate", false ) ? 2 : (bfgSettings.getBoolean( "kbfgRatingRatedCurrentVersion", false ) ? 1 : 0);
		
		switch( code )
		{
		case 0:
			Log.d("BFGActivity", "bfgRatingCallback-Later called!"); 
			UnityPlayer.UnitySendMessage("bfgRatingCallback", "Later", "");
			break;
		case 1:
			Log.d("BFGActivity", "bfgRatingCallback-Rated called!"); 
			UnityPlayer.UnitySendMessage("bfgRatingCallback", "Rated", "");
			break;
		case 2:
			Log.d("BFGActivity", "bfgRatingCallback-NotInterested called!"); 
			UnityPlayer.UnitySendMessage("bfgRatingCallback", "NotInterested", "");
			break;
		}
	}
	
	public void onSettingsChanged()
	{
		// Runs on every settings change but reports only the first switch of the newsletter from
		// not sent to sent.
		if( !newsletterSent && bfgSplash.getNewsletterSent() )
		{
			Log.d("BFGActivity", "onSettingsChanged-NewsletterSent called!"); 
			newsletterSent = true;
			UnityPlayer.UnitySendMessage("bfgSplashCallback", "Sent", "");				
		}
	}
	
	@Override  
	protected void onResume() {  
		super.onResume();  
		PopUtils.showWindow(this);
		// startAds posts to the UI thread, so ads come back after this method returns; showingAds
		// is already true here.
		if (showingAds) {
			startAds();
		}
		bfgManager.resume(this.getClass());  
	}  
	
	@Override  
	protected void onPause() {  
		// bfgManager is paused before super.onPause and resumed after super.onResume; showingAds
		// stays set, so the next onResume restarts ads.
		bfgManager.pause(this.getClass()); 
		if (showingAds) {
			bfgManager.stopAds();
		}
		super.onPause(); 
		PopUtils.hideWindow(this);
	}  
	
	@Override  
	protected void onDestroy() {  
		bfgManager.destroy(); 	
		super.onDestroy();  
	}  

	public void RestartApp()
	{
		// Starts a fresh launch of this package, then finishes this activity.
		startActivity(getPackageManager().getLaunchIntentForPackage(getPackageName()));
		finish();
	}
	
	public void startAds()
	{
		// showingAds changes only when the posted task runs on the UI thread, not when startAds
		// returns.
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			public void run() {
				Log.d("BFGActivity", "startAds called!"); 
				showingAds = true;
				bfgManager.startAds(2);    
		}});
	}
	
	public void stopAds()
	{
		// Clearing showingAds stops onResume from restarting ads.
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			public void run() {
				Log.d("BFGActivity", "stopAds called!"); 
				showingAds = false;
				bfgManager.stopAds();  
		}});
	}
	
	public void promptForRating()
	{
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			public void run() {
				Log.d("BFGActivity", "promptForRating called!"); 
				// Uses the static instance set in onCreate rather than the activity running the
				// task.
				bfgRating.immediateTrigger(instance);
		}});
	}
	
	public void resetRating()
	{
		// Runs on the caller's thread, unlike promptForRating.
		bfgRating.reset();
	}
	
	public void displayNewsletter()
	{
		Log.d("BFGActivity", "displayNewsletter called!"); 
		// Runs on the caller's thread, as do the branding and more-games calls below.
		bfgSplash.displayNewsletter( instance );
	}
	
	public void startBranding()
	{
		bfgManager.sharedInstance().startBranding();
	}
	
	public void stopBranding()
	{
		bfgManager.sharedInstance().stopBranding();
	}
	
	public void showMoreGames()
	{
		bfgManager.sharedInstance().showMoreGames();
	}
	
	public void showSupport()
	{
		// The support, privacy and terms screens are posted to the UI thread through the current
		// Unity activity.
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			public void run() {
				bfgManager.sharedInstance().showSupport();
		}});
	}
	
	public void showPrivacy()
	{
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			public void run() {
				bfgManager.sharedInstance().showPrivacy();
		}});
	}
	
	public void showTerms()
	{
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			public void run() {
				bfgManager.sharedInstance().showTerms();
		}});
	}
	
	public void logMainMenuShown()
	{
		// The reporting wrappers below pass their arguments unchanged to the shared
		// bfgGameReporting instance.
		bfgGameReporting.sharedInstance().logMainMenuShown();	
	}
	
	public void logRateMainMenuCanceled()
	{
		bfgGameReporting.sharedInstance().logRateMainMenuCanceled();	
	}
	
	public void logOptionsShown()
	{
		bfgGameReporting.sharedInstance().logOptionsShown();	
	}
	
	public void logPurchaseSuccessful()
	{
		bfgGameReporting.sharedInstance().logPurchaseSuccessful();	
	}
	public void logPurchaseSuccessful( String productId )
	{
		bfgGameReporting.sharedInstance().logPurchaseSuccessful( productId );	
	}
	
	public void logPurchaseMainMenuShown()
	{
		bfgGameReporting.sharedInstance().logPurchaseMainMenuShown();
	}
	
	public void logPurchasePayWallShown( String offerID )
	{
		bfgGameReporting.sharedInstance().logPurchasePayWallShown( offerID );
	}
	
	public void logLevelStart( String levelID )
	{
		bfgGameReporting.sharedInstance().logLevelStart( levelID );
	}
	
	public void logLevelFinished( String levelID )
	{
		bfgGameReporting.sharedInstance().logLevelFinished( levelID );
	}
	
	public void logMiniGameStart( String miniGameID )
	{
		bfgGameReporting.sharedInstance().logMiniGameStart( miniGameID );
	}
	
	public void logMiniGameSkipped( String miniGameID )
	{
		bfgGameReporting.sharedInstance().logMiniGameSkipped( miniGameID );
	}
	
	public void logMiniGameFinished( String miniGameID )
	{
		bfgGameReporting.sharedInstance().logMiniGameFinished( miniGameID );
	}
	
	public void logAchievementEarned( String achievementID )
	{
		bfgGameReporting.sharedInstance().logAchievementEarned( achievementID );
	}
	
	public void logTellAFriendTapped()
	{
		bfgGameReporting.sharedInstance().logTellAFriendTapped();
	}
	
	public void logMainMenuShown( int moduleNumber )
	{
		// This int overload forwards moduleNumber to logIAPButtonTapped, not to logMainMenuShown.
		bfgGameReporting.sharedInstance().logIAPButtonTapped( moduleNumber );
	}
	
	public void logGameCompleted()
	{
		bfgGameReporting.sharedInstance().logGameCompleted();
	}
	
	public void logEvent( String eventName )
	{
		// Plain events go to bfgReporting rather than bfgGameReporting.
		bfgReporting.sharedInstance().logEvent( eventName );
	}
	
	public void logEventParameter( String eventName, String params )
	{
		// params is a flat comma-separated list of key, value pairs: "level,3,mode,hard" becomes
		// {level=3, mode=hard}, and a repeated key keeps its last value.
		Map <String,String> parms = new HashMap<String,String>( );	 
		// Limit 0 drops trailing empty strings, so "a,b," gives two items; an empty params string
		// gives one empty item and fails the even-count check.
		String [] arrParams = params.split( ",", 0 );
		
		//Sanity Check
		if( arrParams.length % 2 != 0 )
		{
			// An odd count, for example "a,b,c", only logs and sends no event.
			Log.d("bfgReportEventWithParams", "ERROR: Non-even-length params string passed in: " + params );
		}
		else
		{
			for( int i = 0; i < arrParams.length; i += 2 )
			{
				Log.d("bfgReportEventWithParams","found key: " + arrParams[i] + ",found val: " + arrParams[i+1]);
				parms.put(arrParams[i], arrParams[i+1]);
			}
			
			bfgReporting.sharedInstance().logEvent( eventName, parms );
		}
	}
	
	public void logData( int key, String op )
	{
		// The logData methods pass their int key through to bfgReporting unchanged.
		bfgReporting.sharedInstance().logData( key, op );
	}
	
	public void logDataAppend( int key, String value )
	{
		bfgReporting.sharedInstance().logDataAppend( key, value );
	}
	
	public void logDataIncrement( int key )
	{
		bfgReporting.sharedInstance().logDataIncrement( key );
	}
	
}
