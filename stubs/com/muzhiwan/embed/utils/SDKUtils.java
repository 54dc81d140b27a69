// Stand-in for a store's embedded crash handler (not rebuilt): the call logs.
package com.muzhiwan.embed.utils;

import android.content.Context;
import android.util.Log;

public class SDKUtils {

	public static void setUnCaughtHandler(Context context) {
		Log.d("SDKUtils", "setUnCaughtHandler(" + context.getClass().getSimpleName() + ")");
	}
}
