/*
 * Gives typed access to the dialog_sign layout, holding ivBtnClose, rvSignDashBoard and tvBtnSign
 * beside the LinearLayout root. The inflate overloads create the tree and delegate to bind. bind
 * resolves the three children in order and constructs the holder only when all of them exist, so
 * every field of an object it returns is set.
 */
package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.finevideo.R;

/**
 * Binds dialog_sign. bind throws if a child is missing, or ClassCastException if the root is not a
 * LinearLayout.
 */
public final class DialogSignBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivBtnClose;

  @NonNull
  public final RecyclerView rvSignDashBoard;

  @NonNull
  public final TextView tvBtnSign;

  public DialogSignBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBtnClose,
      @NonNull RecyclerView rvSignDashBoard, @NonNull TextView tvBtnSign) {
    this.rootView = rootView;
    this.ivBtnClose = ivBtnClose;
    this.rvSignDashBoard = rvSignDashBoard;
    this.tvBtnSign = tvBtnSign;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams for the root. Attaching is left to addView, so the root
    // itself, not parent, is what bind checks.
    View root = inflater.inflate(R.layout.dialog_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSignBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // If both iv_btn_close and tv_btn_sign are absent, the error names iv_btn_close, since the
      // first failed lookup exits and the rest never run.
      id = R.id.iv_btn_close;
      ImageView ivBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnClose == null) {
        break missingId;
      }

      id = R.id.rv_sign_dash_board;
      // findChildViewById is generic, so a view with this id that is not a RecyclerView makes this
      // assignment throw ClassCastException instead of the missing-view error.
      RecyclerView rvSignDashBoard = ViewBindings.findChildViewById(rootView, id);
      if (rvSignDashBoard == null) {
        break missingId;
      }

      id = R.id.tv_btn_sign;
      TextView tvBtnSign = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnSign == null) {
        break missingId;
      }

      return new DialogSignBinding((LinearLayout) rootView, ivBtnClose, rvSignDashBoard, tvBtnSign);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
