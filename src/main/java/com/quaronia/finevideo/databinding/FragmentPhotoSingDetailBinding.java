/*
 * Collects the root and twelve child views of the fragment_photo_sing_detail layout into one
 * object. inflate builds the tree, and bind resolves each id below the root in a fixed order.
 * Callers can then reach every view through a final field without further lookups, and nothing
 * changes after construction.
 */
package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.finevideo.ui.widget.VodVideoView;

import com.quaronia.finevideo.R;

/**
 * Binds fragment_photo_sing_detail. bind throws if a child is missing, or ClassCastException if
 * the root is not a ConstraintLayout.
 */
public final class FragmentPhotoSingDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final VodVideoView cvvVideo;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final LinearLayout llUserInfo;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvMakeGuideTip;

  @NonNull
  public final FrameLayout flBtnMake;

  @NonNull
  public final ImageView ivBtnMake;

  @NonNull
  public final TextView tvBtnMake;

  @NonNull
  public final ImageView ivIconAd;

  public FragmentPhotoSingDetailBinding(@NonNull ConstraintLayout rootView, @NonNull VodVideoView cvvVideo, @NonNull ImageView ivCover, @NonNull ImageView ivBack, @NonNull ImageView ivCollect, @NonNull LinearLayout llUserInfo, @NonNull ImageView ivAvatar, @NonNull TextView tvNickname, @NonNull TextView tvMakeGuideTip, @NonNull FrameLayout flBtnMake, @NonNull ImageView ivBtnMake, @NonNull TextView tvBtnMake, @NonNull ImageView ivIconAd) {
    this.rootView = rootView;
    this.cvvVideo = cvvVideo;
    this.ivCover = ivCover;
    this.ivBack = ivBack;
    this.ivCollect = ivCollect;
    this.llUserInfo = llUserInfo;
    this.ivAvatar = ivAvatar;
    this.tvNickname = tvNickname;
    this.tvMakeGuideTip = tvMakeGuideTip;
    this.flBtnMake = flBtnMake;
    this.ivBtnMake = ivBtnMake;
    this.tvBtnMake = tvBtnMake;
    this.ivIconAd = ivIconAd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhotoSingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached and without LayoutParams until some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhotoSingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent, when given, only supplies LayoutParams.
    // attachToParent true with a null parent fails at addView below.
    View root = inflater.inflate(R.layout.fragment_photo_sing_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhotoSingDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.cvv_video;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when rootView is not a ViewGroup. In that case this first lookup fails and cvv_video is
      // the id reported.
      VodVideoView cvvVideo = ViewBindings.findChildViewById(rootView, id);
      if (cvvVideo == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      // The result is cast to the declared type on assignment, so a view with id iv_cover of
      // another class throws ClassCastException here rather than taking the missing-id path.
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_collect;
      ImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.ll_user_info;
      LinearLayout llUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (llUserInfo == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      // Only the first missing id is reported. If both iv_avatar and iv_icon_ad were absent, the
      // iv_avatar lookup breaks first and the message names only it.
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_make_guide_tip;
      TextView tvMakeGuideTip = ViewBindings.findChildViewById(rootView, id);
      if (tvMakeGuideTip == null) {
        break missingId;
      }

      id = R.id.fl_btn_make;
      FrameLayout flBtnMake = ViewBindings.findChildViewById(rootView, id);
      if (flBtnMake == null) {
        break missingId;
      }

      id = R.id.iv_btn_make;
      ImageView ivBtnMake = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnMake == null) {
        break missingId;
      }

      id = R.id.tv_btn_make;
      TextView tvBtnMake = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnMake == null) {
        break missingId;
      }

      id = R.id.iv_icon_ad;
      ImageView ivIconAd = ViewBindings.findChildViewById(rootView, id);
      if (ivIconAd == null) {
        break missingId;
      }

      // The root is cast only after all twelve children are found, so a missing child is reported
      // before a wrong root type would be.
      return new FragmentPhotoSingDetailBinding((ConstraintLayout) rootView, cvvVideo, ivCover, ivBack, ivCollect, llUserInfo, ivAvatar, tvNickname, tvMakeGuideTip, flBtnMake, ivBtnMake, tvBtnMake, ivIconAd);
    }
    // id still holds the value of the failed lookup. getResourceName turns it into a name of the
    // form package:id/iv_back, and throws Resources.NotFoundException if the id is unknown to
    // these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
