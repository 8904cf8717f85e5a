// Stand-in for WorkManager's ConstraintTrackingWorker, written from this project's caller
// (c.z.r.q.a). It is a plain class, not a ListenableWorker. No network.
package androidx.work.impl.workers;

import d.d.c.a.a.SettableFuture;

/** A worker that runs another worker's work only while its constraints are met. */
public class ConstraintTrackingWorker {

    /** The lock guarding h_3 and the result. */
    public final Object g = new Object();

    /** True when the constraints are unmet. */
    public volatile boolean h_3;

    /** The worker's result future. */
    public final SettableFuture<Object> i_2 = new SettableFuture<Object>();

    /** Sets the result to retry: the string "retry". */
    public void b() {
        i_2.set("retry");
    }
}
