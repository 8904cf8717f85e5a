// Stand-in for a settable listenable future, written from this project's callers (the
// ConstraintTrackingWorker stand-in and c.z.r.q.a). No network.
package d.d.c.a.a;

import java.util.concurrent.CancellationException;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.function.BiConsumer;

/**
 * A listenable future completed by set, setException, cancel, or by following another future
 * with m. The first completion wins; later ones return false.
 */
public class SettableFuture<V> implements a<V> {

    private static final Executor DIRECT = new Executor() {
        @Override
        public void execute(Runnable command) {
            command.run();
        }
    };

    private final CompletableFuture<V> future = new CompletableFuture<V>();

    public boolean set(V value) {
        return future.complete(value);
    }

    public boolean setException(Throwable error) {
        return future.completeExceptionally(error);
    }

    /**
     * Follows other: once it is done, this completes the same way, with its value, its
     * failure, or cancelled. Returns false if this is done already.
     */
    public boolean m(final a<? extends V> other) {
        if (isDone()) {
            return false;
        }
        other.addListener(new Runnable() {
            @Override
            public void run() {
                if (other.isCancelled()) {
                    cancel(false);
                    return;
                }
                try {
                    set(other.get());
                } catch (ExecutionException e) {
                    setException(e.getCause());
                } catch (CancellationException e) {
                    cancel(false);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    setException(e);
                }
            }
        }, DIRECT);
        return true;
    }

    @Override
    public void addListener(final Runnable listener, Executor executor) {
        future.whenCompleteAsync(new BiConsumer<V, Throwable>() {
            @Override
            public void accept(V value, Throwable error) {
                listener.run();
            }
        }, executor);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return future.cancel(mayInterruptIfRunning);
    }

    @Override
    public boolean isCancelled() {
        return future.isCancelled();
    }

    @Override
    public boolean isDone() {
        return future.isDone();
    }

    @Override
    public V get() throws InterruptedException, ExecutionException {
        return future.get();
    }

    @Override
    public V get(long timeout, TimeUnit unit)
            throws InterruptedException, ExecutionException, TimeoutException {
        return future.get(timeout, unit);
    }
}
