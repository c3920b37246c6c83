/*
 * Inflates or wraps activity_baby_predict_vip_or_ad_unlock_page and holds a VideoView and three
 * ImageViews as final fields. bind finds the four in order and builds the instance only when all
 * exist. Otherwise it throws, naming the first absent id.
 */
package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.finevideo.R;

/**
 * Binds activity_baby_predict_vip_or_ad_unlock_page. bind throws if a child is missing, or ClassCastException if
 * the root is not a ConstraintLayout.
 */
public final class ActivityBabyPredictVipOrAdUnlockPageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final VideoView vvBg;

  @NonNull
  public final ImageView ivBtnBack;

  @NonNull
  public final ImageView ivBtnWatchAd;

  @NonNull
  public final ImageView ivBtnBuyVip;

  public ActivityBabyPredictVipOrAdUnlockPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull VideoView vvBg, @NonNull ImageView ivBtnBack, @NonNull ImageView ivBtnWatchAd,
      @NonNull ImageView ivBtnBuyVip) {
    // Plain assignments with no checks; only the bind path guarantees that each view was found.
    this.rootView = rootView;
    this.vvBg = vvBg;
    this.ivBtnBack = ivBtnBack;
    this.ivBtnWatchAd = ivBtnWatchAd;
    this.ivBtnBuyVip = ivBtnBuyVip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBabyPredictVipOrAdUnlockPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBabyPredictVipOrAdUnlockPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only shapes the root's layout params. Keeping attachToRoot false makes
    // inflate return the new root, which bind searches and casts; parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_baby_predict_vip_or_ad_unlock_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBabyPredictVipOrAdUnlockPageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.vv_bg;
      VideoView vvBg = ViewBindings.findChildViewById(rootView, id);
      if (vvBg == null) {
        break missingId;
      }

      id = R.id.iv_btn_back;
      ImageView ivBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnBack == null) {
        break missingId;
      }

      id = R.id.iv_btn_watch_ad;
      ImageView ivBtnWatchAd = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnWatchAd == null) {
        break missingId;
      }

      id = R.id.iv_btn_buy_vip;
      ImageView ivBtnBuyVip = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnBuyVip == null) {
        break missingId;
      }

      // The ConstraintLayout cast of the root is deferred until all four children are found.
      return new ActivityBabyPredictVipOrAdUnlockPageBinding((ConstraintLayout) rootView, vvBg,
          ivBtnBack, ivBtnWatchAd, ivBtnBuyVip);
    }
    // For instance, with iv_btn_watch_ad absent, the vv_bg and iv_btn_back checks pass and id
    // holds R.id.iv_btn_watch_ad. iv_btn_buy_vip is then never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
