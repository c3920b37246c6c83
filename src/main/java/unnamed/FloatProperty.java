package unnamed;

import androidx.annotation.NonNull;

import com.airbnb.lottie.utils.MiscUtils;
import com.airbnb.lottie.value.LottieFrameInfo;
import com.airbnb.lottie.value.LottieValueCallback;

/**
 * Adds a static offset to the interpolated float value.
 */
public class FloatProperty extends LottieValueCallback<Float> {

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
  public Float getStaticValue(LottieFrameInfo<Float> tween) {
    if (value != null) {
      return value;
    }

    throw new IllegalArgumentException("You must provide a static value in the constructor , call setValue, or override getValue.");
  }

  @Override
  public Float getValue(LottieFrameInfo<Float> tween) {
    // Example: start 0, end 10, progress 0.5 and static value 2 give 5 + 2 = 7.
    return MiscUtils.lerp(tween.getStartValue(), tween.getEndValue(), tween.getInterpolatedKeyframeProgress())
        + getStaticValue(tween);
  }
}
