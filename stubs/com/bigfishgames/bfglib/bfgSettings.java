// Stand-in for the Big Fish Games SDK's settings: an in-memory store, read with defaults.
package com.bigfishgames.bfglib;

import java.util.HashMap;
import java.util.Map;

public class bfgSettings {

	static final Map<String, Object> values = new HashMap<String, Object>();

	@SuppressWarnings("unchecked")
	private static <T> T get(String key, T defaultValue) {
		Object value = values.get(key);
		return value == null ? defaultValue : (T) value;
	}

	public static int getInteger(String key, int defaultValue) {
		return get(key, defaultValue);
	}

	public static long getLong(String key, long defaultValue) {
		return get(key, defaultValue);
	}

	public static String getString(String key, String defaultValue) {
		return get(key, defaultValue);
	}

	public static boolean getBoolean(String key, boolean defaultValue) {
		return get(key, defaultValue);
	}
}
