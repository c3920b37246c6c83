/*
 * Holds the views of dialog_image_matting_detail_ad. bind looks up an ImageView and a FrameLayout
 * under the given root and builds the binding, and both inflate overloads inflate the layout and
 * then end in bind.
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

import com.quaronia.finevideo.R;

/**
 * Binds dialog_image_matting_detail_ad. bind throws if a child is missing, or ClassCastException if
 * the root is not a ConstraintLayout.
 */
public final class DialogImageMattingDetailAdBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBtnBack;

  /**
   * Typed as FrameLayout, so the layout must declare that class or a subclass for this id.
   * Otherwise the implicit cast at its lookup in bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout flBtnWatchAd;

  public DialogImageMattingDetailAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBtnBack, @NonNull FrameLayout flBtnWatchAd) {
    this.rootView = rootView;
    this.ivBtnBack = ivBtnBack;
    this.flBtnWatchAd = flBtnWatchAd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImageMattingDetailAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImageMattingDetailAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. parent, when given, only lends its LayoutParams, and
    // attachToParent alone decides whether addView runs.
    View root = inflater.inflate(R.layout.dialog_image_matting_detail_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImageMattingDetailAdBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.iv_btn_back;
      ImageView ivBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnBack == null) {
        break missingId;
      }

      id = R.id.fl_btn_watch_ad;
      // Looked up only after iv_btn_back is found, so when both views are missing the error names
      // iv_btn_back.
      FrameLayout flBtnWatchAd = ViewBindings.findChildViewById(rootView, id);
      if (flBtnWatchAd == null) {
        break missingId;
      }

      return new DialogImageMattingDetailAdBinding((ConstraintLayout) rootView, ivBtnBack,
          flBtnWatchAd);
    }
    // Only reached through a break, since the block otherwise returns. getResourceName turns the
    // int id into its full name, such as com.quaronia.finevideo:id/fl_btn_watch_ad.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
