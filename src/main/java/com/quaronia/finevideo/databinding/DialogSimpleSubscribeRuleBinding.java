/*
 * Gives typed access to the dialog_simple_subscribe_rule layout, keeping ivBtnClose, tvBtnAgree
 * and tvRule beside the ConstraintLayout root. inflate produces the tree and calls bind, which
 * resolves the three ids in order and constructs the holder only when all of them exist. getRoot
 * then returns the same root every time.
 */
package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.finevideo.R;

/**
 * Binds dialog_simple_subscribe_rule. bind throws if a child is missing, or ClassCastException if
 * the root is not a ConstraintLayout.
 */
public final class DialogSimpleSubscribeRuleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBtnClose;

  @NonNull
  public final TextView tvBtnAgree;

  @NonNull
  public final TextView tvRule;

  public DialogSimpleSubscribeRuleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBtnClose, @NonNull TextView tvBtnAgree, @NonNull TextView tvRule) {
    this.rootView = rootView;
    this.ivBtnClose = ivBtnClose;
    this.tvBtnAgree = tvBtnAgree;
    this.tvRule = tvRule;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSimpleSubscribeRuleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root's layout_ attributes have nothing to build
    // LayoutParams against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSimpleSubscribeRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching through addView, not the inflater, keeps the inflated root as
    // the return value. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_simple_subscribe_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSimpleSubscribeRuleBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.iv_btn_close;
      ImageView ivBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnClose == null) {
        break missingId;
      }

      // If tv_btn_agree is missing, tv_rule is never searched, so the message names only
      // tv_btn_agree even when both are absent.
      id = R.id.tv_btn_agree;
      TextView tvBtnAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnAgree == null) {
        break missingId;
      }

      id = R.id.tv_rule;
      TextView tvRule = ViewBindings.findChildViewById(rootView, id);
      if (tvRule == null) {
        break missingId;
      }

      return new DialogSimpleSubscribeRuleBinding((ConstraintLayout) rootView, ivBtnClose,
          tvBtnAgree, tvRule);
    }
    // getResourceName maps the int back to package:id/entry form, for example ending in
    // :id/tv_rule.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
