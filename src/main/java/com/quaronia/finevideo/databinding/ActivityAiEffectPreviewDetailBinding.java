/*
 * Inflates or wraps activity_ai_effect_preview_detail and holds four of its children as final
 * fields: a FrameLayout, a LottieAnimationView, an appcompat Toolbar and a GuideViewPager. Every
 * child here is cast straight from its own lookup, with no nested binding involved. bind builds
 * the object only after all four are found.
 */
package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.quaronia.finevideo.ui.widget.GuideViewPager;
import com.quaronia.finevideo.R;

/**
 * Binds activity_ai_effect_preview_detail. bind throws if a child is missing, or ClassCastException if
 * the root is not a ConstraintLayout.
 */
public final class ActivityAiEffectPreviewDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flGuide;

  @NonNull
  public final LottieAnimationView lavGuide;

  /**
   * A plain appcompat Toolbar found directly by id, not a nested binding.
   */
  @NonNull
  public final Toolbar tbToolbar;

  @NonNull
  public final GuideViewPager vpTemplateDetail;

  public ActivityAiEffectPreviewDetailBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flGuide, @NonNull LottieAnimationView lavGuide, @NonNull Toolbar tbToolbar, @NonNull GuideViewPager vpTemplateDetail) {
    this.rootView = rootView;
    this.flGuide = flGuide;
    this.lavGuide = lavGuide;
    this.tbToolbar = tbToolbar;
    this.vpTemplateDetail = vpTemplateDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiEffectPreviewDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiEffectPreviewDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the root receives fitting layout params. attachToRoot is false so
    // the returned view is the new root itself, which bind then searches.
    View root = inflater.inflate(R.layout.activity_ai_effect_preview_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiEffectPreviewDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // id is declared outside the labeled block so its last value survives a break. Definite
    // assignment holds because id is set before every lookup that can break.
    missingId: {
      id = R.id.fl_guide;
      FrameLayout flGuide = ViewBindings.findChildViewById(rootView, id);
      if (flGuide == null) {
        break missingId;
      }

      id = R.id.lav_guide;
      LottieAnimationView lavGuide = ViewBindings.findChildViewById(rootView, id);
      if (lavGuide == null) {
        break missingId;
      }

      id = R.id.tb_toolbar;
      Toolbar tbToolbar = ViewBindings.findChildViewById(rootView, id);
      if (tbToolbar == null) {
        break missingId;
      }

      id = R.id.vp_template_detail;
      GuideViewPager vpTemplateDetail = ViewBindings.findChildViewById(rootView, id);
      if (vpTemplateDetail == null) {
        break missingId;
      }

      return new ActivityAiEffectPreviewDetailBinding((ConstraintLayout) rootView, flGuide, lavGuide, tbToolbar, vpTemplateDetail);
    }
    // If lav_guide is absent, id still holds R.id.lav_guide here, the message ends in
    // :id/lav_guide, and tb_toolbar and vp_template_detail are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
