/*
 * Wraps the fragment_fuse_face_detail layout, exposing its cover and head images, the username and
 * VIP tip texts, the collect icon and the select-picture control as final fields. Creation always
 * goes inflate, then bind, then the constructor, and bind fails as soon as one of the six ids is
 * absent. btnSelectPic is typed TextView, so the layout may use any TextView subclass there,
 * Button included.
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
 * Binds fragment_fuse_face_detail. bind throws if a child is missing, or ClassCastException if
 * the root is not a ConstraintLayout.
 */
public final class FragmentFuseFaceDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final TextView tvVipTips;

  @NonNull
  public final TextView btnSelectPic;

  /**
   * Six views plus the root, assigned as given. Several parameters share the ImageView or TextView
   * type, so argument order must match bind exactly.
   */
  public FragmentFuseFaceDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCover, @NonNull ImageView ivHead, @NonNull TextView tvUsername,
      @NonNull ImageView ivCollect, @NonNull TextView tvVipTips, @NonNull TextView btnSelectPic) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivHead = ivHead;
    this.tvUsername = tvUsername;
    this.ivCollect = ivCollect;
    this.tvVipTips = tvVipTips;
    this.btnSelectPic = btnSelectPic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFuseFaceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root's own layout attributes are not resolved, and the
    // caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFuseFaceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_fuse_face_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFuseFaceDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // The first miss wins: with tv_vip_tips and btn_select_pic both absent, the error names
    // tv_vip_tips.
    missingId: {
      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.iv_collect;
      ImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.tv_vip_tips;
      TextView tvVipTips = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTips == null) {
        break missingId;
      }

      id = R.id.btn_select_pic;
      // Assigning the generic result to a TextView inserts a cast, so a view with this id of an
      // unrelated type throws ClassCastException here instead of being reported as missing.
      TextView btnSelectPic = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectPic == null) {
        break missingId;
      }

      return new FragmentFuseFaceDetailBinding((ConstraintLayout) rootView, ivCover, ivHead,
          tvUsername, ivCollect, tvVipTips, btnSelectPic);
    }
    // Builds the message from the id of the lookup that failed. For example, it ends in
    // id/tv_username when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
