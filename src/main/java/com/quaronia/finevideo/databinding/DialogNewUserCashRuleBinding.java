/*
 * Binds dialog_new_user_cash_rule, whose only required child is one ImageView. bind finds it under
 * the root and builds the binding, and inflate inflates the layout and calls bind.
 */
package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.finevideo.R;

/**
 * Binds dialog_new_user_cash_rule. bind throws if a child is missing, or ClassCastException if
 * the root is not a ConstraintLayout.
 */
public final class DialogNewUserCashRuleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found by id anywhere beneath rootView rather than by position, so moving it within the layout
   * does not affect bind.
   */
  @NonNull
  public final ImageView ivBtnKnown;

  public DialogNewUserCashRuleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBtnKnown) {
    this.rootView = rootView;
    this.ivBtnKnown = ivBtnKnown;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewUserCashRuleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the returned root is unattached and carries no LayoutParams from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewUserCashRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. When attachToParent is true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.dialog_new_user_cash_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewUserCashRuleBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.iv_btn_known;
      ImageView ivBtnKnown = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnKnown == null) {
        break missingId;
      }

      // With a single child, a missing iv_btn_known is the only way to reach the throw below.
      return new DialogNewUserCashRuleBinding((ConstraintLayout) rootView, ivBtnKnown);
    }
    // The message then ends in com.quaronia.finevideo:id/iv_btn_known.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
