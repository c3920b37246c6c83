package unnamed;

/**
 * Map a double to a double.
 */
public interface DoubleTransform {
	double apply(double value);

	/**
	 * identity() returns a new instance on each call; its apply returns the input unchanged.
	 */
	class DoubleTransforms {
		public static DoubleTransform identity() {
			return new DoubleTransform() {
				@Override
				public double apply(double value) {
					return value;
				}
			};
		}
	}
}
