/*
 * Runs TimeoutTask on its own thread with a request that blocks in execute until the test releases
 * it, and checks which callback the task posts to the main thread. A request released in time
 * yields completion and no timeout. A request still blocked when the main looper reaches the 1000
 * timeout yields timeout. Events are recorded in order, and onMain marks any callback run off the
 * main thread so the list comparison fails visibly.
 */
package cn.telvebex.gamebilling.async;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TimeoutTaskTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private final List<String> events = new ArrayList<>();
	/**
	 * Counted down inside attach, so the test knows the worker has reached the request.
	 */
	private final CountDownLatch attached = new CountDownLatch(1);
	/**
	 * Holds execute until the test counts it down; the 5-second wait in execute ends a stuck run.
	 */
	private final CountDownLatch release = new CountDownLatch(1);

	private final Request request = new Request() {
		@Override
		public void attach(Context attachedContext) {
			assertSame(context, attachedContext);
			events.add("attach");
			attached.countDown();
		}

		@Override
		public void execute() {
			try {
				release.await(5, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
			events.add("execute");
		}
	};

	private Thread start() {
		// The 1000 is the timeout; the second test shows it firing after one second of main-looper
		// time.
		TimeoutTask task = new TimeoutTask(new MainThreadHost(context), () -> events.add(onMain("timeout")),
			1000, request, () -> events.add(onMain("completion")));
		// The task runs on a worker thread, as an off-main caller would; anything it posts to the
		// main looper runs only when the test idles that looper.
		Thread caller = new Thread(task);
		caller.start();
		return caller;
	}

	private static String onMain(String event) {
		// Labels a callback that ran on another thread, so it differs from the expected event and
		// the assertion shows where it ran.
		return Looper.myLooper() == Looper.getMainLooper() ? event : event + " off the main thread";
	}

	@Test
	public void requestInTimeCompletesWithoutTimeout() throws Exception {
		// Released before starting, so execute returns at once and completion can be posted before
		// the timeout.
		release.countDown();
		start().join();
		// Two seconds passes the one-second timeout, so a timeout left pending would appear in the
		// list.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

		assertEquals(List.of("attach", "execute", "completion"), events);
	}

	@Test
	public void requestThatOverrunsTimesOutOnTheMainThread() throws Exception {
		Thread caller = start();
		// Advancing the clock only tests an overrun once the worker is inside the request.
		assertTrue(attached.await(5, TimeUnit.SECONDS));
		// One second reaches the timeout while execute is still blocked, so only timeout follows
		// attach.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(List.of("attach", "timeout"), events);

		// Lets execute finish and the thread end before the test returns; what follows the timeout
		// is not asserted.
		release.countDown();
		caller.join();
	}
}
