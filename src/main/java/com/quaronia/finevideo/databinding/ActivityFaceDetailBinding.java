/*
 * Inflates or wraps the activity_face_detail layout and holds a FaceDetailViewPager, an image, a
 * FrameLayout and a Lottie animation view as typed final fields. Either inflate overload calls
 * bind, which finds the four children under the root in order and only then builds the binding.
 */
package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quaronia.finevideo.ui.widget.FaceDetailViewPager;

import com.airbnb.lottie.LottieAnimationView;

import com.quaronia.finevideo.R;

/**
 * Binds activity_face_detail. bind throws if a child is missing, or ClassCastException if
 * the root is not a ConstraintLayout.
 */
public final class ActivityFaceDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Uses the app's FaceDetailViewPager class, so vp_detail must be declared with that class or a
   * subclass, or the typed assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final FaceDetailViewPager vpDetail;

  @NonNull
  public final ImageView ivEntranceWheel;

  @NonNull
  public final FrameLayout flGuide;

  /**
   * Typed as the airbnb Lottie LottieAnimationView; the view under lav_guide must be that class.
   */
  @NonNull
  public final LottieAnimationView lavGuide;

  public ActivityFaceDetailBinding(@NonNull ConstraintLayout rootView, @NonNull FaceDetailViewPager vpDetail,
      @NonNull ImageView ivEntranceWheel, @NonNull FrameLayout flGuide,
      @NonNull LottieAnimationView lavGuide) {
    this.rootView = rootView;
    this.vpDetail = vpDetail;
    this.ivEntranceWheel = ivEntranceWheel;
    this.flGuide = flGuide;
    this.lavGuide = lavGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFaceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root has no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; with attachToParent true the root is added below, which throws
    // a NullPointerException when parent is null.
    View root = inflater.inflate(R.layout.activity_face_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaceDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.vp_detail;
      FaceDetailViewPager vpDetail = ViewBindings.findChildViewById(rootView, id);
      if (vpDetail == null) {
        break missingId;
      }

      id = R.id.iv_entrance_wheel;
      ImageView ivEntranceWheel = ViewBindings.findChildViewById(rootView, id);
      if (ivEntranceWheel == null) {
        break missingId;
      }

      id = R.id.fl_guide;
      FrameLayout flGuide = ViewBindings.findChildViewById(rootView, id);
      if (flGuide == null) {
        break missingId;
      }

      id = R.id.lav_guide;
      LottieAnimationView lavGuide = ViewBindings.findChildViewById(rootView, id);
      if (lavGuide == null) {
        break missingId;
      }

      return new ActivityFaceDetailBinding((ConstraintLayout) rootView, vpDetail, ivEntranceWheel,
          flGuide, lavGuide);
    }
    // e.g. if vp_detail and iv_entrance_wheel are found but fl_guide is not, id is still
    // R.id.fl_guide and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
