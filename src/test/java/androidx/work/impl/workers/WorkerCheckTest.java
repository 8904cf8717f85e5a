/*
 * Runs ConstraintCheck directly against a bare ConstraintTrackingWorker and an inner
 * SettableFuture, and checks when the worker's mFuture completes and with what.
 */
package androidx.work.impl.workers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContextWrapper;

import androidx.work.Data;
import androidx.work.ListenableWorker.Result;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.futures.SettableFuture;

import java.util.Collections;
import java.util.UUID;

import org.junit.Test;

/** ConstraintCheck: retry when the constraints are unmet, else the worker follows the inner future. */
public class WorkerCheckTest {
    @Test
    public void unmetConstraintsRetry() throws Exception {
        ConstraintTrackingWorker worker = worker();
        worker.mAreConstraintsUnmet = true;
        SettableFuture<Result> inner = SettableFuture.create();
        // run completes mFuture at once with the retry result.
        new ConstraintCheck(worker, inner).run();
        assertTrue(worker.mFuture.isDone());
        assertEquals(Result.retry(), worker.mFuture.get());
        // Completing inner afterwards must leave the retry result in place.
        inner.set(Result.success());
        assertEquals(Result.retry(), worker.mFuture.get());
    }

    @Test
    public void metConstraintsFollowTheInnerFuture() throws Exception {
        ConstraintTrackingWorker worker = worker();
        SettableFuture<Result> inner = SettableFuture.create();
        new ConstraintCheck(worker, inner).run();
        // With the flag left false, mFuture waits on inner and completes only after inner.set.
        assertFalse(worker.mFuture.isDone());
        inner.set(Result.success());
        assertTrue(worker.mFuture.isDone());
        assertEquals(Result.success(), worker.mFuture.get());
    }

    private static ConstraintTrackingWorker worker() {
        // ConstraintCheck uses only the worker's lock, flag, future and setFutureRetry, so the
        // other parameters stay empty or null.
        return new ConstraintTrackingWorker(new ContextWrapper(null), new WorkerParameters(UUID.randomUUID(),
                Data.EMPTY, Collections.emptyList(), null, 0, null, null, null, null, null));
    }
}
