/*
 * Holds typed references to the five children of activity_splash: a background image, a
 * SurfaceView, a ConstraintLayout Group, a ProgressBar and an ad FrameLayout. inflate builds the
 * tree and delegates to bind. bind resolves each id in a fixed order, and only when all five are
 * found does it hand them with the root to the constructor. The fields are final, so the binding
 * always points at the views of the tree it was created from.
 */
package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.finevideo.R;

/**
 * Binds activity_splash. bind throws if a child is missing, or ClassCastException if
 * the root is not a ConstraintLayout.
 */
public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBackground;

  /**
   * Only the SurfaceView is stored. Any surface callbacks or drawing have to be attached to it by
   * the caller.
   */
  @NonNull
  public final SurfaceView surfaceView;

  /**
   * A ConstraintLayout Group is a helper that applies its visibility to the views it references.
   * Which views those are is set in the layout, not here.
   */
  @NonNull
  public final Group groupVideo;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final FrameLayout flStartAdContainer;

  public ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBackground,
      @NonNull SurfaceView surfaceView, @NonNull Group groupVideo, @NonNull ProgressBar pbProgress,
      @NonNull FrameLayout flStartAdContainer) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.surfaceView = surfaceView;
    this.groupVideo = groupVideo;
    this.pbProgress = pbProgress;
    this.flStartAdContainer = flStartAdContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout params, while false keeps the return value as the new
    // root for bind. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // Worked case: suppose iv_background and surface_view resolve but group_video does not. Then
    // id equals R.id.group_video at the break, and pb_progress and fl_start_ad_container are never
    // searched.
    missingId: {
      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.surface_view;
      SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.group_video;
      Group groupVideo = ViewBindings.findChildViewById(rootView, id);
      if (groupVideo == null) {
        break missingId;
      }

      id = R.id.pb_progress;
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.fl_start_ad_container;
      FrameLayout flStartAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (flStartAdContainer == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The root cast runs after them, so a missing
      // child is named before a wrong root type could fail.
      return new ActivitySplashBinding((ConstraintLayout) rootView, ivBackground, surfaceView,
          groupVideo, pbProgress, flStartAdContainer);
    }
    // id holds the first id, in lookup order, that came back null. Later missing views go
    // unreported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
