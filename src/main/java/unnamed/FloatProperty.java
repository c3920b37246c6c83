package unnamed;

import androidx.annotation.NonNull;

/**
 * Adds a static offset to the interpolated float value.
 */
public class FloatProperty extends ValueProvider<Float> {

  public FloatProperty() {
    super();
  }

  public FloatProperty(@NonNull Float value) {
    super(value);
  }

  /**
   * Throws unless a value came from the constructor or setValue; subclasses may override getValue
   * instead.
   */
  public Float getStaticValue(FrameValues<Float> tween) {
    if (mValue != null) {
      return mValue;
    }

    throw new IllegalArgumentException("You must provide a static value in the constructor , call setValue, or override getValue.");
  }

  @Override
  public Float getValue(FrameValues<Float> tween) {
    // Example: start 0, end 10, progress 0.5 and static value 2 give 5 + 2 = 7.
    return Interpolation.lerp(tween.getStartValue(), tween.getEndValue(), tween.getProgress())
        + getStaticValue(tween);
  }
}
