/*
 * Gives typed access to activity_nice_wallpaper_preview: a VideoTextureView, a preview image, a
 * back button, clock and date texts, and a bottom container with its label. inflate creates the
 * tree and passes the root to bind, which checks seven ids in order and returns the holder only
 * when every one resolves. The fields are final, so a binding cannot be pointed at other views
 * after it is built.
 */
package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import com.quaronia.finevideo.ui.widget.VideoTextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.finevideo.R;

/**
 * Binds activity_nice_wallpaper_preview. bind throws if a child is missing, or ClassCastException if
 * the root is not a ConstraintLayout.
 */
public final class ActivityNiceWallpaperPreviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * VideoTextureView is a project class; the lookup assigns to that type, so any other view class
   * under view_full_texture fails bind with ClassCastException.
   */
  @NonNull
  public final VideoTextureView viewFullTexture;

  @NonNull
  public final ImageView ivPreview;

  /**
   * iv_back is also bound by both image matting layouts; bind searches only under the root it
   * receives, so each binding gets its own view.
   */
  @NonNull
  public final ImageView ivBack;

  /**
   * Plain TextViews; the binding sets no text, so any clock or date shown comes from the layout or
   * from code holding the binding.
   */
  @NonNull
  public final TextView tvClock;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final ConstraintLayout clBtnBottom;

  @NonNull
  public final TextView tvBtnBottom;

  public ActivityNiceWallpaperPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull VideoTextureView viewFullTexture, @NonNull ImageView ivPreview, @NonNull ImageView ivBack,
      @NonNull TextView tvClock, @NonNull TextView tvDate, @NonNull ConstraintLayout clBtnBottom,
      @NonNull TextView tvBtnBottom) {
    this.rootView = rootView;
    this.viewFullTexture = viewFullTexture;
    this.ivPreview = ivPreview;
    this.ivBack = ivBack;
    this.tvClock = tvClock;
    this.tvDate = tvDate;
    this.clBtnBottom = clBtnBottom;
    this.tvBtnBottom = tvBtnBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNiceWallpaperPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNiceWallpaperPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate creates the root unattached and adds it only when asked, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_nice_wallpaper_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNiceWallpaperPreviewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // Example: if tv_date is the first absent id, four lookups succeed, id holds R.id.tv_date when
    // the break fires, and cl_btn_bottom and tv_btn_bottom are never checked.
    missingId: {
      id = R.id.view_full_texture;
      VideoTextureView viewFullTexture = ViewBindings.findChildViewById(rootView, id);
      if (viewFullTexture == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_clock;
      TextView tvClock = ViewBindings.findChildViewById(rootView, id);
      if (tvClock == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.cl_btn_bottom;
      ConstraintLayout clBtnBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBtnBottom == null) {
        break missingId;
      }

      id = R.id.tv_btn_bottom;
      TextView tvBtnBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnBottom == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all seven children are found, so a missing
      // child is reported before a root type mismatch.
      return new ActivityNiceWallpaperPreviewBinding((ConstraintLayout) rootView, viewFullTexture,
          ivPreview, ivBack, tvClock, tvDate, clBtnBottom, tvBtnBottom);
    }
    // Reached only through a break; the message carries the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
