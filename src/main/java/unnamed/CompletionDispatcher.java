package unnamed;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

/**
 * Delivers a completed {@link PendingTask} to a {@link TaskResultListener} on the given
 * executor, unless the listener has been cancelled.
 *
 * @param <TResult> The type of the result of the task.
 */
public final class CompletionDispatcher<TResult> implements TaskCompletionListener<TResult> {
    public final Executor executor;
    public final Object lock = new Object();

    @Nullable
    @GuardedBy("mLock")
    public TaskResultListener<? super TResult> listener;

    public CompletionDispatcher(
            @NonNull Executor executor,
            @NonNull TaskResultListener<? super TResult> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void onComplete(@NonNull PendingTask<TResult> task) {

        // Tasks that are not deliverable are dropped without touching the listener.
        if (task.isDeliverable()) {
            synchronized (lock) {
                // The lock is not held across execute, so cancel() can still happen after this
                // check passes.
                if (listener == null) {
                    return;
                }
            }
            executor.execute(new ListenerCallRunnable(this, task));
        }
    }

    public static TaskResultListener getListener(CompletionDispatcher dispatcher) {
        return dispatcher.listener;
    }

    public static Object getLock(CompletionDispatcher dispatcher) {
        return dispatcher.lock;
    }

    @Override
    public final void cancel() {
        synchronized (lock) {
            // After this, onComplete posts nothing new for this dispatcher.
            listener = null;
        }
    }
}
