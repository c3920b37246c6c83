/*
 * Binds the member-center layout: back and avatar images plus nickname, expiry, account-binding
 * and upgrade texts on a ConstraintLayout root. inflate creates the views, and bind looks up the
 * six children in order and throws for the first one absent. Once all are found, it casts the root
 * and constructs the binding; nothing is refreshed afterwards.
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
 * Binds activity_vip_center. bind throws if a child is missing, or ClassCastException if
 * the root is not a ConstraintLayout.
 */
public final class ActivityVipCenterBinding implements ViewBinding {
  /**
   * The object getRoot returns; set from the cast in bind.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvVipExpireTime;

  @NonNull
  public final TextView tvBindAccount;

  @NonNull
  public final TextView tvUpgradeVip;

  /**
   * Public and unchecked: only bind ensures the arguments exist and come from one tree.
   */
  public ActivityVipCenterBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivHead, @NonNull TextView tvNickname, @NonNull TextView tvVipExpireTime,
      @NonNull TextView tvBindAccount, @NonNull TextView tvUpgradeVip) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivHead = ivHead;
    this.tvNickname = tvNickname;
    this.tvVipExpireTime = tvVipExpireTime;
    this.tvBindAccount = tvBindAccount;
    this.tvUpgradeVip = tvUpgradeVip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching; the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only contributes LayoutParams because attachToRoot is false, so inflate returns the
    // layout root.
    View root = inflater.inflate(R.layout.activity_vip_center, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipCenterBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // break exits with id set to the lookup that failed; e.g. if tv_nickname is absent,
    // tv_vip_expire_time and later ids are never searched.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_vip_expire_time;
      TextView tvVipExpireTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVipExpireTime == null) {
        break missingId;
      }

      id = R.id.tv_bind_account;
      TextView tvBindAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvBindAccount == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_vip;
      TextView tvUpgradeVip = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeVip == null) {
        break missingId;
      }

      // The cast runs after the six lookups, so a wrong root type shows up only when every child
      // exists.
      return new ActivityVipCenterBinding((ConstraintLayout) rootView, ivBack, ivHead, tvNickname,
          tvVipExpireTime, tvBindAccount, tvUpgradeVip);
    }
    // id is the failed lookup; the message carries its package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
