/*
 * Collects the 24 child views of the fragment_face_detail screen into final fields under one
 * ConstraintLayout root. They cover a video view and cover image, back and collect icons, a user
 * info row, two parallel groups of four views suffixed 0 and 1, a scrolling selected-material
 * list, and a make button built from a frame, image and text. Control always runs inflate, then
 * bind, then the constructor. bind checks each id in a fixed order and refuses to build a partial
 * binding. Nothing here sets state on the views, so playback, animations and list adapters are
 * configured by whoever owns the binding. getRoot returns the same root bind received.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.quaronia.finevideo.R;
import com.quaronia.finevideo.ui.widget.VodVideoView;

/**
 * Binds fragment_face_detail. bind throws if a child is missing, or ClassCastException if
 * the root is not a ConstraintLayout.
 */
public final class FragmentFaceDetailBinding implements ViewBinding {
  /**
   * The same object bind received and getRoot returns unchanged. Its descendants below are found
   * by id, not by position.
   */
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
  public final ConstraintLayout clDualFaceContainer;

  /**
   * First of two parallel groups of four views, suffixed 0 and 1, each made of three ImageViews
   * and one LottieAnimationView. bind resolves group 0 completely before group 1.
   */
  @NonNull
  public final ImageView ivDualFaceExample0;

  @NonNull
  public final ImageView ivDualFaceUser0;

  @NonNull
  public final ImageView ivDualFaceReplaceIcon0;

  @NonNull
  public final LottieAnimationView lavDualFaceUser0;

  @NonNull
  public final ImageView ivDualFaceExample1;

  @NonNull
  public final ImageView ivDualFaceUser1;

  @NonNull
  public final ImageView ivDualFaceReplaceIcon1;

  @NonNull
  public final LottieAnimationView lavDualFaceUser1;

  @NonNull
  public final LinearLayout llFaceListManage;

  @NonNull
  public final NestedScrollView nsvSelectedFaceContainer;

  @NonNull
  public final RecyclerView rvSelectedMaterial;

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

  /**
   * Takes the root plus 24 views in the exact order bind passes them. Many neighbouring parameters
   * share the ImageView type, so swapping two of them compiles and silently wires the wrong view.
   */
  public FragmentFaceDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull VodVideoView cvvVideo,
      @NonNull ImageView ivCover,
      @NonNull ImageView ivBack,
      @NonNull ImageView ivCollect,
      @NonNull LinearLayout llUserInfo,
      @NonNull ImageView ivAvatar,
      @NonNull TextView tvNickname,
      @NonNull ConstraintLayout clDualFaceContainer,
      @NonNull ImageView ivDualFaceExample0,
      @NonNull ImageView ivDualFaceUser0,
      @NonNull ImageView ivDualFaceReplaceIcon0,
      @NonNull LottieAnimationView lavDualFaceUser0,
      @NonNull ImageView ivDualFaceExample1,
      @NonNull ImageView ivDualFaceUser1,
      @NonNull ImageView ivDualFaceReplaceIcon1,
      @NonNull LottieAnimationView lavDualFaceUser1,
      @NonNull LinearLayout llFaceListManage,
      @NonNull NestedScrollView nsvSelectedFaceContainer,
      @NonNull RecyclerView rvSelectedMaterial,
      @NonNull TextView tvMakeGuideTip,
      @NonNull FrameLayout flBtnMake,
      @NonNull ImageView ivBtnMake,
      @NonNull TextView tvBtnMake,
      @NonNull ImageView ivIconAd) {
    this.rootView = rootView;
    this.cvvVideo = cvvVideo;
    this.ivCover = ivCover;
    this.ivBack = ivBack;
    this.ivCollect = ivCollect;
    this.llUserInfo = llUserInfo;
    this.ivAvatar = ivAvatar;
    this.tvNickname = tvNickname;
    this.clDualFaceContainer = clDualFaceContainer;
    this.ivDualFaceExample0 = ivDualFaceExample0;
    this.ivDualFaceUser0 = ivDualFaceUser0;
    this.ivDualFaceReplaceIcon0 = ivDualFaceReplaceIcon0;
    this.lavDualFaceUser0 = lavDualFaceUser0;
    this.ivDualFaceExample1 = ivDualFaceExample1;
    this.ivDualFaceUser1 = ivDualFaceUser1;
    this.ivDualFaceReplaceIcon1 = ivDualFaceReplaceIcon1;
    this.lavDualFaceUser1 = lavDualFaceUser1;
    this.llFaceListManage = llFaceListManage;
    this.nsvSelectedFaceContainer = nsvSelectedFaceContainer;
    this.rvSelectedMaterial = rvSelectedMaterial;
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
  public static FragmentFaceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout attributes declared on the root are not applied until
    // the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFaceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached on purpose: attaching inside inflate would make it return parent, and bind
    // must receive the layout's own root. A true attachToParent with a null parent fails at
    // addView with a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_face_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind only looks views up and sets nothing on them, so video playback, Lottie animations and
    // the RecyclerView adapter are left for the caller to configure.
    return bind(root);
  }

  @NonNull
  public static FragmentFaceDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // The 24 lookups run top to bottom and the first miss ends the block, so a layout lacking both
    // iv_cover and iv_icon_ad reports only iv_cover. Fixing one missing view can expose the next
    // one in order.
    missingId: {
      id = R.id.cvv_video;
      // findChildViewById is generic, and assigning its result to VodVideoView inserts a cast. A
      // view with this id but of another type therefore throws ClassCastException here instead of
      // producing the missing-view error.
      VodVideoView cvvVideo = ViewBindings.findChildViewById(rootView, id);
      if (cvvVideo == null) {
        break missingId;
      }

      id = R.id.iv_cover;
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
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.cl_dual_face_container;
      ConstraintLayout clDualFaceContainer = ViewBindings.findChildViewById(rootView, id);
      if (clDualFaceContainer == null) {
        break missingId;
      }

      id = R.id.iv_dual_face_example0;
      ImageView ivDualFaceExample0 = ViewBindings.findChildViewById(rootView, id);
      if (ivDualFaceExample0 == null) {
        break missingId;
      }

      id = R.id.iv_dual_face_user0;
      ImageView ivDualFaceUser0 = ViewBindings.findChildViewById(rootView, id);
      if (ivDualFaceUser0 == null) {
        break missingId;
      }

      id = R.id.iv_dual_face_replace_icon0;
      ImageView ivDualFaceReplaceIcon0 = ViewBindings.findChildViewById(rootView, id);
      if (ivDualFaceReplaceIcon0 == null) {
        break missingId;
      }

      id = R.id.lav_dual_face_user0;
      LottieAnimationView lavDualFaceUser0 = ViewBindings.findChildViewById(rootView, id);
      if (lavDualFaceUser0 == null) {
        break missingId;
      }

      id = R.id.iv_dual_face_example1;
      ImageView ivDualFaceExample1 = ViewBindings.findChildViewById(rootView, id);
      if (ivDualFaceExample1 == null) {
        break missingId;
      }

      id = R.id.iv_dual_face_user1;
      ImageView ivDualFaceUser1 = ViewBindings.findChildViewById(rootView, id);
      if (ivDualFaceUser1 == null) {
        break missingId;
      }

      id = R.id.iv_dual_face_replace_icon1;
      ImageView ivDualFaceReplaceIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (ivDualFaceReplaceIcon1 == null) {
        break missingId;
      }

      id = R.id.lav_dual_face_user1;
      LottieAnimationView lavDualFaceUser1 = ViewBindings.findChildViewById(rootView, id);
      if (lavDualFaceUser1 == null) {
        break missingId;
      }

      id = R.id.ll_face_list_manage;
      LinearLayout llFaceListManage = ViewBindings.findChildViewById(rootView, id);
      if (llFaceListManage == null) {
        break missingId;
      }

      id = R.id.nsv_selected_face_container;
      NestedScrollView nsvSelectedFaceContainer = ViewBindings.findChildViewById(rootView, id);
      if (nsvSelectedFaceContainer == null) {
        break missingId;
      }

      id = R.id.rv_selected_material;
      // Nesting depth beneath the root does not change the result, since the lookup descends into
      // each child's whole subtree.
      RecyclerView rvSelectedMaterial = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectedMaterial == null) {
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

      // Reached only when all 24 lookups returned non-null. The ConstraintLayout cast is checked
      // here, after them, so child problems are reported first.
      return new FragmentFaceDetailBinding((ConstraintLayout) rootView, cvvVideo, ivCover, ivBack, ivCollect, llUserInfo, ivAvatar, tvNickname, clDualFaceContainer, ivDualFaceExample0, ivDualFaceUser0, ivDualFaceReplaceIcon0, lavDualFaceUser0, ivDualFaceExample1, ivDualFaceUser1, ivDualFaceReplaceIcon1, lavDualFaceUser1, llFaceListManage, nsvSelectedFaceContainer, rvSelectedMaterial, tvMakeGuideTip, flBtnMake, ivBtnMake, tvBtnMake, ivIconAd);
    }
    // id holds whichever lookup failed. For example, with iv_collect missing, the message ends in
    // the resource name for id/iv_collect.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
