// The start: launches the app through its launcher intent under Robolectric, prints the log as it
// comes, and plays the Unity engine's part with the calls in -Dcalls (README.md). Not named like a
// test, so `mvn test` skips it; the tests use its launch, tap and settle as the device's part.
package com.company.product;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GameStart {

	/**
	 * Controllers of the open activities, top first; static so launch, settle, tap and call all
	 * see the same screen, and launch empties it.
	 */
	private static final Deque<ActivityController<? extends Activity>> activities = new ArrayDeque<>();

	@Test
	public void start() throws Exception {
		// Log output goes to standard output as it is written, not only when read back.
		ShadowLog.stream = System.out;
		launch();
		// Calls are separated by ";" and blank ones are skipped; each call's parts are separated
		// by "|", and -1 keeps trailing empty parts, so "m|" passes m an empty string.
		for (String call : System.getProperty("calls", "").split(";")) {
			if (call.isBlank())
				continue;
			System.out.println("> " + call);
			String[] parts = call.split("\\|", -1);
			// A tap names the button text in parts[1] and settles by itself; other calls settle
			// after they return.
			if (parts[0].equals("tap")) {
				tap(parts[1]);
			} else {
				call(parts);
				settle();
			}
		}
	}

	/** Opens the app as the launcher does; returns the running activity. */
	public static Activity launch() {
		// Earlier controllers are dropped from the stack without being stopped.
		activities.clear();
		Application app = RuntimeEnvironment.getApplication();
		// Under Robolectric, startActivity only records the intent; settle is what builds and
		// opens the activity.
		app.startActivity(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		settle();
		// The top after settling, which may be an activity that the launched one started in turn.
		return running().get();
	}

	public static ActivityController<? extends Activity> running() {
		// Null when no activity is open.
		return activities.peek();
	}

	/** Runs the main looper, starts what the app started and closes what it finished, as the device would. */
	public static void settle() {
		// Runs posted work first, as that work may start activities.
		shadowOf(Looper.getMainLooper()).idle();
		// Each recorded start pauses the current top, builds the named class with setup (create
		// through resume) and pushes it. It then idles again, since the new activity's creation
		// may record further starts, which this loop then takes.
		for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
			if (running() != null)
				running().pause();
			try {
				activities.push(Robolectric.buildActivity(
					Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup());
			} catch (ClassNotFoundException e) {
				throw new IllegalStateException(e);
			}
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Iterates over a copy so finished controllers can be removed. Only the top one is
		// resumed, so only it is paused before stop and destroy, and the activity below it is
		// resumed in its place.
		for (ActivityController<? extends Activity> controller : new ArrayList<>(activities)) {
			if (!controller.get().isFinishing())
				continue;
			boolean top = controller == running();
			if (top)
				controller.pause();
			controller.stop().destroy();
			activities.remove(controller);
			if (top && running() != null)
				running().resume();
		}
		// Runs the work that the stops, destroys and resumes posted.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps the button of that text in the dialog on screen, as a user would. */
	public static void tap(String text) {
		// Only the latest dialog is looked at, and it must be an AlertDialog.
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing())
			for (int which : new int[] { DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_NEGATIVE }) {
				Button button = dialog.getButton(which);
				if (button != null && button.getText().toString().equals(text)) {
					button.performClick();
					settle();
					return;
				}
			}
		// Also thrown when no dialog is showing.
		throw new IllegalStateException("no button " + text + " on screen");
	}

	/** The messages logged under a tag. */
	public static List<String> logged(String tag) {
		// Reads back what the app logged under that tag, in order, since the last ShadowLog.clear.
		return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).toList();
	}

	/** The messages the game's scripts received, as gameObject.method(message). */
	public static List<String> sent() {
		// Turns "UnitySendMessage androidMng.androidMsg(hello)" into
		// "androidMng.androidMsg(hello)"; other UnityPlayer messages are dropped.
		return logged("UnityPlayer").stream().filter(msg -> msg.startsWith("UnitySendMessage "))
			.map(msg -> msg.substring("UnitySendMessage ".length())).toList();
	}

	/**
	 * parts[0] names a method of the running activity, or Class.method for a static one, and the
	 * remaining parts are its arguments. Public methods, inherited ones included, are tried by
	 * name until one fits.
	 */
	private static void call(String[] parts) throws Exception {
		Activity activity = running().get();
		int dot = parts[0].lastIndexOf('.');
		Class<?> type = dot < 0 ? activity.getClass() : Class.forName(parts[0].substring(0, dot));
		for (Method method : type.getMethods()) {
			if (!method.getName().equals(parts[0].substring(dot + 1)))
				continue;
			Class<?>[] types = method.getParameterTypes();
			Object[] values = new Object[types.length];
			int next = 1;
			// Parameters are filled in order: a Context gets the activity, and a String, int or
			// boolean takes the next part. Any other type sets values to null, which ends the loop
			// and rejects this overload.
			for (int i = 0; i < types.length && values != null; i++) {
				if (Context.class.isAssignableFrom(types[i]))
					values[i] = activity;
				else if (next < parts.length && (types[i] == String.class || types[i] == int.class || types[i] == boolean.class))
					values[i] = types[i] == int.class ? Integer.valueOf(parts[next++])
						: types[i] == boolean.class ? Boolean.valueOf(parts[next++]) : parts[next++];
				else
					values = null;
			}
			// The overload must use every part: for "m|x" a no-argument m leaves x unused and is
			// skipped, while an m taking one String fits.
			if (values == null || next != parts.length)
				continue;
			// A dotted name is invoked with no target, so it must name a static method.
			Object result = method.invoke(dot < 0 ? activity : null, values);
			if (method.getReturnType() != void.class)
				System.out.println("=> " + (result instanceof byte[] bytes ? new String(bytes, UTF_8) : result));
			return;
		}
		// No public method of that name took exactly these parts.
		throw new IllegalArgumentException("no method for " + String.join("|", parts));
	}
}
