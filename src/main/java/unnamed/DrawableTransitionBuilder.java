package unnamed;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.bumptech.glide.request.transition.TransitionFactory;

public final class DrawableTransitionBuilder extends TransitionOptions<DrawableTransitionBuilder, Drawable> {
  /**
   * with Request Options
   * @return DrawableTransitionBuilder
   */
  @NonNull
  public static DrawableTransitionBuilder withRequestOptions(@NonNull DrawableCrossFadeFactory requestOptions) {
    return new DrawableTransitionBuilder().applyRequestOptions(requestOptions);
  }

  /**
   * with Options Builder
   * @return DrawableTransitionBuilder
   */
  @NonNull
  public static DrawableTransitionBuilder withOptionsBuilder(@NonNull DrawableCrossFadeFactory.Builder options) {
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
  public static DrawableTransitionBuilder withTransition(@NonNull TransitionFactory<Drawable> d) {
    return new DrawableTransitionBuilder().transition(d);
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
  public DrawableTransitionBuilder applyOptionsBuilder(@NonNull DrawableCrossFadeFactory.Builder builder) {
    return applyRequestOptions(builder.build());
  }

  /**
   * apply PlaceholderId
   * @param placeholderId placeholderId
   * @return DrawableTransitionBuilder
   */
  @NonNull
  public DrawableTransitionBuilder applyPlaceholderId(int placeholderId)  {
    return applyOptionsBuilder(new DrawableCrossFadeFactory.Builder(placeholderId));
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
    return applyOptionsBuilder(new DrawableCrossFadeFactory.Builder());
  }

  /**
   * apply Request Options
   * @param requestOptions requestOptions
   * @return DrawableTransitionBuilder
   */
  @NonNull
  public DrawableTransitionBuilder applyRequestOptions(@NonNull DrawableCrossFadeFactory requestOptions) {
    return transition(requestOptions);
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
