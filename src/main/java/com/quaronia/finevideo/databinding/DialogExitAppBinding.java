/*
 * Wraps the exit-app dialog layout: a ConstraintLayout root holding a Space, a FrameLayout
 * container and two text views. bind looks up the four children in order and fails fast on the
 * first missing one; inflate builds the tree and then calls bind.
 */
package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.finevideo.R;

/**
 * Binds dialog_exit_app. bind throws if a child is missing, or ClassCastException if
 * the root is not a ConstraintLayout.
 */
public final class DialogExitAppBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A Space view; it is bound like any other child, so the layout must keep an element with id
   * space_above_ad or bind fails.
   */
  @NonNull
  public final Space spaceAboveAd;

  /**
   * Held as a FrameLayout, so the view with id fl_ad_container must be a FrameLayout or a
   * subclass.
   */
  @NonNull
  public final FrameLayout flAdContainer;

  @NonNull
  public final TextView tvBtnExit;

  @NonNull
  public final TextView tvBtnStay;

  /**
   * Stores the four children with no checks; bind is the only place their presence and types are
   * checked.
   */
  public DialogExitAppBinding(@NonNull ConstraintLayout rootView, @NonNull Space spaceAboveAd,
      @NonNull FrameLayout flAdContainer, @NonNull TextView tvBtnExit,
      @NonNull TextView tvBtnStay) {
    this.rootView = rootView;
    this.spaceAboveAd = spaceAboveAd;
    this.flAdContainer = flAdContainer;
    this.tvBtnExit = tvBtnExit;
    this.tvBtnStay = tvBtnStay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExitAppBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means no layout params from a parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExitAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately with addView so the returned root is the layout's own root in
    // both cases.
    View root = inflater.inflate(R.layout.dialog_exit_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExitAppBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // space_above_ad comes first, so its absence is reported before any of the other three.
      id = R.id.space_above_ad;
      Space spaceAboveAd = ViewBindings.findChildViewById(rootView, id);
      if (spaceAboveAd == null) {
        break missingId;
      }

      id = R.id.fl_ad_container;
      FrameLayout flAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (flAdContainer == null) {
        break missingId;
      }

      id = R.id.tv_btn_exit;
      TextView tvBtnExit = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnExit == null) {
        break missingId;
      }

      id = R.id.tv_btn_stay;
      TextView tvBtnStay = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnStay == null) {
        break missingId;
      }

      // Reached only when all four lookups found their views.
      return new DialogExitAppBinding((ConstraintLayout) rootView, spaceAboveAd, flAdContainer,
          tvBtnExit, tvBtnStay);
    }
    // Maps the failing id back to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
