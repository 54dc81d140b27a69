// Robolectric shadow of NativeActivity, standing in for the device's native loader: its onCreate
// runs only Activity.onCreate, as the engine's native library can't be loaded here; the rest of
// NativeActivity runs as it is.
package com.unity3d.player;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.NativeActivity;
import android.os.Bundle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

@Implements(NativeActivity.class)
public class ShadowNativeActivity extends ShadowActivity {

	/**
	 * The NativeActivity this shadow belongs to, injected by Robolectric.
	 */
	@RealObject
	private NativeActivity realActivity;

	@Implementation
	protected void onCreate(Bundle savedInstanceState) {
		// Runs only Activity.onCreate on the real object, so the activity still counts as created;
		// Android throws when an onCreate skips Activity.onCreate.
		reflector(ActivityReflector.class, realActivity).onCreate(savedInstanceState);
	}

	@ForType(Activity.class)
	interface ActivityReflector {
		@Direct
		void onCreate(Bundle savedInstanceState);
	}
}
