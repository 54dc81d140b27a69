/*
 * Keeps the context that requests are given and a Handler on the main looper, through which work
 * on other threads posts callbacks to the main thread.
 */
package cn.telvebex.gamebilling.async;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

class MainThreadHost {

    final Context context;
    private final Handler mainThreadHandler = new Handler(Looper.getMainLooper());

    MainThreadHost(Context context) {
        this.context = context;
    }

    Handler getMainThreadHandler() {
        return mainThreadHandler;
    }
}
