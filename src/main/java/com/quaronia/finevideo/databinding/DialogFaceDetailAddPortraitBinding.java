/*
 * Wraps the face detail add-portrait dialog layout, holding its ConstraintLayout root, the
 * LinearLayout ll_add and the close image iv_btn_close; bind looks up both children and builds the
 * object, and inflate inflates the layout first and then binds it.
 */
package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.finevideo.R;

/**
 * Binds dialog_face_detail_add_portrait. bind throws if a child is missing, or ClassCastException if
 * the root is not a ConstraintLayout.
 */
public final class DialogFaceDetailAddPortraitBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A LinearLayout, so the view with id ll_add must be a LinearLayout or a subclass, otherwise
   * bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout llAdd;

  @NonNull
  public final ImageView ivBtnClose;

  /**
   * Stores the views without checks; bind is where their presence is enforced.
   */
  public DialogFaceDetailAddPortraitBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llAdd, @NonNull ImageView ivBtnClose) {
    this.rootView = rootView;
    this.llAdd = llAdd;
    this.ivBtnClose = ivBtnClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFaceDetailAddPortraitBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached; the caller adds getRoot where it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFaceDetailAddPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so bind receives the layout's own root; attaching is a
    // separate optional step.
    View root = inflater.inflate(R.layout.dialog_face_detail_add_portrait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFaceDetailAddPortraitBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // ll_add is resolved first, so when both children are missing the message names ll_add.
      id = R.id.ll_add;
      LinearLayout llAdd = ViewBindings.findChildViewById(rootView, id);
      if (llAdd == null) {
        break missingId;
      }

      id = R.id.iv_btn_close;
      ImageView ivBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnClose == null) {
        break missingId;
      }

      return new DialogFaceDetailAddPortraitBinding((ConstraintLayout) rootView, llAdd, ivBtnClose);
    }
    // id here is whichever of the two ids was being looked up when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
