/*
 * Gives typed access to the dialog_template_preview_retain layout: two TextView references,
 * tvBtnGiveUp and tvBtnSave, under a ConstraintLayout root. Both inflate overloads build the tree
 * and pass it to bind, which confirms the two ids before constructing the holder. bind on its own
 * also works on a root inflated elsewhere.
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
 * Binds dialog_template_preview_retain. bind throws if a child is missing, or ClassCastException if
 * the root is not a ConstraintLayout.
 */
public final class DialogTemplatePreviewRetainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvBtnGiveUp;

  @NonNull
  public final TextView tvBtnSave;

  public DialogTemplatePreviewRetainBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvBtnGiveUp, @NonNull TextView tvBtnSave) {
    this.rootView = rootView;
    this.tvBtnGiveUp = tvBtnGiveUp;
    this.tvBtnSave = tvBtnSave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTemplatePreviewRetainBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the caller decides where getRoot goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTemplatePreviewRetainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new root, which addView then attaches when
    // requested. A null parent combined with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.dialog_template_preview_retain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTemplatePreviewRetainBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.tv_btn_give_up;
      TextView tvBtnGiveUp = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnGiveUp == null) {
        break missingId;
      }

      // Reached only after tv_btn_give_up was found. A TextView subclass under this id is
      // accepted, while another view type throws ClassCastException.
      id = R.id.tv_btn_save;
      TextView tvBtnSave = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnSave == null) {
        break missingId;
      }

      return new DialogTemplatePreviewRetainBinding((ConstraintLayout) rootView, tvBtnGiveUp,
          tvBtnSave);
    }
    // The message ends with :id/tv_btn_give_up or :id/tv_btn_save.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
