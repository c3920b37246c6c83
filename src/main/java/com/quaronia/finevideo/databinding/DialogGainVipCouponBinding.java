/*
 * Wraps the views of the dialog_gain_vip_coupon layout in one object. inflate builds the view tree
 * and hands its root to bind, which finds two TextViews and two ImageViews beneath it and passes
 * them, with the root, to the constructor. Every field is final and assigned once, so a binding
 * always refers to the views it was built with, and callers reach the tree through getRoot.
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
 * Binds dialog_gain_vip_coupon. bind throws if a child is missing, or ClassCastException if
 * the root is not a ConstraintLayout.
 */
public final class DialogGainVipCouponBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCouponDenomination;

  @NonNull
  public final TextView tvCouponUseCondition;

  @NonNull
  public final ImageView ivBtnUse;

  @NonNull
  public final ImageView ivBtnClose;

  public DialogGainVipCouponBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCouponDenomination, @NonNull TextView tvCouponUseCondition,
      @NonNull ImageView ivBtnUse, @NonNull ImageView ivBtnClose) {
    this.rootView = rootView;
    this.tvCouponDenomination = tvCouponDenomination;
    this.tvCouponUseCondition = tvCouponUseCondition;
    this.ivBtnUse = ivBtnUse;
    this.ivBtnClose = ivBtnClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGainVipCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from a container until whoever
    // adds it later supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGainVipCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed to the inflater even when attaching, so parent only supplies LayoutParams
    // here and the explicit addView below does the attaching. If attachToParent is true, parent
    // must be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.dialog_gain_vip_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGainVipCouponBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.tv_coupon_denomination;
      TextView tvCouponDenomination = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponDenomination == null) {
        break missingId;
      }

      id = R.id.tv_coupon_use_condition;
      TextView tvCouponUseCondition = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponUseCondition == null) {
        break missingId;
      }

      id = R.id.iv_btn_use;
      ImageView ivBtnUse = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnUse == null) {
        break missingId;
      }

      id = R.id.iv_btn_close;
      ImageView ivBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnClose == null) {
        break missingId;
      }

      // The root is cast only after all four children are found, so a missing child is reported
      // before a wrong root type.
      return new DialogGainVipCouponBinding((ConstraintLayout) rootView, tvCouponDenomination,
          tvCouponUseCondition, ivBtnUse, ivBtnClose);
    }
    // id still holds the lookup that failed. For example, a missing iv_btn_use gives a message
    // ending in com.quaronia.finevideo:id/iv_btn_use.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
