/*
 * Builds DoubleAction consumers that either forward a double to an lw4<Throwable> through z0Oq
 * with errors caught, or chain two consumers on one value.
 */
package unnamed;

public interface DoubleAction {

  static class Consumers {
    public static DoubleAction ofErrorHandler(final lw4<Throwable> action) {
      // With no fallback, any Throwable from the action is silently swallowed.
      return catchErrors(action, null);
    }

    // Runs the action; if it throws, the optional fallback gets the same value.
    public static DoubleAction catchErrors(final lw4<Throwable> action, final DoubleAction onFailure) {
      return new DoubleAction() {
        @Override
        public void accept(double value) {
          try {
            action.z0Oq(value);
          } catch (Throwable e) {
            if (onFailure != null) {
              onFailure.accept(value);
            }
          }
        }
      };
    }

    public static DoubleAction andThen(final DoubleAction d1, final DoubleAction d2) {
      return new DoubleAction() {
        @Override
        public void accept(double value) {
          // d1 runs first; if it throws, d2 is skipped and the exception propagates.
          d1.accept(value);
          d2.accept(value);
        }
      };
    }
  }

  void accept(double value);
}
