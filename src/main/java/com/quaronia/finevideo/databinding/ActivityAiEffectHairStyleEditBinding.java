/*
 * Binds the hair style edit screen: back and compare buttons, the preview canvas image, a tab
 * strip above a ViewPager, a save button and a loading overlay. bind finds the nine children under
 * the root one by one and builds the binding only once all of them exist. Both inflate overloads
 * end in bind. The fields are final, so code that needs another view tree must bind again.
 */
package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.quaronia.finevideo.ui.widget.tablayout.TabLayout;

import com.quaronia.finevideo.R;

/**
 * Binds activity_ai_effect_hair_style_edit. bind throws if a child is missing, or ClassCastException if
 * the root is not a ConstraintLayout.
 */
public final class ActivityAiEffectHairStyleEditBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBtnBack;

  @NonNull
  public final ImageView ivExhibitCanvas;

  @NonNull
  public final ImageView ivBtnCompared;

  /**
   * This is the project's own TabLayout class, not a platform one; the layout must use that class
   * under tab_layout or bind fails its cast.
   */
  @NonNull
  public final TabLayout tabLayout;

  /**
   * An androidx ViewPager; the binding does not connect it to tabLayout.
   */
  @NonNull
  public final ViewPager vpVideoList;

  @NonNull
  public final TextView tvBtnSave;

  /**
   * clLoading, pbLoading and tvLoadingProgress are plain references; the binding never changes
   * their visibility or progress.
   */
  @NonNull
  public final ConstraintLayout clLoading;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextView tvLoadingProgress;

  public ActivityAiEffectHairStyleEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBtnBack, @NonNull ImageView ivExhibitCanvas,
      @NonNull ImageView ivBtnCompared, @NonNull TabLayout tabLayout,
      @NonNull ViewPager vpVideoList, @NonNull TextView tvBtnSave,
      @NonNull ConstraintLayout clLoading, @NonNull ProgressBar pbLoading,
      @NonNull TextView tvLoadingProgress) {
    this.rootView = rootView;
    this.ivBtnBack = ivBtnBack;
    this.ivExhibitCanvas = ivExhibitCanvas;
    this.ivBtnCompared = ivBtnCompared;
    this.tabLayout = tabLayout;
    this.vpVideoList = vpVideoList;
    this.tvBtnSave = tvBtnSave;
    this.clLoading = clLoading;
    this.pbLoading = pbLoading;
    this.tvLoadingProgress = tvLoadingProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiEffectHairStyleEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiEffectHairStyleEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root rather than parent, which
    // is what bind searches from.
    View root = inflater.inflate(R.layout.activity_ai_effect_hair_style_edit, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiEffectHairStyleEditBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // A break goes straight to the throw, with id at the failed lookup. A layout whose only
    // missing child is tv_btn_save passes five lookups and reports tv_btn_save.
    missingId: {
      id = R.id.iv_btn_back;
      ImageView ivBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnBack == null) {
        break missingId;
      }

      id = R.id.iv_exhibit_canvas;
      ImageView ivExhibitCanvas = ViewBindings.findChildViewById(rootView, id);
      if (ivExhibitCanvas == null) {
        break missingId;
      }

      id = R.id.iv_btn_compared;
      ImageView ivBtnCompared = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnCompared == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      // The generic lookup casts here, so a view of another class under tab_layout throws
      // ClassCastException.
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.vp_video_list;
      ViewPager vpVideoList = ViewBindings.findChildViewById(rootView, id);
      if (vpVideoList == null) {
        break missingId;
      }

      id = R.id.tv_btn_save;
      TextView tvBtnSave = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnSave == null) {
        break missingId;
      }

      id = R.id.cl_loading;
      ConstraintLayout clLoading = ViewBindings.findChildViewById(rootView, id);
      if (clLoading == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.tv_loading_progress;
      TextView tvLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingProgress == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded.
      return new ActivityAiEffectHairStyleEditBinding((ConstraintLayout) rootView, ivBtnBack,
          ivExhibitCanvas, ivBtnCompared, tabLayout, vpVideoList, tvBtnSave, clLoading, pbLoading,
          tvLoadingProgress);
    }
    // Names the missing child by resource name rather than by its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
