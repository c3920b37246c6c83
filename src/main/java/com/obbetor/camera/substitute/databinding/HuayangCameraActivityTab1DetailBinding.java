/*
 * Binds huayang_camera_activity_tab1_detail, which holds: a back image; an image area made of a
 * FrameLayout with background, ImageMattingView and foreground layers plus a placeholder; a
 * confirm TextView; and a loading FrameLayout with its own image. inflate calls bind, which looks
 * up nine children in declaration order and exits the labeled block at the first null, so the
 * exception names that id. Only when all are found is the root cast and the binding built.
 */
package com.obbetor.camera.substitute.databinding;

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

import com.quaronia.finevideo.ui.widget.stickerview.ImageMattingView;

import com.obbetor.camera.substitute.R;

/**
 * Binds huayang_camera_activity_tab1_detail. bind throws if a child is missing, or ClassCastException if
 * the root is not a ConstraintLayout.
 */
public final class HuayangCameraActivityTab1DetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * flImage and the four image views are separate lookups from rootView; bind does not check that
   * the layers sit inside flImage or in any stacking order.
   */
  @NonNull
  public final FrameLayout flImage;

  @NonNull
  public final ImageView ivBackgroundImage;

  /**
   * Typed as ImageMattingView from the stickerview package; the view that carries cv_image must be
   * that class or a subclass, or bind's assignment throws ClassCastException.
   */
  @NonNull
  public final ImageMattingView cvImage;

  @NonNull
  public final ImageView ivForegroundImage;

  @NonNull
  public final ImageView ivPlaceholder;

  @NonNull
  public final TextView tvConfirm;

  /**
   * flLoading and ivLoading are looked up on their own and checked last, so a missing loading view
   * is reported only after the image area and confirm views were all found.
   */
  @NonNull
  public final FrameLayout flLoading;

  @NonNull
  public final ImageView ivLoading;

  /**
   * Takes the views without checks; bind is the route that guarantees every field is non-null.
   */
  public HuayangCameraActivityTab1DetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull FrameLayout flImage, @NonNull ImageView ivBackgroundImage,
      @NonNull ImageMattingView cvImage, @NonNull ImageView ivForegroundImage,
      @NonNull ImageView ivPlaceholder, @NonNull TextView tvConfirm, @NonNull FrameLayout flLoading,
      @NonNull ImageView ivLoading) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.flImage = flImage;
    this.ivBackgroundImage = ivBackgroundImage;
    this.cvImage = cvImage;
    this.ivForegroundImage = ivForegroundImage;
    this.ivPlaceholder = ivPlaceholder;
    this.tvConfirm = tvConfirm;
    this.flLoading = flLoading;
    this.ivLoading = ivLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HuayangCameraActivityTab1DetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HuayangCameraActivityTab1DetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater derive layout params while attaching
    // stays under the flag.
    View root = inflater.inflate(R.layout.huayang_camera_activity_tab1_detail, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HuayangCameraActivityTab1DetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.fl_image;
      FrameLayout flImage = ViewBindings.findChildViewById(rootView, id);
      if (flImage == null) {
        break missingId;
      }

      id = R.id.iv_background_image;
      ImageView ivBackgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (ivBackgroundImage == null) {
        break missingId;
      }

      id = R.id.cv_image;
      ImageMattingView cvImage = ViewBindings.findChildViewById(rootView, id);
      if (cvImage == null) {
        break missingId;
      }

      id = R.id.iv_foreground_image;
      ImageView ivForegroundImage = ViewBindings.findChildViewById(rootView, id);
      if (ivForegroundImage == null) {
        break missingId;
      }

      id = R.id.iv_placeholder;
      ImageView ivPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaceholder == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.fl_loading;
      FrameLayout flLoading = ViewBindings.findChildViewById(rootView, id);
      if (flLoading == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      return new HuayangCameraActivityTab1DetailBinding((ConstraintLayout) rootView, ivBack,
          flImage, ivBackgroundImage, cvImage, ivForegroundImage, ivPlaceholder, tvConfirm,
          flLoading, ivLoading);
    }
    // id holds the last resource assigned, which is the lookup that failed; getResourceName throws
    // Resources.NotFoundException for an id unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
