package unnamed;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.tasks.Task;

/**
 * A function to be called when a {@link Task} has completed.
 *
 * @param <TResult> result of execution of the {@link Task}.
 * @param <TContinuationResult> value returned by {@link #then(Task)}.
 *
 */
public interface Continuation2< TResult, TContinuationResult> {
  /**
   * Called when a task completes.
   *
   * @param task the {@link Task} that completed.
   *
   * @return the value this {@code Task} is resolved with.
   *
   */
  @RecentlyNonNull
  TContinuationResult then(@RecentlyNonNull Task<TResult> task) throws Exception;
}
