/*
 * Runs a request on the calling thread, arming a delayed timeout callback on the main-thread
 * handler first, then cancelling it and posting completion to the main thread.
 */
package cn.telvebex.gamebilling.async;

class TimeoutTask implements Runnable {

    final MainThreadHost owner;
    private final Runnable timeoutAction;
    private final long timeoutMillis;
    private final Request request;
    private final Runnable completion;


    TimeoutTask(MainThreadHost host, Runnable timeoutAction, long timeoutMillis, Request request, Runnable completion) {
        this.owner = host;
        this.timeoutAction = timeoutAction;
        this.timeoutMillis = timeoutMillis;
        this.request = request;
        this.completion = completion;
    }

    @Override
    public void run() {
        // Armed before execute, so timeoutAction runs on the main thread only if execute takes
        // longer than timeoutMillis; it does not stop execute.
        owner.getMainThreadHandler().postDelayed(timeoutAction, timeoutMillis);
        request.attach(owner.context);
        request.execute();
        // Not reached if execute throws, so the timeout stays armed and completion is never
        // posted.
        owner.getMainThreadHandler().removeCallbacks(timeoutAction);
        owner.getMainThreadHandler().post(completion);
    }
}
