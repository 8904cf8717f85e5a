/*
 * Holds at most one current and one next snackbar record, and drives timeouts through delayed
 * what-0 messages on a main-looper handler, with the record serving as both obj and removal token.
 * When a timeout arrives for a record that is still current or next, its callback is dismissed
 * with event 2. Pausing drops the record's queued messages, and restoring schedules a fresh full
 * timeout. The Locked methods take no lock themselves; pauseTimeout, restoreTimeoutIfPaused and
 * the timeout handler call them inside synchronized (lock).
 */
package com.google.android.material.snackbar;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/** Manager to schedule Snackbar timeouts and dismiss them. */
public class SnackbarManager {
  /**
   * Single shared instance, created on the first call to getInstance().
   */
  public static SnackbarManager snackbarManager;

  public static SnackbarManager getInstance() {
    if (snackbarManager == null) {
      snackbarManager = new SnackbarManager();
    }
    return snackbarManager;
  }

  /**
   * Lock for currentSnackbar, nextSnackbar and their paused flags.
   */
  public final Object lock = new Object();

  /**
   * Runs on the main looper, so timeouts are handled there. A message with what 0 carries its
   * SnackbarRecord in obj.
   */
  public final Handler handler =
      new Handler(
          Looper.getMainLooper(),
          new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
              switch (message.what) {
                case 0:
                  // Timeout message: dismiss the record with event 2 if it is still queued
                  SnackbarRecord record = (SnackbarRecord) message.obj;
                  synchronized (lock) {
                    // A timeout fires only if its record is still currentSnackbar or nextSnackbar.
                    // Any other record is ignored.
                    if (currentSnackbar == record || nextSnackbar == record) {
                      cancelSnackbarLocked(record, 2);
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
   * currentSnackbar is the current record. nextSnackbar is the one showNextSnackbarLocked()
   * promotes into currentSnackbar.
   */
  public SnackbarRecord currentSnackbar;
  /**
   * Set back to null whenever showNextSnackbarLocked promotes it.
   */
  public SnackbarRecord nextSnackbar;

  /**
   * Pauses only the current record's timeout, and only once: it sets currentSnackbar.paused and
   * drops currentSnackbar's queued messages.
   */
  public void pauseTimeout(Callback callback) {
    synchronized (lock) {
      if (isCurrentSnackbarLocked(callback) && !currentSnackbar.paused) {
        currentSnackbar.paused = true;
        // Messages were sent with the record as obj, so passing the record as token removes its
        // pending timeout.
        handler.removeCallbacksAndMessages(currentSnackbar);
      }
    }
  }

  /**
   * Resumes a paused current record. It clears currentSnackbar.paused and schedules a full new
   * timeout through scheduleTimeoutLocked.
   */
  public void restoreTimeoutIfPaused(Callback callback) {
    synchronized (lock) {
      if (isCurrentSnackbarLocked(callback) && currentSnackbar.paused) {
        currentSnackbar.paused = false;
        // Elapsed time is not kept: a record of duration 4000 paused after 3000 ms waits another
        // full 4000 ms.
        scheduleTimeoutLocked(currentSnackbar);
      }
    }
  }

  // Callback for application
  public interface Callback {
    void show();
    void dismiss(int event);
  }

  /**
   * Record of a duration and a paused flag. The callback is held weakly, so the record does
   * not keep it alive.
   */
  public static class SnackbarRecord {
    public final WeakReference<Callback> callback;
    /**
     * Read by scheduleTimeoutLocked: -2 means no timeout, -1 and 0 map to fixed delays, and
     * positive values are milliseconds.
     */
    public int duration;
    /**
     * Set by pauseTimeout and cleared by restoreTimeoutIfPaused, so neither acts twice in a row.
     */
    public boolean paused;

    public SnackbarRecord(int duration, Callback callback) {
      this.callback = new WeakReference<>(callback);
      this.duration = duration;
    }
  }

  /**
   * Cancels the callback of the provided record.
   *
   * <p>Returns true if the callback was found (and thus cancelled).
   */
  public final boolean cancelSnackbarLocked(SnackbarRecord record, int event) {
    // If the callback has been collected, nothing is called, queued timeouts stay, and false is
    // returned.
    Callback callback = record.callback.get();
    if (callback != null) {
      // Make sure we remove any timeouts for the record
      handler.removeCallbacksAndMessages(record);
      // On the timeout path the handler holds lock, so dismiss runs inside the lock there.
      callback.dismiss(event);
      return true;
    }
    return false;
  }

  public final void scheduleTimeoutLocked(SnackbarRecord record) {
    if (record.duration == -2) {
      // A duration of -2 never times out
      return;
    }

    // Positive durations are used as milliseconds. -1 becomes 1500, and 0 or any other negative
    // except -2 becomes 2750. For example, 4000 waits 4000 ms.
    int durationMs = 2750;
    if (record.duration > 0) {
      durationMs = record.duration;
    } else if (record.duration == -1) {
      durationMs = 1500;
    }

    // Clearing first keeps at most one timeout per record queued.
    handler.removeCallbacksAndMessages(record);
    // what 0 and obj record match the handler's case 0 and the token that
    // removeCallbacksAndMessages uses.
    handler.sendMessageDelayed(Message.obtain(handler, 0, record), durationMs);
  }

  public final boolean isCurrentSnackbarLocked(Callback callback) {
    // Matches by identity. A null callback, or a collected referent, never matches.
    return (currentSnackbar != null && callback != null && currentSnackbar.callback.get() == callback);
  }

  public final boolean isNextSnackbarLocked(Callback callback) {
    // Same identity rule as isCurrentSnackbarLocked, applied to nextSnackbar.
    return (nextSnackbar != null && callback != null && nextSnackbar.callback.get() == callback);
  }

  /**
   * Does nothing when nextSnackbar is null. If nextSnackbar's callback is gone after promotion,
   * currentSnackbar ends up null too.
   */
  public final void showNextSnackbarLocked() {
    if (nextSnackbar != null) {
      currentSnackbar = nextSnackbar;
      nextSnackbar = null;

      Callback callback = currentSnackbar.callback.get();
      if (callback != null) {
        // show runs after currentSnackbar is set, so inside it isCurrentSnackbarLocked already
        // matches this callback; no timeout is scheduled here.
        callback.show();
      } else {
        // The callback doesn't exist any more, clear out the record
        currentSnackbar = null;
      }
    }
  }
}
