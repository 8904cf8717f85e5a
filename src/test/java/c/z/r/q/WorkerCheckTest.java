package c.z.r.q;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import d.d.c.a.a.SettableFuture;

import org.junit.Test;

/** c.z.r.q.a: retry when the constraints are unmet, else the worker follows the inner future. */
public class WorkerCheckTest {
    @Test
    public void unmetConstraintsRetry() throws Exception {
        ConstraintTrackingWorker worker = new ConstraintTrackingWorker();
        worker.h_3 = true;
        SettableFuture<Object> inner = new SettableFuture<>();
        new a(worker, inner).run();
        assertTrue(worker.i_2.isDone());
        assertEquals("retry", worker.i_2.get());
        inner.set("success");
        assertEquals("retry", worker.i_2.get());
    }

    @Test
    public void metConstraintsFollowTheInnerFuture() throws Exception {
        ConstraintTrackingWorker worker = new ConstraintTrackingWorker();
        SettableFuture<Object> inner = new SettableFuture<>();
        new a(worker, inner).run();
        assertFalse(worker.i_2.isDone());
        inner.set("success");
        assertTrue(worker.i_2.isDone());
        assertEquals("success", worker.i_2.get());
    }
}
