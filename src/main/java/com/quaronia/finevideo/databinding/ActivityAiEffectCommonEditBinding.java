/*
 * Binds the common edit screen: a toolbar from an included layout, a preview image, a type list, a
 * save text, and a loading overlay with a bar and a progress text. bind turns the included toolbar
 * into its own nested binding first. It then finds the six plain children and constructs the
 * binding only once all of them are found. Both inflate overloads lead into bind.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.finevideo.R;

/**
 * Binds activity_ai_effect_common_edit. bind throws if a child is missing, or ClassCastException if
 * the root is not a ConstraintLayout.
 */
public final class ActivityAiEffectCommonEditBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A nested binding rather than a view, built by LayoutToolbarBinding.bind from the view with id
   * tb_title.
   */
  @NonNull
  public final LayoutToolbarBinding tbTitle;

  @NonNull
  public final ImageView ivExhibit;

  @NonNull
  public final RecyclerView rvTypeList;

  @NonNull
  public final TextView tvSaveBtn;

  @NonNull
  public final ConstraintLayout clLoading;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextView tvLoadingProgress;

  public ActivityAiEffectCommonEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutToolbarBinding tbTitle, @NonNull ImageView ivExhibit,
      @NonNull RecyclerView rvTypeList, @NonNull TextView tvSaveBtn,
      @NonNull ConstraintLayout clLoading, @NonNull ProgressBar pbLoading,
      @NonNull TextView tvLoadingProgress) {
    this.rootView = rootView;
    this.tbTitle = tbTitle;
    this.ivExhibit = ivExhibit;
    this.rvTypeList = rvTypeList;
    this.tvSaveBtn = tvSaveBtn;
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
  public static ActivityAiEffectCommonEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the caller must add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiEffectCommonEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so that inflate returns the layout's own root for bind; the
    // parent, if any, is used only for layout params.
    View root = inflater.inflate(R.layout.activity_ai_effect_common_edit, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiEffectCommonEditBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // A break leaves this block with id set to the lookup that failed and goes to the throw. If
    // tb_title itself is absent, its id is the one reported.
    missingId: {
      id = R.id.tb_title;
      View tbTitleView = ViewBindings.findChildViewById(rootView, id);
      if (tbTitleView == null) {
        break missingId;
      }
      // Any exception from LayoutToolbarBinding.bind propagates directly, not through the
      // missing-id message at the end of this method.
      LayoutToolbarBinding tbTitle = LayoutToolbarBinding.bind(tbTitleView);

      id = R.id.iv_exhibit;
      ImageView ivExhibit = ViewBindings.findChildViewById(rootView, id);
      if (ivExhibit == null) {
        break missingId;
      }

      id = R.id.rv_type_list;
      RecyclerView rvTypeList = ViewBindings.findChildViewById(rootView, id);
      if (rvTypeList == null) {
        break missingId;
      }

      id = R.id.tv_save_btn;
      TextView tvSaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveBtn == null) {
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

      // Reached only when the toolbar and all six children were found.
      return new ActivityAiEffectCommonEditBinding((ConstraintLayout) rootView, tbTitle, ivExhibit,
          rvTypeList, tvSaveBtn, clLoading, pbLoading, tvLoadingProgress);
    }
    // Turns the failing numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
