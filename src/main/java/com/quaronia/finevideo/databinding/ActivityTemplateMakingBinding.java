/*
 * Gives the template-making screen's views to callers as typed fields, so they need no repeated
 * lookups. Either inflate overload inflates the layout and hands the root to bind. bind can also
 * be called on a view inflated elsewhere; it finds each required child beneath the root, casts the
 * root to FrameLayout and builds the binding. Every field is final and set once, so a binding
 * keeps pointing at the views it was built from even if children are later replaced.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quaronia.finevideo.ui.widget.VodVideoView;

import com.quaronia.finevideo.R;

/**
 * Binds activity_template_making. bind throws if a child is missing.
 */
public final class ActivityTemplateMakingBinding implements ViewBinding {
  /**
   * Same object getRoot returns; bind gets it by casting the view it was given, after all children
   * are found, so a root of another type fails there with ClassCastException.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final VodVideoView videoView;

  @NonNull
  public final ImageView ivTemplate;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvMakingTips;

  @NonNull
  public final ProgressBar pbMaking;

  @NonNull
  public final ProgressBar pbMakingVip;

  @NonNull
  public final TextView tvBtnSpeedUp;

  @NonNull
  public final ImageView ivBtnVipSpeedUp;

  @NonNull
  public final FrameLayout flAdContainer;

  /**
   * Stores the given views without checking them; only bind checks that each one exists, so code
   * calling this directly must pass views from one matching tree.
   */
  public ActivityTemplateMakingBinding(@NonNull FrameLayout rootView,
      @NonNull VodVideoView videoView,
      @NonNull ImageView ivTemplate,
      @NonNull ImageView ivBack,
      @NonNull TextView tvMakingTips,
      @NonNull ProgressBar pbMaking,
      @NonNull ProgressBar pbMakingVip,
      @NonNull TextView tvBtnSpeedUp,
      @NonNull ImageView ivBtnVipSpeedUp,
      @NonNull FrameLayout flAdContainer) {
    this.rootView = rootView;
    this.videoView = videoView;
    this.ivTemplate = ivTemplate;
    this.ivBack = ivBack;
    this.tvMakingTips = tvMakingTips;
    this.pbMaking = pbMaking;
    this.pbMakingVip = pbMakingVip;
    this.tvBtnSpeedUp = tvBtnSpeedUp;
    this.ivBtnVipSpeedUp = ivBtnVipSpeedUp;
    this.flAdContainer = flAdContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTemplateMakingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from a container and stays
    // detached until the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTemplateMakingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply LayoutParams for the root
    // while inflate still returns the root itself, not the parent; attaching is then done by hand.
    View root = inflater.inflate(R.layout.activity_template_making, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTemplateMakingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // Labeled block: the normal path returns from inside it, and break skips to the code after it
    // with id holding the id just tried; if both iv_template and pb_making were missing, only
    // iv_template would be reported, since it is looked up first.
    missingId: {
      id = R.id.video_view;
      VodVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.iv_template;
      ImageView ivTemplate = ViewBindings.findChildViewById(rootView, id);
      if (ivTemplate == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_making_tips;
      TextView tvMakingTips = ViewBindings.findChildViewById(rootView, id);
      if (tvMakingTips == null) {
        break missingId;
      }

      id = R.id.pb_making;
      ProgressBar pbMaking = ViewBindings.findChildViewById(rootView, id);
      if (pbMaking == null) {
        break missingId;
      }

      id = R.id.pb_making_vip;
      ProgressBar pbMakingVip = ViewBindings.findChildViewById(rootView, id);
      if (pbMakingVip == null) {
        break missingId;
      }

      id = R.id.tv_btn_speed_up;
      TextView tvBtnSpeedUp = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnSpeedUp == null) {
        break missingId;
      }

      id = R.id.iv_btn_vip_speed_up;
      ImageView ivBtnVipSpeedUp = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnVipSpeedUp == null) {
        break missingId;
      }

      id = R.id.fl_ad_container;
      FrameLayout flAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (flAdContainer == null) {
        break missingId;
      }

      return new ActivityTemplateMakingBinding((FrameLayout) rootView, videoView, ivTemplate, ivBack, tvMakingTips, pbMaking, pbMakingVip, tvBtnSpeedUp, ivBtnVipSpeedUp, flAdContainer);
    }
    // getResourceName gives the full name in package:type/entry form, so a missing back image
    // yields a message ending in :id/iv_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
