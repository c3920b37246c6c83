/*
 * Inflates or wraps the activity_fuse_face_detail layout and exposes an appcompat Toolbar, a
 * FaceDetailViewPager, a FrameLayout and two Lottie animation views as typed final fields. Control
 * goes from the inflate overloads into bind, which resolves the five children in order and passes
 * them to the constructor in that order.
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
import com.quaronia.finevideo.ui.widget.FaceDetailViewPager;

import com.airbnb.lottie.LottieAnimationView;

import com.quaronia.finevideo.R;

/**
 * Binds activity_fuse_face_detail. bind throws if a child is missing, or ClassCastException if
 * the root is not a ConstraintLayout.
 */
public final class ActivityFuseFaceDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as androidx.appcompat's Toolbar, so a platform android.widget.Toolbar under tb_toolbar
   * would fail the typed assignment in bind with a ClassCastException.
   */
  @NonNull
  public final Toolbar tbToolbar;

  @NonNull
  public final FaceDetailViewPager vpTemplateDetail;

  /**
   * One of two LottieAnimationView fields; they come from the distinct ids lav_next_template and
   * lav_guide, so the two never refer to the same view unless the layout reuses an id.
   */
  @NonNull
  public final LottieAnimationView lavNextTemplate;

  @NonNull
  public final FrameLayout flGuide;

  @NonNull
  public final LottieAnimationView lavGuide;

  public ActivityFuseFaceDetailBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar tbToolbar,
      @NonNull FaceDetailViewPager vpTemplateDetail, @NonNull LottieAnimationView lavNextTemplate,
      @NonNull FrameLayout flGuide, @NonNull LottieAnimationView lavGuide) {
    this.rootView = rootView;
    this.tbToolbar = tbToolbar;
    this.vpTemplateDetail = vpTemplateDetail;
    this.lavNextTemplate = lavNextTemplate;
    this.flGuide = flGuide;
    this.lavGuide = lavGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFuseFaceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached with no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFuseFaceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches; attachToParent is honoured by addView below and then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_fuse_face_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFuseFaceDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.tb_toolbar;
      Toolbar tbToolbar = ViewBindings.findChildViewById(rootView, id);
      if (tbToolbar == null) {
        break missingId;
      }

      id = R.id.vp_template_detail;
      FaceDetailViewPager vpTemplateDetail = ViewBindings.findChildViewById(rootView, id);
      if (vpTemplateDetail == null) {
        break missingId;
      }

      id = R.id.lav_next_template;
      LottieAnimationView lavNextTemplate = ViewBindings.findChildViewById(rootView, id);
      if (lavNextTemplate == null) {
        break missingId;
      }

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

      // The ConstraintLayout cast runs only once all five children are found, so a missing child
      // is reported ahead of a wrong root type.
      return new ActivityFuseFaceDetailBinding((ConstraintLayout) rootView, tbToolbar, vpTemplateDetail,
          lavNextTemplate, flGuide, lavGuide);
    }
    // id names the first missing child; e.g. with tb_toolbar present and vp_template_detail
    // absent, the message gives vp_template_detail's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
