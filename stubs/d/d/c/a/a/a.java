// Stand-in for a listenable future, written from this project's callers (c.z.r.q.a and the
// ConstraintTrackingWorker stand-in). No network.
package d.d.c.a.a;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/** A future that runs listeners when it completes. */
public interface a<V> extends Future<V> {

    /** Runs listener on executor once this future is done, at once if it is done already. */
    void addListener(Runnable listener, Executor executor);
}
