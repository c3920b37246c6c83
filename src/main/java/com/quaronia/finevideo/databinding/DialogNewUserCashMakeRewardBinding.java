/*
 * Binds dialog_new_user_cash_make_reward. bind finds two TextViews and an ImageView beneath the
 * root in a fixed order, builds the binding if all are present, and otherwise throws with the
 * first missing id. inflate creates the layout and always ends in bind.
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
 * Binds dialog_new_user_cash_make_reward. bind throws if a child is missing, or ClassCastException if
 * the root is not a ConstraintLayout.
 */
public final class DialogNewUserCashMakeRewardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvBtnConfirm;

  @NonNull
  public final ImageView ivBtnClose;

  /**
   * The parameter order matches the order in which bind resolves the children, with the root
   * first.
   */
  public DialogNewUserCashMakeRewardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvMoney, @NonNull TextView tvBtnConfirm, @NonNull ImageView ivBtnClose) {
    this.rootView = rootView;
    this.tvMoney = tvMoney;
    this.tvBtnConfirm = tvBtnConfirm;
    this.ivBtnClose = ivBtnClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewUserCashMakeRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into LayoutParams, so they
    // have no effect until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewUserCashMakeRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false, so a second attach cannot happen; addView below is the only
    // place the root joins parent.
    View root = inflater.inflate(R.layout.dialog_new_user_cash_make_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewUserCashMakeRewardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_btn_confirm;
      TextView tvBtnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnConfirm == null) {
        break missingId;
      }

      id = R.id.iv_btn_close;
      ImageView ivBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnClose == null) {
        break missingId;
      }

      // The cast runs after the three children are found, so a wrong root type surfaces only once
      // the children pass.
      return new DialogNewUserCashMakeRewardBinding((ConstraintLayout) rootView, tvMoney, tvBtnConfirm, ivBtnClose);
    }
    // For example, with tv_money missing the first lookup breaks at once and the message ends in
    // com.quaronia.finevideo:id/tv_money.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
