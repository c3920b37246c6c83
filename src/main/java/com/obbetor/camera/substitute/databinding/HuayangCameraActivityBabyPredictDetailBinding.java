/*
 * Gives typed access to huayang_camera_activity_baby_predict_detail, whose ConstraintLayout root
 * holds a VideoView and two ImageViews used as back and start buttons. bind is the only place the
 * children are looked up: it checks video_view, back_button and start_predict_button in that order
 * and throws at the first one not found, and both inflate overloads end there.
 */
package com.obbetor.camera.substitute.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obbetor.camera.substitute.R;

/**
 * Binds huayang_camera_activity_baby_predict_detail. bind throws if a child is missing, or ClassCastException if
 * the root is not a ConstraintLayout.
 */
public final class HuayangCameraActivityBabyPredictDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A platform VideoView; the view with id video_view must be a VideoView or a subclass, or bind's
   * assignment throws ClassCastException.
   */
  @NonNull
  public final VideoView videoView;

  /**
   * The buttons are plain ImageViews, and the binding attaches no listeners, so click handling
   * must be set on them by the caller.
   */
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView startPredictButton;

  public HuayangCameraActivityBabyPredictDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull VideoView videoView, @NonNull ImageView backButton,
      @NonNull ImageView startPredictButton) {
    this.rootView = rootView;
    this.videoView = videoView;
    this.backButton = backButton;
    this.startPredictButton = startPredictButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HuayangCameraActivityBabyPredictDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: nothing to attach to, and the root's layout_ attributes have no
    // parent to build params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HuayangCameraActivityBabyPredictDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.huayang_camera_activity_baby_predict_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HuayangCameraActivityBabyPredictDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.video_view;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.start_predict_button;
      ImageView startPredictButton = ViewBindings.findChildViewById(rootView, id);
      if (startPredictButton == null) {
        break missingId;
      }

      return new HuayangCameraActivityBabyPredictDetailBinding((ConstraintLayout) rootView,
          videoView, backButton, startPredictButton);
    }
    // The message is the fixed prefix followed by the full resource name, for example ending in
    // :id/back_button when that child is not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
