package com.obbetor.camera.substitute.databinding;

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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obbetor.camera.substitute.R;

/**
 * Binds huayang_camera_activity_wallpaper_deatil. bind throws if a child is missing, or ClassCastException if
 * the root is not a ConstraintLayout.
 */
public final class HuayangCameraActivityWallpaperDeatilBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView wallpaperImage;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final ImageView designerHeadImage;

  @NonNull
  public final TextView designerText;

  @NonNull
  public final TextView setWallpaperButton;

  @NonNull
  public final ProgressBar loadingView;

  public HuayangCameraActivityWallpaperDeatilBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView wallpaperImage, @NonNull ImageView backButton,
      @NonNull LinearLayout infoLayout, @NonNull ImageView designerHeadImage,
      @NonNull TextView designerText, @NonNull TextView setWallpaperButton,
      @NonNull ProgressBar loadingView) {
    this.rootView = rootView;
    this.wallpaperImage = wallpaperImage;
    this.backButton = backButton;
    this.infoLayout = infoLayout;
    this.designerHeadImage = designerHeadImage;
    this.designerText = designerText;
    this.setWallpaperButton = setWallpaperButton;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HuayangCameraActivityWallpaperDeatilBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HuayangCameraActivityWallpaperDeatilBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.huayang_camera_activity_wallpaper_deatil, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HuayangCameraActivityWallpaperDeatilBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.wallpaper_image;
      ImageView wallpaperImage = ViewBindings.findChildViewById(rootView, id);
      if (wallpaperImage == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.info_layout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.designer_head_image;
      ImageView designerHeadImage = ViewBindings.findChildViewById(rootView, id);
      if (designerHeadImage == null) {
        break missingId;
      }

      id = R.id.designer_text;
      TextView designerText = ViewBindings.findChildViewById(rootView, id);
      if (designerText == null) {
        break missingId;
      }

      id = R.id.set_wallpaper_button;
      TextView setWallpaperButton = ViewBindings.findChildViewById(rootView, id);
      if (setWallpaperButton == null) {
        break missingId;
      }

      id = R.id.loading_view;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      return new HuayangCameraActivityWallpaperDeatilBinding((ConstraintLayout) rootView,
          wallpaperImage, backButton, infoLayout, designerHeadImage, designerText,
          setWallpaperButton, loadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
