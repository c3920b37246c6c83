/*
 * Binds the unlock screen that offers watching an ad or buying membership: a back image, a tip
 * text and two button areas on a ConstraintLayout root. The inflate pair produces the layout and
 * feeds the root to bind. bind finds five children in order and throws naming the first one
 * missing; only then does it cast the root and build the binding.
 */
package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.finevideo.R;

/**
 * Binds activity_vip_or_ad_unlock_page. bind throws if a child is missing, or ClassCastException if
 * the root is not a ConstraintLayout.
 */
public final class ActivityVipOrAdUnlockPageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBtnBack;

  @NonNull
  public final TextView tvMakingTips;

  /**
   * Checked separately from tvBtnWatchAd, so the layout must define both ids.
   */
  @NonNull
  public final FrameLayout flBtnWatchAd;

  @NonNull
  public final TextView tvBtnWatchAd;

  @NonNull
  public final TextView tvBtnBuyVip;

  /**
   * Stores arguments as given, without null checks; bind is the checked path.
   */
  public ActivityVipOrAdUnlockPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBtnBack, @NonNull TextView tvMakingTips,
      @NonNull FrameLayout flBtnWatchAd, @NonNull TextView tvBtnWatchAd,
      @NonNull TextView tvBtnBuyVip) {
    this.rootView = rootView;
    this.ivBtnBack = ivBtnBack;
    this.tvMakingTips = tvMakingTips;
    this.flBtnWatchAd = flBtnWatchAd;
    this.tvBtnWatchAd = tvBtnWatchAd;
    this.tvBtnBuyVip = tvBtnBuyVip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipOrAdUnlockPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached for the caller to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipOrAdUnlockPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, inflate returns the layout root and parent only supplies
    // LayoutParams.
    View root = inflater.inflate(R.layout.activity_vip_or_ad_unlock_page, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipOrAdUnlockPageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // On break, id holds the failing id: with fl_btn_watch_ad missing, the exception names
    // fl_btn_watch_ad and tv_btn_watch_ad is never searched.
    missingId: {
      id = R.id.iv_btn_back;
      ImageView ivBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnBack == null) {
        break missingId;
      }

      id = R.id.tv_making_tips;
      TextView tvMakingTips = ViewBindings.findChildViewById(rootView, id);
      if (tvMakingTips == null) {
        break missingId;
      }

      id = R.id.fl_btn_watch_ad;
      FrameLayout flBtnWatchAd = ViewBindings.findChildViewById(rootView, id);
      if (flBtnWatchAd == null) {
        break missingId;
      }

      id = R.id.tv_btn_watch_ad;
      TextView tvBtnWatchAd = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnWatchAd == null) {
        break missingId;
      }

      id = R.id.tv_btn_buy_vip;
      TextView tvBtnBuyVip = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnBuyVip == null) {
        break missingId;
      }

      return new ActivityVipOrAdUnlockPageBinding((ConstraintLayout) rootView, ivBtnBack,
          tvMakingTips, flBtnWatchAd, tvBtnWatchAd, tvBtnBuyVip);
    }
    // Resolves the id to its package:id/name text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
