package unnamed;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

/**
 * Runs each task directly on the calling thread.
 */
public final class DirectExecutor implements Executor {

    @Override
    public final void execute(@NonNull Runnable runnable) {
        runnable.run();
    }
}
