package com.google.android.material.snackbar;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/** Manager to schedule Snackbar timeouts and dismiss them. */
public class p {
  /**
   * Single shared instance, created on the first call to b().
   */
  public static p e;

  public static p b() {
    if (e == null) {
      e = new p();
    }
    return e;
  }

  /**
   * Lock for c, d and their paused flags.
   */
  public final Object a = new Object();

  /**
   * Runs on the main looper, so timeouts are handled there. A message with what 0 carries its c_2
   * record in obj.
   */
  public final Handler b =
      new Handler(
          Looper.getMainLooper(),
          new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
              switch (message.what) {
                case 0:
                  // Timeout message: dismiss the record with event 2 if it is still queued
                  c_2 record = (c_2) message.obj;
                  synchronized (a) {
                    // A timeout fires only if its record is still c or d. Any other record is
                    // ignored.
                    if (c == record || d == record) {
                      a(record, 2);
                    }
                  }
                  return true;
                default:
                  // Unknown message
                  return false;
              }
            }
          });

  /**
   * c is the current record. d is the one h() promotes into c.
   */
  public c_2 c;
  public c_2 d;

  /**
   * Pauses only the current record's timeout, and only once: it sets c.c and drops c's queued
   * messages.
   */
  public void e(b_2 callback) {
    synchronized (a) {
      if (c(callback) && !c.c) {
        c.c = true;
        b.removeCallbacksAndMessages(c);
      }
    }
  }

  /**
   * Resumes a paused current record. It clears c.c and schedules a full new timeout through g.
   */
  public void f(b_2 callback) {
    synchronized (a) {
      if (c(callback) && c.c) {
        c.c = false;
        g(c);
      }
    }
  }

  // Callback for application
  public interface b_2 {
    void a();
    void b(int event);
  }

  /**
   * Record of a duration b and a paused flag c. The callback is held weakly, so the record does
   * not keep it alive.
   */
  public static class c_2 {
    public final WeakReference<b_2> a;
    public int b;
    public boolean c;

    public c_2(int duration, b_2 callback) {
      this.a = new WeakReference<>(callback);
      this.b = duration;
    }
  }

  /**
   * Cancels the callback of the provided record.
   *
   * <p>Returns true if the callback was found (and thus cancelled).
   */
  public final boolean a(c_2 record, int event) {
    // If the callback has been collected, nothing is called, queued timeouts stay, and false is
    // returned.
    b_2 callback = record.a.get();
    if (callback != null) {
      // Make sure we remove any timeouts for the record
      b.removeCallbacksAndMessages(record);
      callback.b(event);
      return true;
    }
    return false;
  }

  public final void g(c_2 record) {
    if (record.b == -2) {
      // A duration of -2 never times out
      return;
    }

    // Positive durations are used as milliseconds. -1 becomes 1500, and 0 or any other negative
    // except -2 becomes 2750. For example, 4000 waits 4000 ms.
    int durationMs = 2750;
    if (record.b > 0) {
      durationMs = record.b;
    } else if (record.b == -1) {
      durationMs = 1500;
    }

    // Clearing first keeps at most one timeout per record queued.
    b.removeCallbacksAndMessages(record);
    b.sendMessageDelayed(Message.obtain(b, 0, record), durationMs);
  }

  public final boolean c(b_2 callback) {
    // Matches by identity. A null callback, or a collected referent, never matches.
    return (c != null && callback != null && c.a.get() == callback);
  }

  public final boolean d(b_2 callback) {
    return (d != null && callback != null && d.a.get() == callback);
  }

  /**
   * Does nothing when d is null. If d's callback is gone after promotion, c ends up null too.
   */
  public final void h() {
    if (d != null) {
      c = d;
      d = null;

      b_2 callback = c.a.get();
      if (callback != null) {
        callback.a();
      } else {
        // The callback doesn't exist any more, clear out the record
        c = null;
      }
    }
  }
}
