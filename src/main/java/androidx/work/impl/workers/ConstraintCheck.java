/*
 * Decides how a ConstraintTrackingWorker's mFuture completes when run: with the retry result when
 * mAreConstraintsUnmet is set, otherwise by following resultFuture.
 */
package androidx.work.impl.workers;

import androidx.work.ListenableWorker;

import com.google.common.util.concurrent.ListenableFuture;

public class ConstraintCheck implements Runnable {
  public final ConstraintTrackingWorker worker;
  public ConstraintCheck(ConstraintTrackingWorker worker, ListenableFuture<ListenableWorker.Result> resultFuture) {
    this.worker = worker;
    this.resultFuture = resultFuture;
  }
  public final ListenableFuture<ListenableWorker.Result> resultFuture;

  @Override
  public void run() {
    // Checks mAreConstraintsUnmet and acts on it while holding lock mLock, so the check and the
    // resulting call form one step for any code that shares mLock.
    synchronized (worker.mLock) {
      if (worker.mAreConstraintsUnmet) {
        // mFuture completes at once; a later result of resultFuture is not forwarded, so retry
        // stays, as WorkerCheckTest confirms.
        worker.setFutureRetry();
      } else {
        // mFuture now completes with whatever resultFuture completes with.
        worker.mFuture.setFuture(resultFuture);
      }
    }
  }
}
