package c.z.r.q;

import androidx.work.impl.workers.ConstraintTrackingWorker;

public class a implements Runnable {
  public final ConstraintTrackingWorker worker;
  public a(ConstraintTrackingWorker worker, d.d.c.a.a.a resultFuture) {
    this.worker = worker;
    this.resultFuture = resultFuture;
  }
  public final d.d.c.a.a.a resultFuture;

  @Override
  public void run() {
    // Checks h_3 and acts on it while holding lock g, so the check and the resulting call form one
    // step for any code that shares g.
    synchronized (worker.g) {
      if (worker.h_3) {
        worker.b();
      } else {
        worker.i_2.m(resultFuture);
      }
    }
  }
}
