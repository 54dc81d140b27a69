/*
 * Checks ResourceLookup before and after init with the app. Before init, names resolve to nothing.
 * After init, the app's own string resources are found, while missing names give marked text, an
 * empty string or null.
 */
package cn.telvebex.sdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourceLookupTest {

	// One test: init can't be undone, so the lookups before it come first.
	@Test
	public void looksUpTheAppsOwnResourcesAfterInit() {
		// Before init a string lookup gives the name between "!!" markers.
		assertEquals("!!app_name!!", ResourceLookup.getString("app_name"));
		// Even the OrEmpty variant gives the marked name before init; only a missing name after
		// init gives "".
		assertEquals("!!app_name!!", ResourceLookup.getStringOrEmpty("app_name"));
		// No resource id is found before init.
		assertEquals(0, ResourceLookup.getStringId("app_name"));

		ResourceLookup.init(RuntimeEnvironment.getApplication());

		// "Product" is app_name as the app's resources define it.
		assertEquals("Product", ResourceLookup.getString("app_name"));
		assertEquals("Product", ResourceLookup.getStringOrEmpty("app_name"));
		assertNotEquals(0, ResourceLookup.getStringId("app_name"));
		assertEquals("!!missing!!", ResourceLookup.getString("missing"));
		assertEquals("", ResourceLookup.getStringOrEmpty("missing"));
		// Quantity lookups fall back to the same marked name as getString.
		assertEquals("!!missing!!", ResourceLookup.getQuantityString("missing", 2, new Object[0]));
		// A missing drawable gives null rather than a marker.
		assertNull(ResourceLookup.getDrawable("missing"));
	}
}
