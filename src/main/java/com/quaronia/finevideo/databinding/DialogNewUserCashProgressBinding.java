/*
 * Binds dialog_new_user_cash_progress to seventeen required child views plus the root: TextViews,
 * ProgressBars, ImageViews, nested ConstraintLayouts and one untyped View. inflate builds the tree
 * and hands it to bind, which walks the ids in a fixed order and keeps each found view in a local.
 * Once all are present, bind passes them to the constructor in that same order. A single missing
 * id aborts the walk, so no partial binding is ever created, and the fields are final references
 * into the one tree.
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

import com.quaronia.finevideo.R;

/**
 * Binds dialog_new_user_cash_progress. bind throws if a child is missing, or ClassCastException if
 * the root is not a ConstraintLayout.
 */
public final class DialogNewUserCashProgressBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as plain View, so view_bg may be any view class in the layout without causing a
   * ClassCastException in bind.
   */
  @NonNull
  public final View viewBg;

  @NonNull
  public final TextView tvBalance;

  /**
   * clProgressGift, clProgressWithdraw and clRecentVipRecord are nested ConstraintLayouts. Views
   * such as tvGiftProgress are found from rootView by id, not through these fields, so this
   * binding does not rely on where in the tree they sit.
   */
  @NonNull
  public final ConstraintLayout clProgressGift;

  @NonNull
  public final TextView tvGiftMissionTitle;

  @NonNull
  public final TextView tvGiftProgress;

  /**
   * pbGiftProgress and pbWithdrawProgress are separate ProgressBars. This class sets no range or
   * value on them, so those come from the layout until callers change them.
   */
  @NonNull
  public final ProgressBar pbGiftProgress;

  @NonNull
  public final ConstraintLayout clProgressWithdraw;

  @NonNull
  public final ProgressBar pbWithdrawProgress;

  @NonNull
  public final TextView tvProgressWithdrawIndicator;

  @NonNull
  public final TextView tvWithdrawRemain;

  @NonNull
  public final ConstraintLayout clRecentVipRecord;

  @NonNull
  public final ImageView ivRecentVipRecordHead;

  @NonNull
  public final TextView tvRecentVipRecordContent;

  /**
   * The four trailing ImageViews, ivBtnGoToFinish, ivBtnWithdraw, ivBtnQuestion and ivBtnClose,
   * are stored in this order, which is also the order of their checks in bind.
   */
  @NonNull
  public final ImageView ivBtnGoToFinish;

  @NonNull
  public final ImageView ivBtnWithdraw;

  @NonNull
  public final ImageView ivBtnQuestion;

  @NonNull
  public final ImageView ivBtnClose;

  /**
   * Takes eighteen parameters in the order bind resolves them. Because several share a type,
   * swapping two TextView or ImageView arguments compiles but binds the wrong views.
   */
  public DialogNewUserCashProgressBinding(@NonNull ConstraintLayout rootView, @NonNull View viewBg,
      @NonNull TextView tvBalance, @NonNull ConstraintLayout clProgressGift,
      @NonNull TextView tvGiftMissionTitle, @NonNull TextView tvGiftProgress,
      @NonNull ProgressBar pbGiftProgress, @NonNull ConstraintLayout clProgressWithdraw,
      @NonNull ProgressBar pbWithdrawProgress, @NonNull TextView tvProgressWithdrawIndicator,
      @NonNull TextView tvWithdrawRemain, @NonNull ConstraintLayout clRecentVipRecord,
      @NonNull ImageView ivRecentVipRecordHead, @NonNull TextView tvRecentVipRecordContent,
      @NonNull ImageView ivBtnGoToFinish, @NonNull ImageView ivBtnWithdraw,
      @NonNull ImageView ivBtnQuestion, @NonNull ImageView ivBtnClose) {
    this.rootView = rootView;
    this.viewBg = viewBg;
    this.tvBalance = tvBalance;
    this.clProgressGift = clProgressGift;
    this.tvGiftMissionTitle = tvGiftMissionTitle;
    this.tvGiftProgress = tvGiftProgress;
    this.pbGiftProgress = pbGiftProgress;
    this.clProgressWithdraw = clProgressWithdraw;
    this.pbWithdrawProgress = pbWithdrawProgress;
    this.tvProgressWithdrawIndicator = tvProgressWithdrawIndicator;
    this.tvWithdrawRemain = tvWithdrawRemain;
    this.clRecentVipRecord = clRecentVipRecord;
    this.ivRecentVipRecordHead = ivRecentVipRecordHead;
    this.tvRecentVipRecordContent = tvRecentVipRecordContent;
    this.ivBtnGoToFinish = ivBtnGoToFinish;
    this.ivBtnWithdraw = ivBtnWithdraw;
    this.ivBtnQuestion = ivBtnQuestion;
    this.ivBtnClose = ivBtnClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewUserCashProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewUserCashProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns a detached root when parent is null. With a parent, the root gets parent's
    // LayoutParams, and attachToParent alone controls the addView call.
    View root = inflater.inflate(R.layout.dialog_new_user_cash_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewUserCashProgressBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.view_bg;
      // view_bg is resolved first, so it is named in the error whenever it is absent, whatever
      // else is missing.
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.cl_progress_gift;
      ConstraintLayout clProgressGift = ViewBindings.findChildViewById(rootView, id);
      if (clProgressGift == null) {
        break missingId;
      }

      id = R.id.tv_gift_mission_title;
      TextView tvGiftMissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftMissionTitle == null) {
        break missingId;
      }

      id = R.id.tv_gift_progress;
      TextView tvGiftProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftProgress == null) {
        break missingId;
      }

      id = R.id.pb_gift_progress;
      ProgressBar pbGiftProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbGiftProgress == null) {
        break missingId;
      }

      id = R.id.cl_progress_withdraw;
      ConstraintLayout clProgressWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (clProgressWithdraw == null) {
        break missingId;
      }

      id = R.id.pb_withdraw_progress;
      ProgressBar pbWithdrawProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbWithdrawProgress == null) {
        break missingId;
      }

      // The walk reaches tv_progress_withdraw_indicator only after the eight lookups above
      // succeed; a failure here puts that id in the message.
      id = R.id.tv_progress_withdraw_indicator;
      TextView tvProgressWithdrawIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressWithdrawIndicator == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_remain;
      TextView tvWithdrawRemain = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawRemain == null) {
        break missingId;
      }

      id = R.id.cl_recent_vip_record;
      ConstraintLayout clRecentVipRecord = ViewBindings.findChildViewById(rootView, id);
      if (clRecentVipRecord == null) {
        break missingId;
      }

      id = R.id.iv_recent_vip_record_head;
      ImageView ivRecentVipRecordHead = ViewBindings.findChildViewById(rootView, id);
      if (ivRecentVipRecordHead == null) {
        break missingId;
      }

      id = R.id.tv_recent_vip_record_content;
      TextView tvRecentVipRecordContent = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentVipRecordContent == null) {
        break missingId;
      }

      id = R.id.iv_btn_go_to_finish;
      ImageView ivBtnGoToFinish = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnGoToFinish == null) {
        break missingId;
      }

      id = R.id.iv_btn_withdraw;
      ImageView ivBtnWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnWithdraw == null) {
        break missingId;
      }

      id = R.id.iv_btn_question;
      ImageView ivBtnQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnQuestion == null) {
        break missingId;
      }

      // iv_btn_close is the seventeenth and last lookup; after it, every local is non-null.
      id = R.id.iv_btn_close;
      ImageView ivBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnClose == null) {
        break missingId;
      }

      // The root cast is the last check, so a root that is not a ConstraintLayout fails only after
      // all seventeen children are found.
      return new DialogNewUserCashProgressBinding((ConstraintLayout) rootView, viewBg, tvBalance,
          clProgressGift, tvGiftMissionTitle, tvGiftProgress, pbGiftProgress, clProgressWithdraw,
          pbWithdrawProgress, tvProgressWithdrawIndicator, tvWithdrawRemain, clRecentVipRecord,
          ivRecentVipRecordHead, tvRecentVipRecordContent, ivBtnGoToFinish, ivBtnWithdraw,
          ivBtnQuestion, ivBtnClose);
    }
    // Example: if tv_balance and iv_btn_question are both missing, id stops at R.id.tv_balance and
    // the message ends in com.quaronia.finevideo:id/tv_balance.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
