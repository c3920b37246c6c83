package unnamed;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

public final class DrawableTransitionBuilder extends j05<DrawableTransitionBuilder, Drawable> {
  /**
   * with Request Options
   * @return DrawableTransitionBuilder
   */
  @NonNull
  public static DrawableTransitionBuilder withRequestOptions(@NonNull ss0 requestOptions) {
    return new DrawableTransitionBuilder().applyRequestOptions(requestOptions);
  }

  /**
   * with Options Builder
   * @return DrawableTransitionBuilder
   */
  @NonNull
  public static DrawableTransitionBuilder withOptionsBuilder(@NonNull ss0.z0Oq options) {
    return new DrawableTransitionBuilder().applyOptionsBuilder(options);
  }

  /**
   * the method is with PlaceholderId
   * @return DrawableTransitionBuilder
   */
  @NonNull
  public static DrawableTransitionBuilder withPlaceholderId(int placeholderId)  {
    return new DrawableTransitionBuilder().applyPlaceholderId(placeholderId);
  }

  /**
   * with Transition
   * @return DrawableTransitionBuilder
   */
  @NonNull
  public static DrawableTransitionBuilder withTransition(@NonNull i05<Drawable> d) {
    return new DrawableTransitionBuilder().dGXa(d);
  }

  /**
   * with Defaults
   * @return DrawableTransitionBuilder
   */
  @NonNull
  public static DrawableTransitionBuilder withDefaults() {
    return new DrawableTransitionBuilder().applyDefaults();
  }

  /**
   * apply Options Builder
   * @param builder options builder
   * @return DrawableTransitionBuilder
   */
  @NonNull
  public DrawableTransitionBuilder applyOptionsBuilder(@NonNull ss0.z0Oq builder) {
    return applyRequestOptions(builder.z0Oq());
  }

  /**
   * apply PlaceholderId
   * @param placeholderId placeholderId
   * @return DrawableTransitionBuilder
   */
  @NonNull
  public DrawableTransitionBuilder applyPlaceholderId(int placeholderId)  {
    return applyOptionsBuilder(new ss0.z0Oq(placeholderId));
  }

  /**
   * default equals method
   * @param o object
   * @return boolean
   */
  @Override
  public boolean equals(Object o) {
    return o instanceof DrawableTransitionBuilder && super.equals(o);
  }

  /**
   * applyDefaults
   * @return DrawableTransitionBuilder
   */
  @NonNull
  public DrawableTransitionBuilder applyDefaults() {
    return applyOptionsBuilder(new ss0.z0Oq());
  }

  /**
   * apply Request Options
   * @param requestOptions requestOptions
   * @return DrawableTransitionBuilder
   */
  @NonNull
  public DrawableTransitionBuilder applyRequestOptions(@NonNull ss0 requestOptions) {
    return dGXa(requestOptions);
  }

  /**
   * default hashCode method
   * @return int
   */
  @Override
  public int hashCode() {
    return super.hashCode();
  }
}
