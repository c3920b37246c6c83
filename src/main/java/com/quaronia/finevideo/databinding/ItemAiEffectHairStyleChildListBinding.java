/*
 * Binds one item of item_ai_effect_hair_style_child_list: a preview image, a selection view, a VIP
 * tag image and a name text under a ConstraintLayout root. inflate builds the item and passes it
 * to bind, which resolves the four children in that order and creates the holder with final
 * fields. Code holding the binding can then reach each view without repeated lookups.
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
 * Binds item_ai_effect_hair_style_child_list. bind throws if a child is missing, or ClassCastException if
 * the root is not a ConstraintLayout.
 */
public final class ItemAiEffectHairStyleChildListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivStylePreview;

  /**
   * Typed as plain View, so a view of any class with id view_selected is accepted without a
   * ClassCastException.
   */
  @NonNull
  public final View viewSelected;

  @NonNull
  public final ImageView ivVipTag;

  @NonNull
  public final TextView tvStyleName;

  public ItemAiEffectHairStyleChildListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivStylePreview, @NonNull View viewSelected, @NonNull ImageView ivVipTag,
      @NonNull TextView tvStyleName) {
    this.rootView = rootView;
    this.ivStylePreview = ivStylePreview;
    this.viewSelected = viewSelected;
    this.ivVipTag = ivVipTag;
    this.tvStyleName = tvStyleName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiEffectHairStyleChildListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachToParent false gives the item LayoutParams from parent while leaving
   * it detached, so another owner can add it later.
   */
  @NonNull
  public static ItemAiEffectHairStyleChildListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ai_effect_hair_style_child_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiEffectHairStyleChildListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.iv_style_preview;
      ImageView ivStylePreview = ViewBindings.findChildViewById(rootView, id);
      if (ivStylePreview == null) {
        break missingId;
      }

      id = R.id.view_selected;
      // Even as a plain View, this child must be present; a null result still breaks out with
      // view_selected.
      View viewSelected = ViewBindings.findChildViewById(rootView, id);
      if (viewSelected == null) {
        break missingId;
      }

      id = R.id.iv_vip_tag;
      ImageView ivVipTag = ViewBindings.findChildViewById(rootView, id);
      if (ivVipTag == null) {
        break missingId;
      }

      id = R.id.tv_style_name;
      TextView tvStyleName = ViewBindings.findChildViewById(rootView, id);
      if (tvStyleName == null) {
        break missingId;
      }

      // The root cast comes after all four lookups, so a missing child is always reported before a
      // wrong root type.
      return new ItemAiEffectHairStyleChildListBinding((ConstraintLayout) rootView, ivStylePreview,
          viewSelected, ivVipTag, tvStyleName);
    }
    // getResourceName gives a name of the form package:id/entry, for example ending in
    // id/tv_style_name when only the name text is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
