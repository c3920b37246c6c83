/*
 * Gives the wheel screen's views as typed fields: the root, back and draw buttons, the project's
 * wheel view, two Lottie views, a progress bar with its labels, a stamp image, and a rule panel
 * with three text lines. Both inflate overloads end in bind. bind finds the fifteen children under
 * the root in a fixed order and builds the binding only when all are present. The fields are final
 * and set once by the constructor, so a binding always reflects the view tree it was bound to.
 */
package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.quaronia.finevideo.module.adfocuseduser.wheel.view.AdFocusedUserWheelView;

import com.quaronia.finevideo.R;

/**
 * Binds activity_ad_focused_user_wheel. bind throws if a child is missing, or ClassCastException if
 * the root is not a ConstraintLayout.
 */
public final class ActivityAdFocusedUserWheelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBtnBack;

  @NonNull
  public final TextView tvTimesCardNum;

  /**
   * Declared as the project's own wheel view class, so callers get it typed; a plain View under
   * view_wheel would fail the cast in bind.
   */
  @NonNull
  public final AdFocusedUserWheelView viewWheel;

  @NonNull
  public final ImageView ivBtnDraw;

  @NonNull
  public final TextView tvTagRemainTimes;

  /**
   * lavDrawGuide and lavGiftBox are Lottie views; the binding only holds them and starts no
   * animation.
   */
  @NonNull
  public final LottieAnimationView lavDrawGuide;

  @NonNull
  public final TextView tvTitleProgressTimesToEarnVip;

  @NonNull
  public final ProgressBar pbProgressToEarnVip;

  @NonNull
  public final TextView tvProgressToEarnVip;

  @NonNull
  public final ImageView ivReceivedVipStamp;

  /**
   * The rule texts are looked up from the screen root, not from inside this panel, so bind finds
   * them wherever they sit under the root.
   */
  @NonNull
  public final ConstraintLayout clActivityRule;

  @NonNull
  public final TextView tvActivityRule1;

  @NonNull
  public final TextView tvActivityRule2;

  @NonNull
  public final TextView tvActivityRule3;

  @NonNull
  public final LottieAnimationView lavGiftBox;

  /**
   * Takes views that are already resolved and does no checks of its own.
   */
  public ActivityAdFocusedUserWheelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBtnBack, @NonNull TextView tvTimesCardNum,
      @NonNull AdFocusedUserWheelView viewWheel, @NonNull ImageView ivBtnDraw,
      @NonNull TextView tvTagRemainTimes, @NonNull LottieAnimationView lavDrawGuide,
      @NonNull TextView tvTitleProgressTimesToEarnVip, @NonNull ProgressBar pbProgressToEarnVip,
      @NonNull TextView tvProgressToEarnVip, @NonNull ImageView ivReceivedVipStamp,
      @NonNull ConstraintLayout clActivityRule, @NonNull TextView tvActivityRule1,
      @NonNull TextView tvActivityRule2, @NonNull TextView tvActivityRule3,
      @NonNull LottieAnimationView lavGiftBox) {
    this.rootView = rootView;
    this.ivBtnBack = ivBtnBack;
    this.tvTimesCardNum = tvTimesCardNum;
    this.viewWheel = viewWheel;
    this.ivBtnDraw = ivBtnDraw;
    this.tvTagRemainTimes = tvTagRemainTimes;
    this.lavDrawGuide = lavDrawGuide;
    this.tvTitleProgressTimesToEarnVip = tvTitleProgressTimesToEarnVip;
    this.pbProgressToEarnVip = pbProgressToEarnVip;
    this.tvProgressToEarnVip = tvProgressToEarnVip;
    this.ivReceivedVipStamp = ivReceivedVipStamp;
    this.clActivityRule = clActivityRule;
    this.tvActivityRule1 = tvActivityRule1;
    this.tvActivityRule2 = tvActivityRule2;
    this.tvActivityRule3 = tvActivityRule3;
    this.lavGiftBox = lavGiftBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout held in rootView, typed so call sites need no cast.
    return rootView;
  }

  @NonNull
  public static ActivityAdFocusedUserWheelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes have nothing to apply to and the
    // caller must add the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdFocusedUserWheelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed false so that inflate returns the layout root; attaching through the
    // flag would return parent instead, and bind would then search from the wrong view.
    View root = inflater.inflate(R.layout.activity_ad_focused_user_wheel, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdFocusedUserWheelBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // Breaking out skips the constructor call and lands on the throw below, with id left at the
    // lookup that failed. A layout that lacks only lav_gift_box passes fourteen lookups and
    // reports lav_gift_box.
    missingId: {
      id = R.id.iv_btn_back;
      ImageView ivBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnBack == null) {
        break missingId;
      }

      id = R.id.tv_times_card_num;
      TextView tvTimesCardNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTimesCardNum == null) {
        break missingId;
      }

      id = R.id.view_wheel;
      // findChildViewById is generic, so this assignment casts to AdFocusedUserWheelView; a
      // different view class under view_wheel throws ClassCastException here.
      AdFocusedUserWheelView viewWheel = ViewBindings.findChildViewById(rootView, id);
      if (viewWheel == null) {
        break missingId;
      }

      id = R.id.iv_btn_draw;
      ImageView ivBtnDraw = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnDraw == null) {
        break missingId;
      }

      id = R.id.tv_tag_remain_times;
      TextView tvTagRemainTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvTagRemainTimes == null) {
        break missingId;
      }

      id = R.id.lav_draw_guide;
      LottieAnimationView lavDrawGuide = ViewBindings.findChildViewById(rootView, id);
      if (lavDrawGuide == null) {
        break missingId;
      }

      id = R.id.tv_title_progress_times_to_earn_vip;
      TextView tvTitleProgressTimesToEarnVip = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleProgressTimesToEarnVip == null) {
        break missingId;
      }

      id = R.id.pb_progress_to_earn_vip;
      ProgressBar pbProgressToEarnVip = ViewBindings.findChildViewById(rootView, id);
      if (pbProgressToEarnVip == null) {
        break missingId;
      }

      id = R.id.tv_progress_to_earn_vip;
      TextView tvProgressToEarnVip = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressToEarnVip == null) {
        break missingId;
      }

      id = R.id.iv_received_vip_stamp;
      ImageView ivReceivedVipStamp = ViewBindings.findChildViewById(rootView, id);
      if (ivReceivedVipStamp == null) {
        break missingId;
      }

      id = R.id.cl_activity_rule;
      ConstraintLayout clActivityRule = ViewBindings.findChildViewById(rootView, id);
      if (clActivityRule == null) {
        break missingId;
      }

      id = R.id.tv_activity_rule1;
      TextView tvActivityRule1 = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityRule1 == null) {
        break missingId;
      }

      id = R.id.tv_activity_rule2;
      TextView tvActivityRule2 = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityRule2 == null) {
        break missingId;
      }

      id = R.id.tv_activity_rule3;
      TextView tvActivityRule3 = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityRule3 == null) {
        break missingId;
      }

      id = R.id.lav_gift_box;
      LottieAnimationView lavGiftBox = ViewBindings.findChildViewById(rootView, id);
      if (lavGiftBox == null) {
        break missingId;
      }

      // Only reached when every one of the fifteen lookups found its view.
      return new ActivityAdFocusedUserWheelBinding((ConstraintLayout) rootView, ivBtnBack,
          tvTimesCardNum, viewWheel, ivBtnDraw, tvTagRemainTimes, lavDrawGuide,
          tvTitleProgressTimesToEarnVip, pbProgressToEarnVip, tvProgressToEarnVip,
          ivReceivedVipStamp, clActivityRule, tvActivityRule1, tvActivityRule2, tvActivityRule3,
          lavGiftBox);
    }
    // Builds the message from the resource name of the id that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
