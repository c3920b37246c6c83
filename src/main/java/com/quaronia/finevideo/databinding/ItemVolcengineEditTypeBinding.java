/*
 * Gives typed access to the item_volcengine_edit_type layout: two holder images, a selection view,
 * a lock-tag image and a name text. inflate builds the tree detached, adds it to the parent on
 * request, and calls bind. bind resolves the five ids in order and returns an instance only if all
 * are present, throwing a NullPointerException that names the first gap.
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
 * Binds item_volcengine_edit_type. bind throws if a child is missing, or ClassCastException if
 * the root is not a ConstraintLayout.
 */
public final class ItemVolcengineEditTypeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPreviewHolder;

  @NonNull
  public final ImageView ivNotConvertHolder;

  @NonNull
  public final View viewSelect;

  @NonNull
  public final ImageView ivLockTypeTag;

  @NonNull
  public final TextView tvEditItemName;

  public ItemVolcengineEditTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPreviewHolder, @NonNull ImageView ivNotConvertHolder,
      @NonNull View viewSelect, @NonNull ImageView ivLockTypeTag,
      @NonNull TextView tvEditItemName) {
    this.rootView = rootView;
    this.ivPreviewHolder = ivPreviewHolder;
    this.ivNotConvertHolder = ivNotConvertHolder;
    this.viewSelect = viewSelect;
    this.ivLockTypeTag = ivLockTypeTag;
    this.tvEditItemName = tvEditItemName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVolcengineEditTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVolcengineEditTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the layout's root instead of the parent, so bind casts and searches the right
    // view.
    View root = inflater.inflate(R.layout.item_volcengine_edit_type, parent, false);
    if (attachToParent) {
      // The caller must pass a non-null parent together with attachToParent true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVolcengineEditTypeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // Searches only descendants of rootView. A root with this id would not match.
      id = R.id.iv_preview_holder;
      ImageView ivPreviewHolder = ViewBindings.findChildViewById(rootView, id);
      if (ivPreviewHolder == null) {
        break missingId;
      }

      id = R.id.iv_not_convert_holder;
      ImageView ivNotConvertHolder = ViewBindings.findChildViewById(rootView, id);
      if (ivNotConvertHolder == null) {
        break missingId;
      }

      id = R.id.view_select;
      View viewSelect = ViewBindings.findChildViewById(rootView, id);
      if (viewSelect == null) {
        break missingId;
      }

      id = R.id.iv_lock_type_tag;
      // The generic lookup result is cast at this assignment, so a view with this id that is not
      // an ImageView throws ClassCastException.
      ImageView ivLockTypeTag = ViewBindings.findChildViewById(rootView, id);
      if (ivLockTypeTag == null) {
        break missingId;
      }

      id = R.id.tv_edit_item_name;
      TextView tvEditItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvEditItemName == null) {
        break missingId;
      }

      // The root cast runs only after all five lookups succeed.
      return new ItemVolcengineEditTypeBinding((ConstraintLayout) rootView, ivPreviewHolder,
          ivNotConvertHolder, viewSelect, ivLockTypeTag, tvEditItemName);
    }
    // For example, if iv_not_convert_holder is absent, id equals R.id.iv_not_convert_holder, the
    // message ends in id/iv_not_convert_holder, and the last three ids are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
