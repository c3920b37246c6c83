/*
 * Binds dialog_no_face_detected. bind looks up one TextView beneath the root and wraps it with the
 * root in the binding, and either inflate overload inflates the layout before calling bind.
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
 * Binds dialog_no_face_detected. bind throws if a child is missing, or ClassCastException if
 * the root is not a ConstraintLayout.
 */
public final class DialogNoFaceDetectedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A TextView field, so the layout's tv_confirm must be a TextView or a subclass; any other class
   * fails at its lookup in bind.
   */
  @NonNull
  public final TextView tvConfirm;

  public DialogNoFaceDetectedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoFaceDetectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoFaceDetectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent can lend LayoutParams without the root being
    // added twice when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_no_face_detected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoFaceDetectedBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // Reached once tv_confirm is found; the root cast happens only at this point.
      return new DialogNoFaceDetectedBinding((ConstraintLayout) rootView, tvConfirm);
    }
    // If tv_confirm is absent, the message ends in com.quaronia.finevideo:id/tv_confirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
