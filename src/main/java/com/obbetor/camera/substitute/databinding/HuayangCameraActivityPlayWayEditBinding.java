/*
 * Gives typed access to huayang_camera_activity_play_way_edit: back and result images, a
 * RecyclerView list, a save TextView, and a loading panel that is a nested ConstraintLayout with a
 * ProgressBar and a progress TextView. inflate builds the tree and calls bind, which looks up the
 * seven children in declaration order and leaves the labeled block at the first null, so the
 * exception names that id.
 */
package com.obbetor.camera.substitute.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obbetor.camera.substitute.R;

/**
 * Binds huayang_camera_activity_play_way_edit. bind throws if a child is missing, or ClassCastException if
 * the root is not a ConstraintLayout.
 */
public final class HuayangCameraActivityPlayWayEditBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView ivResult;

  /**
   * Only the RecyclerView itself is bound; no adapter or layout manager is attached here, so the
   * list shows nothing until the caller sets them.
   */
  @NonNull
  public final RecyclerView rvTypeList;

  @NonNull
  public final TextView btnSave;

  /**
   * layoutLoading, progressBar and tvProgress are each found by their own id from rootView, so
   * bind succeeds even if the bar and text are not placed inside the loading panel.
   */
  @NonNull
  public final ConstraintLayout layoutLoading;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvProgress;

  public HuayangCameraActivityPlayWayEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull ImageView ivResult, @NonNull RecyclerView rvTypeList,
      @NonNull TextView btnSave, @NonNull ConstraintLayout layoutLoading,
      @NonNull ProgressBar progressBar, @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.ivResult = ivResult;
    this.rvTypeList = rvTypeList;
    this.btnSave = btnSave;
    this.layoutLoading = layoutLoading;
    this.progressBar = progressBar;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HuayangCameraActivityPlayWayEditBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither attached nor given layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HuayangCameraActivityPlayWayEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.huayang_camera_activity_play_way_edit, parent, false);
    // attachToParent true needs a non-null parent, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HuayangCameraActivityPlayWayEditBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.iv_result;
      ImageView ivResult = ViewBindings.findChildViewById(rootView, id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.rv_type_list;
      RecyclerView rvTypeList = ViewBindings.findChildViewById(rootView, id);
      if (rvTypeList == null) {
        break missingId;
      }

      id = R.id.btn_save;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // A second ConstraintLayout besides the root; findChildViewById searches below rootView, so
      // this id cannot match the root itself.
      id = R.id.layout_loading;
      ConstraintLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // All seven children have been found when this line runs; the root cast here is where a root
      // other than ConstraintLayout fails.
      return new HuayangCameraActivityPlayWayEditBinding((ConstraintLayout) rootView, btnBack,
          ivResult, rvTypeList, btnSave, layoutLoading, progressBar, tvProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
