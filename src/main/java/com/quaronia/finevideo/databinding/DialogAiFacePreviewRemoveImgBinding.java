/*
 * Wraps the AI face preview remove-image dialog layout, holding its ConstraintLayout root and the
 * two text views tv_remove and tv_cancel; inflate creates the tree and bind looks up both children
 * before building the object.
 */
package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.finevideo.R;

/**
 * Binds dialog_ai_face_preview_remove_img. bind throws if a child is missing, or ClassCastException if
 * the root is not a ConstraintLayout.
 */
public final class DialogAiFacePreviewRemoveImgBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvRemove;

  @NonNull
  public final TextView tvCancel;

  /**
   * Takes the views as given; only bind checks that they exist and have the right types.
   */
  public DialogAiFacePreviewRemoveImgBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvRemove, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.tvRemove = tvRemove;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAiFacePreviewRemoveImgBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the returned root is not yet in
    // any view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAiFacePreviewRemoveImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, or the addView call below throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_ai_face_preview_remove_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAiFacePreviewRemoveImgBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // tv_remove is looked up first, so if both are absent the message names tv_remove, not
      // tv_cancel.
      id = R.id.tv_remove;
      TextView tvRemove = ViewBindings.findChildViewById(rootView, id);
      if (tvRemove == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      return new DialogAiFacePreviewRemoveImgBinding((ConstraintLayout) rootView, tvRemove,
          tvCancel);
    }
    // getResourceName turns the failing int id back into its resource name; an id unknown to these
    // resources would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
