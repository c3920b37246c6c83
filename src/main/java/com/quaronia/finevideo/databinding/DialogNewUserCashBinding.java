/*
 * Binds the dialog_new_user_cash layout, whose nine required children include two Lottie animation
 * views, a TickerView and nested ConstraintLayouts, as well as plain image and progress views.
 * inflate creates the tree and delegates to bind, which resolves each child in a fixed order. bind
 * either constructs the binding with all of them or throws naming the first one absent. The
 * binding keeps no other state; its fields, the returned root included, are final references into
 * the one inflated tree.
 */
package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.robinhood.ticker.TickerView;

import com.quaronia.finevideo.R;

/**
 * Binds dialog_new_user_cash. bind throws if a child is missing, or ClassCastException if
 * the root is not a ConstraintLayout.
 */
public final class DialogNewUserCashBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  /**
   * clMain and clLoading are ConstraintLayouts nested beneath rootView and distinct from it. They
   * are found by id, not by their position in the tree.
   */
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final LottieAnimationView lavBackground;

  /**
   * Declared as a TickerView rather than a TextView, so callers get that library's view API. The
   * layout must use that class for tv_money.
   */
  @NonNull
  public final TickerView tvMoney;

  @NonNull
  public final ImageView ivBtnDoubleReceive;

  @NonNull
  public final LottieAnimationView lavGuide;

  @NonNull
  public final ImageView ivBtnClose;

  @NonNull
  public final ConstraintLayout clLoading;

  @NonNull
  public final ProgressBar pbProgress;

  public DialogNewUserCashBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull ConstraintLayout clMain,
      @NonNull LottieAnimationView lavBackground, @NonNull TickerView tvMoney,
      @NonNull ImageView ivBtnDoubleReceive, @NonNull LottieAnimationView lavGuide,
      @NonNull ImageView ivBtnClose, @NonNull ConstraintLayout clLoading,
      @NonNull ProgressBar pbProgress) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.clMain = clMain;
    this.lavBackground = lavBackground;
    this.tvMoney = tvMoney;
    this.ivBtnDoubleReceive = ivBtnDoubleReceive;
    this.lavGuide = lavGuide;
    this.ivBtnClose = ivBtnClose;
    this.clLoading = clLoading;
    this.pbProgress = pbProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewUserCashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewUserCashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's LayoutParams from parent
    // without adding it. Adding happens only through addView below.
    View root = inflater.inflate(R.layout.dialog_new_user_cash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewUserCashBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // fl_container is checked first, so its absence is reported even if later children are also
      // missing.
      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.cl_main;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.lav_background;
      LottieAnimationView lavBackground = ViewBindings.findChildViewById(rootView, id);
      if (lavBackground == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TickerView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.iv_btn_double_receive;
      ImageView ivBtnDoubleReceive = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnDoubleReceive == null) {
        break missingId;
      }

      id = R.id.lav_guide;
      LottieAnimationView lavGuide = ViewBindings.findChildViewById(rootView, id);
      if (lavGuide == null) {
        break missingId;
      }

      id = R.id.iv_btn_close;
      ImageView ivBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnClose == null) {
        break missingId;
      }

      id = R.id.cl_loading;
      ConstraintLayout clLoading = ViewBindings.findChildViewById(rootView, id);
      if (clLoading == null) {
        break missingId;
      }

      id = R.id.pb_progress;
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null. The ConstraintLayout cast comes
      // last, after every child check.
      return new DialogNewUserCashBinding((ConstraintLayout) rootView, flContainer, clMain,
          lavBackground, tvMoney, ivBtnDoubleReceive, lavGuide, ivBtnClose, clLoading, pbProgress);
    }
    // For example, if only cl_loading is missing, id was last set to R.id.cl_loading and the
    // message ends in com.quaronia.finevideo:id/cl_loading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
