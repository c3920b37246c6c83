/*
 * Inflates or wraps the wheel multi-reward dialog layout and keeps typed references to its root
 * and four children, so callers reach them without their own lookups. Both inflate overloads end
 * in bind, which finds every child below the given root and casts each to its declared type before
 * running the constructor. Callers then read the public final fields, which are set once and never
 * changed.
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

import com.airbnb.lottie.LottieAnimationView;

import com.quaronia.finevideo.R;

/**
 * Binds dialog_ad_focused_user_wheel_multi_reward. bind throws if a child is missing, or ClassCastException if
 * the root is not a ConstraintLayout.
 */
public final class DialogAdFocusedUserWheelMultiRewardBinding implements ViewBinding {
  /**
   * The same object that bind received, cast to ConstraintLayout; getRoot returns it with that
   * narrower type instead of plain View.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView lavBackground;

  @NonNull
  public final TextView tvCongratulation;

  @NonNull
  public final TextView tvMultiCardRewardTimes;

  @NonNull
  public final ImageView ivBtnConfirm;

  /**
   * Stores the references as given with no null check, so code that calls this public constructor
   * directly skips every check done in bind.
   */
  public DialogAdFocusedUserWheelMultiRewardBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView lavBackground, @NonNull TextView tvCongratulation,
      @NonNull TextView tvMultiCardRewardTimes, @NonNull ImageView ivBtnConfirm) {
    this.rootView = rootView;
    this.lavBackground = lavBackground;
    this.tvCongratulation = tvCongratulation;
    this.tvMultiCardRewardTimes = tvMultiCardRewardTimes;
    this.ivBtnConfirm = ivBtnConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdFocusedUserWheelMultiRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the new view stays detached and the inflater has no parent from which
    // to build its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdFocusedUserWheelMultiRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here; attaching, if asked, happens in the next step with addView, so
    // passing true with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.dialog_ad_focused_user_wheel_multi_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdFocusedUserWheelMultiRewardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.lav_background;
      LottieAnimationView lavBackground = ViewBindings.findChildViewById(rootView, id);
      if (lavBackground == null) {
        break missingId;
      }

      id = R.id.tv_congratulation;
      TextView tvCongratulation = ViewBindings.findChildViewById(rootView, id);
      if (tvCongratulation == null) {
        break missingId;
      }

      id = R.id.tv_multi_card_reward_times;
      TextView tvMultiCardRewardTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvMultiCardRewardTimes == null) {
        break missingId;
      }

      id = R.id.iv_btn_confirm;
      ImageView ivBtnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnConfirm == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null views.
      return new DialogAdFocusedUserWheelMultiRewardBinding((ConstraintLayout) rootView,
          lavBackground, tvCongratulation, tvMultiCardRewardTimes, ivBtnConfirm);
    }
    // id still holds the id whose lookup failed; for example, if only tv_multi_card_reward_times
    // is absent, the first two lookups pass and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
