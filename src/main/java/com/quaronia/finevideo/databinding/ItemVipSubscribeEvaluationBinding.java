/*
 * Gives typed access to the six views of the item_vip_subscribe_evaluation layout: an avatar
 * image, four text views and a LinearLayout. inflate builds the tree detached, adds it to the
 * parent on request, and passes the root to bind. bind resolves each id in the order of the
 * fields. The first absent id ends the lookups with a NullPointerException that names it, so an
 * instance always holds six found views.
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

import com.quaronia.finevideo.R;

/**
 * Binds item_vip_subscribe_evaluation. bind throws if a child is missing, or ClassCastException if
 * the root is not a ConstraintLayout.
 */
public final class ItemVipSubscribeEvaluationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvCreatedTime;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final LinearLayout llImg;

  public ItemVipSubscribeEvaluationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull TextView tvNickname, @NonNull TextView tvTag,
      @NonNull TextView tvCreatedTime, @NonNull TextView tvContent, @NonNull LinearLayout llImg) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvNickname = tvNickname;
    this.tvTag = tvTag;
    this.tvCreatedTime = tvCreatedTime;
    this.tvContent = tvContent;
    this.llImg = llImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipSubscribeEvaluationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipSubscribeEvaluationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root. Attaching to the parent happens only
    // through the addView below.
    View root = inflater.inflate(R.layout.item_vip_subscribe_evaluation, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true. A null parent then throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipSubscribeEvaluationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // Lookups search below rootView, so each id must belong to a descendant of the layout root.
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_created_time;
      TextView tvCreatedTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatedTime == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.ll_img;
      // The generic result is cast at this assignment, so a view with this id that is not a
      // LinearLayout throws ClassCastException here.
      LinearLayout llImg = ViewBindings.findChildViewById(rootView, id);
      if (llImg == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order. The root is cast only once all six
      // children exist.
      return new ItemVipSubscribeEvaluationBinding((ConstraintLayout) rootView, ivAvatar,
          tvNickname, tvTag, tvCreatedTime, tvContent, llImg);
    }
    // For example, with iv_avatar and tv_nickname present but tv_tag missing, id equals
    // R.id.tv_tag, the message ends in id/tv_tag, and tv_created_time, tv_content and ll_img are
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
