/*
 * Gives typed access to the seven children of activity_photo_sing_preview: a video view, two
 * ImageViews and four TextViews. inflate produces the tree and hands it to bind. bind resolves
 * each child by id in declaration order and stops at the first one it cannot find. If every child
 * is present, the constructor stores them beside the root; nothing in the binding changes after
 * that.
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

import com.quaronia.finevideo.ui.widget.VodVideoView;

import com.quaronia.finevideo.R;

/**
 * Binds activity_photo_sing_preview. bind throws if a child is missing, or ClassCastException if
 * the root is not a ConstraintLayout.
 */
public final class ActivityPhotoSingPreviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The lookup result is cast to VodVideoView on assignment, so a different view class under
   * cvv_video fails with ClassCastException during bind.
   */
  @NonNull
  public final VodVideoView cvvVideo;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvSetWallpaper;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvSaveLimitedTip;

  /**
   * The argument order must match the call in bind. Five parameters are TextViews or ImageViews
   * next to each other, so swapping two would still compile but bind the wrong view to a field.
   */
  public ActivityPhotoSingPreviewBinding(@NonNull ConstraintLayout rootView, @NonNull VodVideoView cvvVideo, @NonNull ImageView ivCover, @NonNull ImageView ivBack, @NonNull TextView tvShare, @NonNull TextView tvSetWallpaper, @NonNull TextView tvSave, @NonNull TextView tvSaveLimitedTip) {
    this.rootView = rootView;
    this.cvvVideo = cvvVideo;
    this.ivCover = ivCover;
    this.ivBack = ivBack;
    this.tvShare = tvShare;
    this.tvSetWallpaper = tvSetWallpaper;
    this.tvSave = tvSave;
    this.tvSaveLimitedTip = tvSaveLimitedTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoSingPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoSingPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that its layout params are applied to the root. False keeps the
    // return value as the new root rather than the parent; a null parent with attachToParent true
    // throws at addView.
    View root = inflater.inflate(R.layout.activity_photo_sing_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoSingPreviewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // Worked case: suppose cvv_video and iv_cover resolve but iv_back does not. Then id equals
    // R.id.iv_back at the break, and tv_share and the later ids are never searched.
    missingId: {
      id = R.id.cvv_video;
      VodVideoView cvvVideo = ViewBindings.findChildViewById(rootView, id);
      if (cvvVideo == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      // The same id constant is used in ActivityPhotoSingMakingBinding. The search runs only
      // beneath this rootView, so the two layouts do not interfere.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_set_wallpaper;
      TextView tvSetWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (tvSetWallpaper == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_save_limited_tip;
      TextView tvSaveLimitedTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveLimitedTip == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only once all seven children are found, after any
      // missing-child check.
      return new ActivityPhotoSingPreviewBinding((ConstraintLayout) rootView, cvvVideo, ivCover, ivBack, tvShare, tvSetWallpaper, tvSave, tvSaveLimitedTip);
    }
    // id holds the first id, in lookup order, that resolved to null. If two views are absent, only
    // the earlier one is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
