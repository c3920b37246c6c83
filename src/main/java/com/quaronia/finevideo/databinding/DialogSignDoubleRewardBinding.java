/*
 * Gives typed access to the dialog_sign_double_reward layout, with fifteen child references under
 * a ConstraintLayout root. Both inflate overloads build the tree and hand the root to bind. bind
 * resolves the children one by one in declaration order and calls the constructor only after all
 * fifteen exist; any gap ends in an exception naming the first missing id. The field set and
 * lookup order match DialogSignRewardBinding exactly, but the two classes read different layout
 * files, so a change to one layout does not carry over to the other.
 */
package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.finevideo.R;

/**
 * Binds dialog_sign_double_reward. bind throws if a child is missing, or ClassCastException if
 * the root is not a ConstraintLayout.
 */
public final class DialogSignDoubleRewardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBtnClose;

  @NonNull
  public final TextView tvCongratulation;

  @NonNull
  public final TextView tvTotalPrizePool;

  /**
   * This is a ConstraintLayout Group: setting its visibility applies that visibility to every view
   * it references in the layout, so hiding it hides those views together.
   */
  @NonNull
  public final Group groupRedpacketLeft;

  @NonNull
  public final TextView tvMoneyLeft;

  @NonNull
  public final Group groupRedpacketRight;

  @NonNull
  public final ImageView ivBgRedpacketRight;

  @NonNull
  public final TextView tvMoneyRight;

  @NonNull
  public final Group groupRedpacketSeventh;

  @NonNull
  public final TextView tvMoneySeventh;

  @NonNull
  public final Group groupPb;

  @NonNull
  public final ProgressBar pbSign;

  @NonNull
  public final ImageView ivIndicator;

  @NonNull
  public final TextView tvPbLeft;

  @NonNull
  public final FrameLayout flBtnBottomBtn;

  public DialogSignDoubleRewardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBtnClose, @NonNull TextView tvCongratulation,
      @NonNull TextView tvTotalPrizePool, @NonNull Group groupRedpacketLeft,
      @NonNull TextView tvMoneyLeft, @NonNull Group groupRedpacketRight,
      @NonNull ImageView ivBgRedpacketRight, @NonNull TextView tvMoneyRight,
      @NonNull Group groupRedpacketSeventh, @NonNull TextView tvMoneySeventh,
      @NonNull Group groupPb, @NonNull ProgressBar pbSign, @NonNull ImageView ivIndicator,
      @NonNull TextView tvPbLeft, @NonNull FrameLayout flBtnBottomBtn) {
    this.rootView = rootView;
    this.ivBtnClose = ivBtnClose;
    this.tvCongratulation = tvCongratulation;
    this.tvTotalPrizePool = tvTotalPrizePool;
    this.groupRedpacketLeft = groupRedpacketLeft;
    this.tvMoneyLeft = tvMoneyLeft;
    this.groupRedpacketRight = groupRedpacketRight;
    this.ivBgRedpacketRight = ivBgRedpacketRight;
    this.tvMoneyRight = tvMoneyRight;
    this.groupRedpacketSeventh = groupRedpacketSeventh;
    this.tvMoneySeventh = tvMoneySeventh;
    this.groupPb = groupPb;
    this.pbSign = pbSign;
    this.ivIndicator = ivIndicator;
    this.tvPbLeft = tvPbLeft;
    this.flBtnBottomBtn = flBtnBottomBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSignDoubleRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): with no parent, the root's layout_ attributes get no
    // LayoutParams, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSignDoubleRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is the new root. When
    // attachToParent is true, the root is added afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_sign_double_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSignDoubleRewardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // Fifteen lookups follow in the constructor's parameter order. For example, if
      // tv_money_right and tv_pb_left are both missing, the message names tv_money_right and
      // nothing after it is searched.
      id = R.id.iv_btn_close;
      ImageView ivBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnClose == null) {
        break missingId;
      }

      id = R.id.tv_congratulation;
      TextView tvCongratulation = ViewBindings.findChildViewById(rootView, id);
      if (tvCongratulation == null) {
        break missingId;
      }

      id = R.id.tv_total_prize_pool;
      TextView tvTotalPrizePool = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrizePool == null) {
        break missingId;
      }

      id = R.id.group_redpacket_left;
      // findChildViewById infers its type from the target, so a view with this id that is not a
      // Group throws ClassCastException here rather than reporting a missing view.
      Group groupRedpacketLeft = ViewBindings.findChildViewById(rootView, id);
      if (groupRedpacketLeft == null) {
        break missingId;
      }

      id = R.id.tv_money_left;
      TextView tvMoneyLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneyLeft == null) {
        break missingId;
      }

      id = R.id.group_redpacket_right;
      Group groupRedpacketRight = ViewBindings.findChildViewById(rootView, id);
      if (groupRedpacketRight == null) {
        break missingId;
      }

      id = R.id.iv_bg_redpacket_right;
      ImageView ivBgRedpacketRight = ViewBindings.findChildViewById(rootView, id);
      if (ivBgRedpacketRight == null) {
        break missingId;
      }

      id = R.id.tv_money_right;
      TextView tvMoneyRight = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneyRight == null) {
        break missingId;
      }

      id = R.id.group_redpacket_seventh;
      Group groupRedpacketSeventh = ViewBindings.findChildViewById(rootView, id);
      if (groupRedpacketSeventh == null) {
        break missingId;
      }

      id = R.id.tv_money_seventh;
      TextView tvMoneySeventh = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneySeventh == null) {
        break missingId;
      }

      id = R.id.group_pb;
      Group groupPb = ViewBindings.findChildViewById(rootView, id);
      if (groupPb == null) {
        break missingId;
      }

      id = R.id.pb_sign;
      // pb_sign must resolve to a ProgressBar or a subclass; a plain View under this id fails the
      // same way as a wrongly typed Group does.
      ProgressBar pbSign = ViewBindings.findChildViewById(rootView, id);
      if (pbSign == null) {
        break missingId;
      }

      id = R.id.iv_indicator;
      ImageView ivIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivIndicator == null) {
        break missingId;
      }

      id = R.id.tv_pb_left;
      TextView tvPbLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvPbLeft == null) {
        break missingId;
      }

      id = R.id.fl_btn_bottom_btn;
      FrameLayout flBtnBottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (flBtnBottomBtn == null) {
        break missingId;
      }

      // The root is cast only after every child was found, so a missing child is reported before a
      // root of the wrong type.
      return new DialogSignDoubleRewardBinding((ConstraintLayout) rootView, ivBtnClose,
          tvCongratulation, tvTotalPrizePool, groupRedpacketLeft, tvMoneyLeft, groupRedpacketRight,
          ivBgRedpacketRight, tvMoneyRight, groupRedpacketSeventh, tvMoneySeventh, groupPb, pbSign,
          ivIndicator, tvPbLeft, flBtnBottomBtn);
    }
    // id still holds the value from the lookup that failed, and getResourceName turns it into
    // package:id/entry form, for example ending in :id/group_pb.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
