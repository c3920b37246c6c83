/*
 * Wraps the wheel normal-reward dialog layout, holding its ConstraintLayout root and seven
 * children as public final fields filled once by the constructor. inflate builds the view tree and
 * hands it to bind; bind checks the seven ids in a fixed order and stops at the first one that is
 * absent, so only one missing id is reported per call. Callers use the fields for single children
 * and getRoot for the whole tree.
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
 * Binds dialog_ad_focused_user_wheel_normal_reward. bind throws if a child is missing, or ClassCastException if
 * the root is not a ConstraintLayout.
 */
public final class DialogAdFocusedUserWheelNormalRewardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView lavBackground;

  @NonNull
  public final TextView tvCongratulation;

  @NonNull
  public final TextView tvRewardTimes;

  @NonNull
  public final ImageView ivBtnMultiTimes;

  @NonNull
  public final ImageView ivBtnOneMoreTime;

  @NonNull
  public final TextView tvRemainTimesTag;

  @NonNull
  public final ImageView ivBtnClose;

  /**
   * The seven child arguments follow the order in which bind looks them up; Java checks only their
   * types, so two of the three TextView arguments passed in swapped places would still compile.
   */
  public DialogAdFocusedUserWheelNormalRewardBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView lavBackground, @NonNull TextView tvCongratulation,
      @NonNull TextView tvRewardTimes, @NonNull ImageView ivBtnMultiTimes,
      @NonNull ImageView ivBtnOneMoreTime, @NonNull TextView tvRemainTimesTag,
      @NonNull ImageView ivBtnClose) {
    this.rootView = rootView;
    this.lavBackground = lavBackground;
    this.tvCongratulation = tvCongratulation;
    this.tvRewardTimes = tvRewardTimes;
    this.ivBtnMultiTimes = ivBtnMultiTimes;
    this.ivBtnOneMoreTime = ivBtnOneMoreTime;
    this.tvRemainTimesTag = tvRemainTimesTag;
    this.ivBtnClose = ivBtnClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdFocusedUserWheelNormalRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching; the result is a detached
    // tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdFocusedUserWheelNormalRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that bind always receives the layout's own root, not the
    // parent; the parent is attached afterwards only when asked.
    View root = inflater.inflate(R.layout.dialog_ad_focused_user_wheel_normal_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdFocusedUserWheelNormalRewardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.lav_background;
      // findChildViewById searches below rootView, and its generic result is cast to the
      // variable's type, so a view with this id but of another class throws ClassCastException
      // here instead of the missing-view error.
      LottieAnimationView lavBackground = ViewBindings.findChildViewById(rootView, id);
      if (lavBackground == null) {
        break missingId;
      }

      id = R.id.tv_congratulation;
      TextView tvCongratulation = ViewBindings.findChildViewById(rootView, id);
      if (tvCongratulation == null) {
        break missingId;
      }

      id = R.id.tv_reward_times;
      TextView tvRewardTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardTimes == null) {
        break missingId;
      }

      id = R.id.iv_btn_multi_times;
      ImageView ivBtnMultiTimes = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnMultiTimes == null) {
        break missingId;
      }

      id = R.id.iv_btn_one_more_time;
      ImageView ivBtnOneMoreTime = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnOneMoreTime == null) {
        break missingId;
      }

      id = R.id.tv_remain_times_tag;
      TextView tvRemainTimesTag = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainTimesTag == null) {
        break missingId;
      }

      // Checked last, so iv_btn_close is reported only when the six earlier ids were all found.
      id = R.id.iv_btn_close;
      ImageView ivBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnClose == null) {
        break missingId;
      }

      return new DialogAdFocusedUserWheelNormalRewardBinding((ConstraintLayout) rootView,
          lavBackground, tvCongratulation, tvRewardTimes, ivBtnMultiTimes, ivBtnOneMoreTime,
          tvRemainTimesTag, ivBtnClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no throws clause, and a broken layout fails at bind
    // time instead of when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
