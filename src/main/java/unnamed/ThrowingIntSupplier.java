package unnamed;

/** Supplies integers, potentially throwing a checked exception. */
public interface ThrowingIntSupplier<E extends Throwable> {

  /**
   * Returns the supplied value.
   *
   * @return The supplied value.
   * @throws E Any type of exception thrown.
   */
  int getAsInt() throws E;
}
