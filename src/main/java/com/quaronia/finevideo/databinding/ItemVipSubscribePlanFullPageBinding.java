/*
 * Gives typed access to the ten views of the item_vip_subscribe_plan_full_page layout. bind looks
 * up the same nine child ids in the same order as ItemVipSubscribePlanDialogBinding, with
 * identically typed fields. Only the inflated layout and the returned type differ. inflate builds
 * the tree detached, attaches it on request, and passes the root to bind. bind returns an instance
 * only once every child has been found.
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
 * Binds item_vip_subscribe_plan_full_page. bind throws if a child is missing, or ClassCastException if
 * the root is not a ConstraintLayout.
 */
public final class ItemVipSubscribePlanFullPageBinding implements ViewBinding {
  /**
   * The layout's root, separate from the nested clItemVipSubscribePlan.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clItemVipSubscribePlan;

  @NonNull
  public final View viewSelected;

  @NonNull
  public final TextView tvPlanName;

  @NonNull
  public final TextView tvPlanCustomPriceRmbUnitPrefix;

  @NonNull
  public final TextView tvPlanCustomPrice;

  @NonNull
  public final TextView tvPlanCustomPriceSuffix;

  @NonNull
  public final TextView tvBottomPriceStr;

  @NonNull
  public final TextView tvTopTag;

  @NonNull
  public final ImageView ivImgApproval;

  /**
   * Argument order matches the lookup order in bind. Each field just keeps the passed reference.
   */
  public ItemVipSubscribePlanFullPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItemVipSubscribePlan, @NonNull View viewSelected,
      @NonNull TextView tvPlanName, @NonNull TextView tvPlanCustomPriceRmbUnitPrefix,
      @NonNull TextView tvPlanCustomPrice, @NonNull TextView tvPlanCustomPriceSuffix,
      @NonNull TextView tvBottomPriceStr, @NonNull TextView tvTopTag,
      @NonNull ImageView ivImgApproval) {
    this.rootView = rootView;
    this.clItemVipSubscribePlan = clItemVipSubscribePlan;
    this.viewSelected = viewSelected;
    this.tvPlanName = tvPlanName;
    this.tvPlanCustomPriceRmbUnitPrefix = tvPlanCustomPriceRmbUnitPrefix;
    this.tvPlanCustomPrice = tvPlanCustomPrice;
    this.tvPlanCustomPriceSuffix = tvPlanCustomPriceSuffix;
    this.tvBottomPriceStr = tvBottomPriceStr;
    this.tvTopTag = tvTopTag;
    this.ivImgApproval = ivImgApproval;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipSubscribePlanFullPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipSubscribePlanFullPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, this returns the layout root that bind casts, rather than the parent. The parent
    // still provides layout parameters.
    View root = inflater.inflate(R.layout.item_vip_subscribe_plan_full_page, parent, false);
    if (attachToParent) {
      // Reached only for attachToParent true. A null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipSubscribePlanFullPageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // Only views below the root are searched, so this id must be on a nested view.
      id = R.id.cl_item_vip_subscribe_plan;
      // The generic lookup result is cast on assignment. A view with this id of another type
      // throws ClassCastException here.
      ConstraintLayout clItemVipSubscribePlan = ViewBindings.findChildViewById(rootView, id);
      if (clItemVipSubscribePlan == null) {
        break missingId;
      }

      id = R.id.view_selected;
      View viewSelected = ViewBindings.findChildViewById(rootView, id);
      if (viewSelected == null) {
        break missingId;
      }

      id = R.id.tv_plan_name;
      TextView tvPlanName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanName == null) {
        break missingId;
      }

      id = R.id.tv_plan_custom_price_rmb_unit_prefix;
      TextView tvPlanCustomPriceRmbUnitPrefix = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanCustomPriceRmbUnitPrefix == null) {
        break missingId;
      }

      id = R.id.tv_plan_custom_price;
      TextView tvPlanCustomPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanCustomPrice == null) {
        break missingId;
      }

      id = R.id.tv_plan_custom_price_suffix;
      TextView tvPlanCustomPriceSuffix = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanCustomPriceSuffix == null) {
        break missingId;
      }

      // A failure from here on still reports the exact id, because id is reassigned before every
      // lookup.
      id = R.id.tv_bottom_price_str;
      TextView tvBottomPriceStr = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomPriceStr == null) {
        break missingId;
      }

      id = R.id.tv_top_tag;
      TextView tvTopTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTag == null) {
        break missingId;
      }

      id = R.id.iv_img_approval;
      // A non-ImageView with this id fails with ClassCastException at this assignment.
      ImageView ivImgApproval = ViewBindings.findChildViewById(rootView, id);
      if (ivImgApproval == null) {
        break missingId;
      }

      // All nine children exist at this point. Only the root's type can still fail, through the
      // ConstraintLayout cast.
      return new ItemVipSubscribePlanFullPageBinding((ConstraintLayout) rootView,
          clItemVipSubscribePlan, viewSelected, tvPlanName, tvPlanCustomPriceRmbUnitPrefix,
          tvPlanCustomPrice, tvPlanCustomPriceSuffix, tvBottomPriceStr, tvTopTag, ivImgApproval);
    }
    // For example, if view_selected is missing after cl_item_vip_subscribe_plan was found, the
    // message ends in id/view_selected, and the seven later ids are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
