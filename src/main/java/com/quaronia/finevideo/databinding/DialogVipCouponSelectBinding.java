/*
 * Gives typed access to the seven views of the dialog_vip_coupon_select layout, from the close
 * icon to the selection check box. inflate produces the view tree. bind walks the child ids in a
 * fixed order and constructs the binding only once all seven are found, and the resulting fields
 * never change. getRoot returns the ConstraintLayout that bind was handed, so the caller is
 * responsible for attaching it to a dialog or container.
 */
package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.finevideo.R;

/**
 * Binds dialog_vip_coupon_select. bind throws if a child is missing, or ClassCastException if
 * the root is not a ConstraintLayout.
 */
public final class DialogVipCouponSelectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBtnClose;

  @NonNull
  public final ConstraintLayout clCouponContainer;

  @NonNull
  public final TextView tvCouponDenomination;

  @NonNull
  public final TextView tvCouponUseCondition;

  @NonNull
  public final TextView tvCouponIntroduction;

  @NonNull
  public final TextView tvValidityPeriod;

  @NonNull
  public final CheckBox cbSelect;

  /**
   * Plain field assignment in parameter order with no validation, so a binding built here rather
   * than through bind can hold nulls despite the annotations. Several neighbouring parameters
   * share the TextView type, so swapping two still compiles.
   */
  public DialogVipCouponSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBtnClose, @NonNull ConstraintLayout clCouponContainer,
      @NonNull TextView tvCouponDenomination, @NonNull TextView tvCouponUseCondition,
      @NonNull TextView tvCouponIntroduction, @NonNull TextView tvValidityPeriod,
      @NonNull CheckBox cbSelect) {
    this.rootView = rootView;
    this.ivBtnClose = ivBtnClose;
    this.clCouponContainer = clCouponContainer;
    this.tvCouponDenomination = tvCouponDenomination;
    this.tvCouponUseCondition = tvCouponUseCondition;
    this.tvCouponIntroduction = tvCouponIntroduction;
    this.tvValidityPeriod = tvValidityPeriod;
    this.cbSelect = cbSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipCouponSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipCouponSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching is done by hand below, so the inflated
    // view, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.dialog_vip_coupon_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipCouponSelectBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // Lookups run in field order and stop at the first miss, so with both tv_coupon_introduction
    // and cb_select absent, only tv_coupon_introduction is reported.
    // ViewBindings.findChildViewById descends into the root's children, so the root's own id is
    // never matched.
    missingId: {
      id = R.id.iv_btn_close;
      ImageView ivBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnClose == null) {
        break missingId;
      }

      id = R.id.cl_coupon_container;
      ConstraintLayout clCouponContainer = ViewBindings.findChildViewById(rootView, id);
      if (clCouponContainer == null) {
        break missingId;
      }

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

      id = R.id.tv_coupon_introduction;
      TextView tvCouponIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponIntroduction == null) {
        break missingId;
      }

      id = R.id.tv_validity_period;
      TextView tvValidityPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvValidityPeriod == null) {
        break missingId;
      }

      id = R.id.cb_select;
      CheckBox cbSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbSelect == null) {
        break missingId;
      }

      // The cast runs only after all seven lookups succeed, so a layout missing a child reports
      // that child before a wrong root type can be detected.
      return new DialogVipCouponSelectBinding((ConstraintLayout) rootView, ivBtnClose,
          clCouponContainer, tvCouponDenomination, tvCouponUseCondition, tvCouponIntroduction,
          tvValidityPeriod, cbSelect);
    }
    // id still holds the last id tried, which is the missing one. getResourceName turns it into
    // the package:type/entry form for the message, for example
    // com.quaronia.finevideo:id/cb_select.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
