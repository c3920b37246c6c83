/*
 * Binds the back button, banner pager and make button of activity_image_matting_guide to a holder
 * that also keeps the root. inflate builds the tree and delegates to bind, which looks up iv_back,
 * banner and tv_make in that order; the first one absent decides the id named in the error.
 */
package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zhpan.bannerview.BannerViewPager;

import com.quaronia.finevideo.R;

/**
 * Binds activity_image_matting_guide. bind throws if a child is missing, or ClassCastException if
 * the root is not a ConstraintLayout.
 */
public final class ActivityImageMattingGuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * BannerViewPager comes from the external bannerview library; a view of any other class under
   * the banner id makes bind fail with ClassCastException at its assignment.
   */
  @NonNull
  public final BannerViewPager banner;

  @NonNull
  public final TextView tvMake;

  public ActivityImageMattingGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull BannerViewPager banner, @NonNull TextView tvMake) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.banner = banner;
    this.tvMake = tvMake;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageMattingGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageMattingGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only informs the root's layout params here; the real attach happens in the
    // next step, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_image_matting_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageMattingGuideBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.banner;
      BannerViewPager banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.tv_make;
      TextView tvMake = ViewBindings.findChildViewById(rootView, id);
      if (tvMake == null) {
        break missingId;
      }

      // Returning from inside the labeled block skips the throw below, so the block is left
      // normally only through a break.
      return new ActivityImageMattingGuideBinding((ConstraintLayout) rootView, ivBack, banner,
          tvMake);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
