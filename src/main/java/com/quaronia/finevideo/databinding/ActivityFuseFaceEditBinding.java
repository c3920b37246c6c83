/*
 * Inflates or wraps the activity_fuse_face_edit layout and exposes eleven typed children: images,
 * a RecyclerView, text views, a LinearLayout, a nested ConstraintLayout and a ProgressBar. Either
 * inflate overload passes the root to bind, which looks up each child in declaration order and
 * then builds the binding through the constructor. A nested layout and the views inside it are
 * each resolved from the root by their own id, so the binding holds direct references to both.
 * Each call produces a new binding and no state is shared across them.
 */
package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.finevideo.R;

/**
 * Binds activity_fuse_face_edit. bind throws if a child is missing, or ClassCastException if
 * the root is not a ConstraintLayout.
 */
public final class ActivityFuseFaceEditBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final ImageView ivReplaceBtn;

  /**
   * Typed as androidx RecyclerView; rv_convert_list must be that class or a subclass, or bind
   * throws a ClassCastException at its lookup.
   */
  @NonNull
  public final RecyclerView rvConvertList;

  @NonNull
  public final TextView tvBtnSelectPictureToMake;

  /**
   * A LinearLayout looked up by its own id; views inside it are found from the root too, since
   * each lookup searches below every direct child of the root.
   */
  @NonNull
  public final LinearLayout llBtnHandle;

  @NonNull
  public final TextView tvBtnSetWallpaper;

  @NonNull
  public final TextView tvBtnMake;

  @NonNull
  public final ConstraintLayout clLoading;

  /**
   * Typed as the platform ProgressBar, so any subclass of it under pb_loading also binds.
   */
  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextView tvLoadingProgress;

  /**
   * Stores the arguments with no checks; a direct call skips the missing-view checks in bind, so
   * every view passed must be a real child.
   */
  public ActivityFuseFaceEditBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivPreview, @NonNull ImageView ivReplaceBtn,
      @NonNull RecyclerView rvConvertList, @NonNull TextView tvBtnSelectPictureToMake,
      @NonNull LinearLayout llBtnHandle, @NonNull TextView tvBtnSetWallpaper,
      @NonNull TextView tvBtnMake, @NonNull ConstraintLayout clLoading,
      @NonNull ProgressBar pbLoading, @NonNull TextView tvLoadingProgress) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivPreview = ivPreview;
    this.ivReplaceBtn = ivReplaceBtn;
    this.rvConvertList = rvConvertList;
    this.tvBtnSelectPictureToMake = tvBtnSelectPictureToMake;
    this.llBtnHandle = llBtnHandle;
    this.tvBtnSetWallpaper = tvBtnSetWallpaper;
    this.tvBtnMake = tvBtnMake;
    this.clLoading = clLoading;
    this.pbLoading = pbLoading;
    this.tvLoadingProgress = tvLoadingProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFuseFaceEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the root is returned detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFuseFaceEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false every time; when attachToParent is true the root is added below,
    // and a null parent then throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_fuse_face_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFuseFaceEditBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // The first null lookup breaks out at once, so later ids are not queried and id keeps the
    // failing one.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.iv_replace_btn;
      ImageView ivReplaceBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivReplaceBtn == null) {
        break missingId;
      }

      id = R.id.rv_convert_list;
      RecyclerView rvConvertList = ViewBindings.findChildViewById(rootView, id);
      if (rvConvertList == null) {
        break missingId;
      }

      id = R.id.tv_btn_select_picture_to_make;
      TextView tvBtnSelectPictureToMake = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnSelectPictureToMake == null) {
        break missingId;
      }

      id = R.id.ll_btn_handle;
      LinearLayout llBtnHandle = ViewBindings.findChildViewById(rootView, id);
      if (llBtnHandle == null) {
        break missingId;
      }

      id = R.id.tv_btn_set_wallpaper;
      TextView tvBtnSetWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnSetWallpaper == null) {
        break missingId;
      }

      id = R.id.tv_btn_make;
      TextView tvBtnMake = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnMake == null) {
        break missingId;
      }

      id = R.id.cl_loading;
      ConstraintLayout clLoading = ViewBindings.findChildViewById(rootView, id);
      if (clLoading == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.tv_loading_progress;
      TextView tvLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingProgress == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all eleven lookups succeed, so a root of the
      // wrong type is reported only when no child is missing.
      return new ActivityFuseFaceEditBinding((ConstraintLayout) rootView, ivBack, ivPreview,
          ivReplaceBtn, rvConvertList, tvBtnSelectPictureToMake, llBtnHandle, tvBtnSetWallpaper,
          tvBtnMake, clLoading, pbLoading, tvLoadingProgress);
    }
    // e.g. if the views up through tv_btn_make are found but cl_loading is not, id is
    // R.id.cl_loading and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
