/*
 * Defines a test on a single boolean, plus static helpers that combine such tests into new ones.
 * Each combinator passes the same input to every operand it calls, on each test call.
 */
package unnamed;

public interface BoolPredicate {
    static class Combinators {
        public static BoolPredicate and(BoolPredicate lhs, BoolPredicate rhs) {
            return new BoolPredicate() {
                @Override
                public boolean test(boolean it) {
                    // && short-circuits, so rhs is not called when lhs returns false.
                    return lhs.test(it) && rhs.test(it);
                }
            };
        }

        public static BoolPredicate or(BoolPredicate lhs, BoolPredicate rhs) {
            return new BoolPredicate() {
                @Override
                public boolean test(boolean it) {
                    // rhs is only called when lhs returns false.
                    return lhs.test(it) || rhs.test(it);
                }
            };
        }

        public static BoolPredicate not(BoolPredicate lhs) {
            return new BoolPredicate() {
                @Override
                public boolean test(boolean it) {
                    return !lhs.test(it);
                }
            };
        }

        public static BoolPredicate xor(BoolPredicate lhs, BoolPredicate rhs) {
            return new BoolPredicate() {
                @Override
                public boolean test(boolean it) {
                    // XOR cannot short-circuit, so both operands run on every test.
                    return lhs.test(it) ^ rhs.test(it);
                }
            };
        }

        public static BoolPredicate identity() {
            return new BoolPredicate() {
                @Override
                public boolean test(boolean value) {
                    return value;
                }
            };
        }
    }

    boolean test(boolean z);
}
