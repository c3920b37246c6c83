/*
 * Holds direct references to the five views of the dialog_video_effect_preview_back layout, so
 * callers avoid repeated id lookups. Both inflate overloads end in bind. bind resolves every child
 * id once beneath the root and builds the instance. After that the fields are fixed, and getRoot
 * hands back the same root that bind received.
 */
package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.finevideo.R;

/**
 * Binds dialog_video_effect_preview_back. bind throws if a child is missing, or ClassCastException if
 * the root is not a ConstraintLayout.
 */
public final class DialogVideoEffectPreviewBackBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvSaveToDraft;

  @NonNull
  public final FrameLayout flDivideLine0;

  @NonNull
  public final TextView tvReselectPicture;

  @NonNull
  public final TextView tvQuit;

  @NonNull
  public final TextView tvCancel;

  public DialogVideoEffectPreviewBackBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvSaveToDraft, @NonNull FrameLayout flDivideLine0,
      @NonNull TextView tvReselectPicture, @NonNull TextView tvQuit, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.tvSaveToDraft = tvSaveToDraft;
    this.flDivideLine0 = flDivideLine0;
    this.tvReselectPicture = tvReselectPicture;
    this.tvQuit = tvQuit;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoEffectPreviewBackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's own layout attributes are not resolved against any
    // container until someone adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoEffectPreviewBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, because with attachToRoot true LayoutInflater would return the
    // parent rather than the new root, and bind needs the new root. Passing parent still lets the
    // root's layout attributes be resolved against it. When attachToParent is true, parent must be
    // non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_video_effect_preview_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoEffectPreviewBackBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.tv_save_to_draft;
      TextView tvSaveToDraft = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveToDraft == null) {
        break missingId;
      }

      id = R.id.fl_divide_line0;
      FrameLayout flDivideLine0 = ViewBindings.findChildViewById(rootView, id);
      if (flDivideLine0 == null) {
        break missingId;
      }

      id = R.id.tv_reselect_picture;
      TextView tvReselectPicture = ViewBindings.findChildViewById(rootView, id);
      if (tvReselectPicture == null) {
        break missingId;
      }

      id = R.id.tv_quit;
      TextView tvQuit = ViewBindings.findChildViewById(rootView, id);
      if (tvQuit == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      return new DialogVideoEffectPreviewBackBinding((ConstraintLayout) rootView, tvSaveToDraft,
          flDivideLine0, tvReselectPicture, tvQuit, tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
