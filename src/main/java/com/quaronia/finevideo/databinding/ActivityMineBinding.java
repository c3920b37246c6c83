/*
 * Gives typed access to the root and fourteen children of activity_mine, including a MineTabLayout
 * and a ViewPager alongside images, texts and two upgrade containers. inflate creates the tree
 * from the layout resource and passes its root to bind. bind looks up the children in declaration
 * order and builds the holder only if every one is present. The first missing id stops the lookups
 * and becomes the message of a NullPointerException; ids after it are never checked.
 */
package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.quaronia.finevideo.ui.widget.tablayout.MineTabLayout;

import com.quaronia.finevideo.R;

/**
 * Binds activity_mine. bind throws if a child is missing, or ClassCastException if
 * the root is not a ConstraintLayout.
 */
public final class ActivityMineBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBtnBack;

  @NonNull
  public final ImageView ivMineSetting;

  @NonNull
  public final ImageView ivMineCustomService;

  @NonNull
  public final ImageView ivMineHead;

  @NonNull
  public final TextView tvMineNickname;

  @NonNull
  public final ImageView ivMineVipTag;

  @NonNull
  public final ConstraintLayout clUpgradeVip;

  @NonNull
  public final TextView tvUpgradeVipTips;

  @NonNull
  public final LinearLayout llUpgradeVip;

  @NonNull
  public final TextView tvUpgradeVip;

  @NonNull
  public final ConstraintLayout clUpgradeVipDetail;

  /**
   * Required like every other field: a layout without tv_upgrade_vip_detail3 fails bind even when
   * all the other upgrade views are present.
   */
  @NonNull
  public final TextView tvUpgradeVipDetail3;

  /**
   * MineTabLayout is a project class; the generic lookup casts to it on assignment, so a view of
   * any other class under tl_mine throws ClassCastException.
   */
  @NonNull
  public final MineTabLayout tlMine;

  /**
   * Looked up last, so its absence is reported only after the thirteen other children were all
   * found.
   */
  @NonNull
  public final ViewPager vpCreation;

  /**
   * Performs no checks; the non-null guarantee on these fields holds only for instances built by
   * bind.
   */
  public ActivityMineBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBtnBack,
      @NonNull ImageView ivMineSetting, @NonNull ImageView ivMineCustomService,
      @NonNull ImageView ivMineHead, @NonNull TextView tvMineNickname,
      @NonNull ImageView ivMineVipTag, @NonNull ConstraintLayout clUpgradeVip,
      @NonNull TextView tvUpgradeVipTips, @NonNull LinearLayout llUpgradeVip,
      @NonNull TextView tvUpgradeVip, @NonNull ConstraintLayout clUpgradeVipDetail,
      @NonNull TextView tvUpgradeVipDetail3, @NonNull MineTabLayout tlMine,
      @NonNull ViewPager vpCreation) {
    this.rootView = rootView;
    this.ivBtnBack = ivBtnBack;
    this.ivMineSetting = ivMineSetting;
    this.ivMineCustomService = ivMineCustomService;
    this.ivMineHead = ivMineHead;
    this.tvMineNickname = tvMineNickname;
    this.ivMineVipTag = ivMineVipTag;
    this.clUpgradeVip = clUpgradeVip;
    this.tvUpgradeVipTips = tvUpgradeVipTips;
    this.llUpgradeVip = llUpgradeVip;
    this.tvUpgradeVip = tvUpgradeVip;
    this.clUpgradeVipDetail = clUpgradeVipDetail;
    this.tvUpgradeVipDetail3 = tvUpgradeVipDetail3;
    this.tlMine = tlMine;
    this.vpCreation = vpCreation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate never attaches through the inflater; the optional addView below does it, and
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Does not inflate anything; it only looks up views in the given tree, and each call returns a
   * new holder over those same views.
   */
  @NonNull
  public static ActivityMineBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // Example: if iv_mine_head is absent, id was set to R.id.iv_mine_head just before the failed
    // check, the break skips the remaining ten lookups, and the message names that entry.
    missingId: {
      id = R.id.iv_btn_back;
      ImageView ivBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnBack == null) {
        break missingId;
      }

      id = R.id.iv_mine_setting;
      ImageView ivMineSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivMineSetting == null) {
        break missingId;
      }

      id = R.id.iv_mine_custom_service;
      ImageView ivMineCustomService = ViewBindings.findChildViewById(rootView, id);
      if (ivMineCustomService == null) {
        break missingId;
      }

      id = R.id.iv_mine_head;
      ImageView ivMineHead = ViewBindings.findChildViewById(rootView, id);
      if (ivMineHead == null) {
        break missingId;
      }

      id = R.id.tv_mine_nickname;
      TextView tvMineNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvMineNickname == null) {
        break missingId;
      }

      id = R.id.iv_mine_vip_tag;
      ImageView ivMineVipTag = ViewBindings.findChildViewById(rootView, id);
      if (ivMineVipTag == null) {
        break missingId;
      }

      id = R.id.cl_upgrade_vip;
      ConstraintLayout clUpgradeVip = ViewBindings.findChildViewById(rootView, id);
      if (clUpgradeVip == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_vip_tips;
      TextView tvUpgradeVipTips = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeVipTips == null) {
        break missingId;
      }

      id = R.id.ll_upgrade_vip;
      LinearLayout llUpgradeVip = ViewBindings.findChildViewById(rootView, id);
      if (llUpgradeVip == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_vip;
      TextView tvUpgradeVip = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeVip == null) {
        break missingId;
      }

      id = R.id.cl_upgrade_vip_detail;
      ConstraintLayout clUpgradeVipDetail = ViewBindings.findChildViewById(rootView, id);
      if (clUpgradeVipDetail == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_vip_detail3;
      TextView tvUpgradeVipDetail3 = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeVipDetail3 == null) {
        break missingId;
      }

      id = R.id.tl_mine;
      MineTabLayout tlMine = ViewBindings.findChildViewById(rootView, id);
      if (tlMine == null) {
        break missingId;
      }

      id = R.id.vp_creation;
      ViewPager vpCreation = ViewBindings.findChildViewById(rootView, id);
      if (vpCreation == null) {
        break missingId;
      }

      // The root cast happens last, after all fourteen children resolve, so a missing child is
      // reported before a wrong root type.
      return new ActivityMineBinding((ConstraintLayout) rootView, ivBtnBack, ivMineSetting,
          ivMineCustomService, ivMineHead, tvMineNickname, ivMineVipTag, clUpgradeVip,
          tvUpgradeVipTips, llUpgradeVip, tvUpgradeVip, clUpgradeVipDetail, tvUpgradeVipDetail3,
          tlMine, vpCreation);
    }
    // getResourceName expands the failing numeric id into its full package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
