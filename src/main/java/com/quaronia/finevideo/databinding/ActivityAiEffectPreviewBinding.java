/*
 * Inflates or wraps activity_ai_effect_preview and holds five of its children as final fields, one
 * of them the nested toolbar binding. Both inflate overloads funnel into bind, which checks the
 * children in a fixed order and builds the object only when all are found. bind therefore never
 * returns an instance with an unset field.
 */
package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.finevideo.ui.widget.paly.DesPlayView;
import com.quaronia.finevideo.R;

/**
 * Binds activity_ai_effect_preview. bind throws if a child is missing, or ClassCastException if
 * the root is not a ConstraintLayout.
 */
public final class ActivityAiEffectPreviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flBottomBtn;

  @NonNull
  public final ImageView ivImagePreview;

  @NonNull
  public final LayoutToolbarBinding tbTitle;

  @NonNull
  public final TextView tvBottomBtn;

  @NonNull
  public final DesPlayView viewPlayer;

  public ActivityAiEffectPreviewBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flBottomBtn, @NonNull ImageView ivImagePreview, @NonNull LayoutToolbarBinding tbTitle, @NonNull TextView tvBottomBtn, @NonNull DesPlayView viewPlayer) {
    this.rootView = rootView;
    this.flBottomBtn = flBottomBtn;
    this.ivImagePreview = ivImagePreview;
    this.tbTitle = tbTitle;
    this.tvBottomBtn = tvBottomBtn;
    this.viewPlayer = viewPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiEffectPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiEffectPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ai_effect_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the freshly inflated root, not on parent, whichever flag was passed.
    return bind(root);
  }

  @NonNull
  public static ActivityAiEffectPreviewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.fl_bottom_btn;
      FrameLayout flBottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (flBottomBtn == null) {
        break missingId;
      }

      id = R.id.iv_image_preview;
      ImageView ivImagePreview = ViewBindings.findChildViewById(rootView, id);
      if (ivImagePreview == null) {
        break missingId;
      }

      id = R.id.tb_title;
      // This is typed as View because tb_title is the root of an included layout, which is wrapped
      // below rather than cast.
      View tbTitleView = ViewBindings.findChildViewById(rootView, id);
      if (tbTitleView == null) {
        break missingId;
      }
      LayoutToolbarBinding tbTitle = LayoutToolbarBinding.bind(tbTitleView);

      id = R.id.tv_bottom_btn;
      TextView tvBottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomBtn == null) {
        break missingId;
      }

      id = R.id.view_player;
      DesPlayView viewPlayer = ViewBindings.findChildViewById(rootView, id);
      if (viewPlayer == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all five lookups succeed, so a missing child is
      // reported even when the root is also of the wrong type.
      return new ActivityAiEffectPreviewBinding((ConstraintLayout) rootView, flBottomBtn, ivImagePreview, tbTitle, tvBottomBtn, viewPlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
