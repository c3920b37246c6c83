/*
 * Binds one layout that holds two image holders, a label and a selection view under a
 * ConstraintLayout root. Inflation always goes through bind, which resolves the four children in a
 * fixed order and throws on the first that is absent. The preview holder must be a RoundImageView
 * from the imported view package, and the selection view may be any View subclass.
 */
package com.obbetor.camera.substitute.databinding;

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

import com.obbetor.camera.substitute.R;
import com.yao.guang.pack.view.RoundImageView;

public final class HuayangCameraItemPlayWayEditBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivNotConvertHolder;

  @NonNull
  public final RoundImageView ivPreviewHolder;

  @NonNull
  public final TextView tvEditItemName;

  /**
   * Typed as plain View, so any view class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View viewSelect;

  /**
   * No arguments are checked here; callers other than bind must supply non-null views.
   */
  public HuayangCameraItemPlayWayEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivNotConvertHolder, @NonNull RoundImageView ivPreviewHolder,
      @NonNull TextView tvEditItemName, @NonNull View viewSelect) {
    this.rootView = rootView;
    this.ivNotConvertHolder = ivNotConvertHolder;
    this.ivPreviewHolder = ivPreviewHolder;
    this.tvEditItemName = tvEditItemName;
    this.viewSelect = viewSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HuayangCameraItemPlayWayEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HuayangCameraItemPlayWayEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by addView below when requested,
    // which throws if parent is null.
    View root = inflater.inflate(R.layout.huayang_camera_item_play_way_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HuayangCameraItemPlayWayEditBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // The lookup order decides which id is reported; if tv_edit_item_name and view_select are both
    // absent, only tv_edit_item_name is named.
    missingId: {
      id = R.id.iv_not_convert_holder;
      ImageView ivNotConvertHolder = ViewBindings.findChildViewById(rootView, id);
      if (ivNotConvertHolder == null) {
        break missingId;
      }

      id = R.id.iv_preview_holder;
      // The generic lookup casts at this assignment, so a plain ImageView under this id throws
      // ClassCastException rather than the missing-id error.
      RoundImageView ivPreviewHolder = ViewBindings.findChildViewById(rootView, id);
      if (ivPreviewHolder == null) {
        break missingId;
      }

      id = R.id.tv_edit_item_name;
      TextView tvEditItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvEditItemName == null) {
        break missingId;
      }

      id = R.id.view_select;
      View viewSelect = ViewBindings.findChildViewById(rootView, id);
      if (viewSelect == null) {
        break missingId;
      }

      // This cast requires the root to be a ConstraintLayout.
      return new HuayangCameraItemPlayWayEditBinding((ConstraintLayout) rootView,
          ivNotConvertHolder, ivPreviewHolder, tvEditItemName, viewSelect);
    }
    // getResourceName yields a package:type/entry name for the id that broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
