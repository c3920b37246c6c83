/*
 * Gives typed access to the dialog_template_ad_loading_animation layout, holding ivImgTip and
 * pbProgress under a ConstraintLayout root. inflate creates the tree and defers to bind, which
 * resolves both ids in turn and builds the holder only if both exist. Callers then drive the two
 * views through the fields.
 */
package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.finevideo.R;

/**
 * Binds dialog_template_ad_loading_animation. bind throws if a child is missing, or ClassCastException if
 * the root is not a ConstraintLayout.
 */
public final class DialogTemplateAdLoadingAnimationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivImgTip;

  /**
   * pbProgress is a plain ProgressBar, so setProgress values outside its range are clamped by the
   * widget.
   */
  @NonNull
  public final ProgressBar pbProgress;

  public DialogTemplateAdLoadingAnimationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivImgTip, @NonNull ProgressBar pbProgress) {
    this.rootView = rootView;
    this.ivImgTip = ivImgTip;
    this.pbProgress = pbProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTemplateAdLoadingAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so nothing is attached and the root's layout_ attributes get no
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTemplateAdLoadingAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the new root because attachToRoot is false. Attaching, if requested, is
    // done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_template_ad_loading_animation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTemplateAdLoadingAnimationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.iv_img_tip;
      ImageView ivImgTip = ViewBindings.findChildViewById(rootView, id);
      if (ivImgTip == null) {
        break missingId;
      }

      id = R.id.pb_progress;
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      return new DialogTemplateAdLoadingAnimationBinding((ConstraintLayout) rootView, ivImgTip,
          pbProgress);
    }
    // Reports whichever of the two ids failed first; for example, the message ends in
    // :id/iv_img_tip when both are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
