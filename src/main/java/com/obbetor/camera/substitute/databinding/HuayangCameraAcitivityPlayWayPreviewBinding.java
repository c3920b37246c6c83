/*
 * Holds typed references into huayang_camera_acitivity_play_way_preview: a nested ConstraintLayout
 * background, a main preview image, a back image, a title text and a select button that is a
 * TextView. Callers get an instance from either inflate overload or from bind on an existing tree;
 * inflate always ends in bind, which looks up the five children in declaration order and throws at
 * the first one not found.
 */
package com.obbetor.camera.substitute.databinding;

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

import com.obbetor.camera.substitute.R;

/**
 * Binds huayang_camera_acitivity_play_way_preview. bind throws if a child is missing, or ClassCastException if
 * the root is not a ConstraintLayout.
 */
public final class HuayangCameraAcitivityPlayWayPreviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A second ConstraintLayout, separate from rootView; bind finds it by layout_preview_bg among
   * the root's descendants, not the root itself.
   */
  @NonNull
  public final ConstraintLayout layoutPreviewBg;

  @NonNull
  public final ImageView ivPreviewMain;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvTitle;

  /**
   * Declared as TextView, so the view that carries btn_select must be a TextView or a subclass
   * (Button qualifies) for bind's assignment to succeed.
   */
  @NonNull
  public final TextView btnSelect;

  public HuayangCameraAcitivityPlayWayPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutPreviewBg, @NonNull ImageView ivPreviewMain,
      @NonNull ImageView ivBack, @NonNull TextView tvTitle, @NonNull TextView btnSelect) {
    this.rootView = rootView;
    this.layoutPreviewBg = layoutPreviewBg;
    this.ivPreviewMain = ivPreviewMain;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.btnSelect = btnSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HuayangCameraAcitivityPlayWayPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HuayangCameraAcitivityPlayWayPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.huayang_camera_acitivity_play_way_preview, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; with the single-argument
      // inflate this branch never runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HuayangCameraAcitivityPlayWayPreviewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.layout_preview_bg;
      ConstraintLayout layoutPreviewBg = ViewBindings.findChildViewById(rootView, id);
      if (layoutPreviewBg == null) {
        break missingId;
      }

      id = R.id.iv_preview_main;
      ImageView ivPreviewMain = ViewBindings.findChildViewById(rootView, id);
      if (ivPreviewMain == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.btn_select;
      TextView btnSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnSelect == null) {
        break missingId;
      }

      // The cast is where a root other than ConstraintLayout fails, and it happens only after all
      // five children have been found.
      return new HuayangCameraAcitivityPlayWayPreviewBinding((ConstraintLayout) rootView,
          layoutPreviewBg, ivPreviewMain, ivBack, tvTitle, btnSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
