/*
 * Inflates or wraps activity_baby_predict_completed and holds ten of its children as final fields:
 * six ImageViews, two FrameLayouts and two TextViews. bind finds them in declaration order and
 * builds the object only after the last one, iv_back_to_home, is found. The ten checks therefore
 * succeed or fail as a whole.
 */
package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.finevideo.R;

/**
 * Binds activity_baby_predict_completed. bind throws if a child is missing, or ClassCastException if
 * the root is not a ConstraintLayout.
 */
public final class ActivityBabyPredictCompletedBinding implements ViewBinding {
  /**
   * Always the very view that bind received, cast to ConstraintLayout; getRoot returns this same
   * reference through a covariant override.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final ImageView ivFatherPreview;

  @NonNull
  public final ImageView ivMotherPreview;

  @NonNull
  public final FrameLayout flBoy;

  @NonNull
  public final TextView tvBoy;

  @NonNull
  public final FrameLayout flGirl;

  @NonNull
  public final TextView tvGirl;

  @NonNull
  public final ImageView ivSave;

  @NonNull
  public final ImageView ivBackToHome;

  /**
   * Parameter order must match the call in bind exactly, because several neighbours share a type,
   * such as ivFatherPreview and ivMotherPreview, so a swap would compile yet mix up views.
   */
  public ActivityBabyPredictCompletedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivPreview, @NonNull ImageView ivFatherPreview,
      @NonNull ImageView ivMotherPreview, @NonNull FrameLayout flBoy, @NonNull TextView tvBoy,
      @NonNull FrameLayout flGirl, @NonNull TextView tvGirl, @NonNull ImageView ivSave,
      @NonNull ImageView ivBackToHome) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivPreview = ivPreview;
    this.ivFatherPreview = ivFatherPreview;
    this.ivMotherPreview = ivMotherPreview;
    this.flBoy = flBoy;
    this.tvBoy = tvBoy;
    this.flGirl = flGirl;
    this.tvGirl = tvGirl;
    this.ivSave = ivSave;
    this.ivBackToHome = ivBackToHome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBabyPredictCompletedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBabyPredictCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout's own root, which is the view bind
    // must search and cast; true would return parent instead.
    View root = inflater.inflate(R.layout.activity_baby_predict_completed, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBabyPredictCompletedBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.iv_back;
      // Each lookup searches below rootView, and the assignment's type sets the generic result of
      // findChildViewById. A view under this id of another class therefore throws
      // ClassCastException instead of the missing-view error.
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.iv_father_preview;
      ImageView ivFatherPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivFatherPreview == null) {
        break missingId;
      }

      id = R.id.iv_mother_preview;
      ImageView ivMotherPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivMotherPreview == null) {
        break missingId;
      }

      id = R.id.fl_boy;
      FrameLayout flBoy = ViewBindings.findChildViewById(rootView, id);
      if (flBoy == null) {
        break missingId;
      }

      id = R.id.tv_boy;
      TextView tvBoy = ViewBindings.findChildViewById(rootView, id);
      if (tvBoy == null) {
        break missingId;
      }

      id = R.id.fl_girl;
      FrameLayout flGirl = ViewBindings.findChildViewById(rootView, id);
      if (flGirl == null) {
        break missingId;
      }

      id = R.id.tv_girl;
      TextView tvGirl = ViewBindings.findChildViewById(rootView, id);
      if (tvGirl == null) {
        break missingId;
      }

      id = R.id.iv_save;
      ImageView ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.iv_back_to_home;
      ImageView ivBackToHome = ViewBindings.findChildViewById(rootView, id);
      if (ivBackToHome == null) {
        break missingId;
      }

      // The root is cast only now, after all ten children have been found.
      return new ActivityBabyPredictCompletedBinding((ConstraintLayout) rootView, ivBack, ivPreview,
          ivFatherPreview, ivMotherPreview, flBoy, tvBoy, flGirl, tvGirl, ivSave, ivBackToHome);
    }
    // For example, with tv_girl absent, the seven checks before it pass and id holds R.id.tv_girl.
    // The message then names <package>:id/tv_girl, and iv_save and iv_back_to_home are never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
