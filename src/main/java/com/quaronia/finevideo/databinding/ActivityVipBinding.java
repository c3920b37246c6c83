/*
 * Gives typed access to the membership purchase screen, which has a background video and a
 * scrolling body. The body holds a rights gallery, a plan list and reviews. Below them come
 * payment rows with check boxes, an agreement check box and the selected-plan price bar. inflate
 * produces the layout and passes its root to bind, which must find all 29 children in a fixed
 * order before it builds the binding through the private constructor, so bind and the inflate
 * overloads are the only ways to get an instance. The root is held twice: as the private rootView
 * reached through getRoot, and as the public clVip field.
 */
package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.finevideo.R;
import com.quaronia.finevideo.ui.widget.AutoPollRecyclerView;

/**
 * Binds activity_vip. bind throws if a child is missing, or ClassCastException if
 * the root is not a ConstraintLayout.
 */
public final class ActivityVipBinding implements ViewBinding {
  /**
   * Private, unlike the other fields here, so outside code reaches the root only through getRoot;
   * it is the same object as clVip.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id: bind passes the cast root here as well, so clVip and getRoot() always
   * return the same view, and changes through either reference affect it.
   */
  @NonNull
  public final ConstraintLayout clVip;

  /**
   * First child checked; if the layout lacks vv_bg, bind reports it and searches for nothing else.
   */
  @NonNull
  public final VideoView vvBg;

  @NonNull
  public final NestedScrollView nsView;

  @NonNull
  public final ImageView ivCloseBtn;

  @NonNull
  public final ImageView ivToastContainer;

  @NonNull
  public final TextView tvFeatureIntroSubtitle;

  @NonNull
  public final ConstraintLayout clRecentVipRecord;

  @NonNull
  public final ImageView ivRecentVipRecordHead;

  @NonNull
  public final TextView tvRecentVipRecordContent;

  @NonNull
  public final TextView tvRecentVipRecordRight;

  @NonNull
  public final FrameLayout flRightsAndInterests;

  /**
   * Typed as the app's AutoPollRecyclerView, so the view with this id must be that class or a
   * subclass; a plain RecyclerView there makes bind throw ClassCastException.
   */
  @NonNull
  public final AutoPollRecyclerView rvRightsAndInterestsGallery;

  /**
   * bind only finds this list and rvEvaluation; it sets no adapter or layout manager, so the
   * screen's code must supply them before any items appear.
   */
  @NonNull
  public final RecyclerView rvSubscribePlan;

  @NonNull
  public final ConstraintLayout clAutoRenewalTips;

  @NonNull
  public final TextView tvAutoRenewalTips;

  @NonNull
  public final ImageView ivAutoRenewalTips;

  /**
   * Checked separately from clPaymentWechat and clPaymentAlipay, so the layout must define all
   * three ids even if a payment row is never shown.
   */
  @NonNull
  public final LinearLayout llPaymentContainer;

  @NonNull
  public final ConstraintLayout clPaymentWechat;

  @NonNull
  public final CheckBox cbPaymentWechat;

  /**
   * Typed as plain View, so a view of any class with id view_multi_payment_gap satisfies bind.
   */
  @NonNull
  public final View viewMultiPaymentGap;

  @NonNull
  public final ConstraintLayout clPaymentAlipay;

  @NonNull
  public final CheckBox cbPaymentAlipay;

  @NonNull
  public final RecyclerView rvEvaluation;

  @NonNull
  public final CheckBox cbPaymentAgreement;

  @NonNull
  public final ConstraintLayout clSelectedPlanInfo;

  @NonNull
  public final TextView tvSelectedPlanTag;

  @NonNull
  public final TextView tvSelectedPlanSymbolRmb;

  @NonNull
  public final TextView tvSelectedPlanPrice;

  @NonNull
  public final TextView tvSelectedPlanSuffix;

  @NonNull
  public final ImageView ivPurchaseNow;

  /**
   * Private: instances come only from bind, which has checked every argument for null; the root
   * arrives twice, once as rootView and once as clVip.
   */
  private ActivityVipBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clVip,
      @NonNull VideoView vvBg,
      @NonNull NestedScrollView nsView,
      @NonNull ImageView ivCloseBtn,
      @NonNull ImageView ivToastContainer,
      @NonNull TextView tvFeatureIntroSubtitle,
      @NonNull ConstraintLayout clRecentVipRecord,
      @NonNull ImageView ivRecentVipRecordHead,
      @NonNull TextView tvRecentVipRecordContent,
      @NonNull TextView tvRecentVipRecordRight,
      @NonNull FrameLayout flRightsAndInterests,
      @NonNull AutoPollRecyclerView rvRightsAndInterestsGallery,
      @NonNull RecyclerView rvSubscribePlan,
      @NonNull ConstraintLayout clAutoRenewalTips,
      @NonNull TextView tvAutoRenewalTips,
      @NonNull ImageView ivAutoRenewalTips,
      @NonNull LinearLayout llPaymentContainer,
      @NonNull ConstraintLayout clPaymentWechat,
      @NonNull CheckBox cbPaymentWechat,
      @NonNull View viewMultiPaymentGap,
      @NonNull ConstraintLayout clPaymentAlipay,
      @NonNull CheckBox cbPaymentAlipay,
      @NonNull RecyclerView rvEvaluation,
      @NonNull CheckBox cbPaymentAgreement,
      @NonNull ConstraintLayout clSelectedPlanInfo,
      @NonNull TextView tvSelectedPlanTag,
      @NonNull TextView tvSelectedPlanSymbolRmb,
      @NonNull TextView tvSelectedPlanPrice,
      @NonNull TextView tvSelectedPlanSuffix,
      @NonNull ImageView ivPurchaseNow) {
    this.rootView = rootView;
    this.clVip = clVip;
    this.vvBg = vvBg;
    this.nsView = nsView;
    this.ivCloseBtn = ivCloseBtn;
    this.ivToastContainer = ivToastContainer;
    this.tvFeatureIntroSubtitle = tvFeatureIntroSubtitle;
    this.clRecentVipRecord = clRecentVipRecord;
    this.ivRecentVipRecordHead = ivRecentVipRecordHead;
    this.tvRecentVipRecordContent = tvRecentVipRecordContent;
    this.tvRecentVipRecordRight = tvRecentVipRecordRight;
    this.flRightsAndInterests = flRightsAndInterests;
    this.rvRightsAndInterestsGallery = rvRightsAndInterestsGallery;
    this.rvSubscribePlan = rvSubscribePlan;
    this.clAutoRenewalTips = clAutoRenewalTips;
    this.tvAutoRenewalTips = tvAutoRenewalTips;
    this.ivAutoRenewalTips = ivAutoRenewalTips;
    this.llPaymentContainer = llPaymentContainer;
    this.clPaymentWechat = clPaymentWechat;
    this.cbPaymentWechat = cbPaymentWechat;
    this.viewMultiPaymentGap = viewMultiPaymentGap;
    this.clPaymentAlipay = clPaymentAlipay;
    this.cbPaymentAlipay = cbPaymentAlipay;
    this.rvEvaluation = rvEvaluation;
    this.cbPaymentAgreement = cbPaymentAgreement;
    this.clSelectedPlanInfo = clSelectedPlanInfo;
    this.tvSelectedPlanTag = tvSelectedPlanTag;
    this.tvSelectedPlanSymbolRmb = tvSelectedPlanSymbolRmb;
    this.tvSelectedPlanPrice = tvSelectedPlanPrice;
    this.tvSelectedPlanSuffix = tvSelectedPlanSuffix;
    this.ivPurchaseNow = ivPurchaseNow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and without container LayoutParams; the caller attaches getRoot() itself.
   */
  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the layout root; parent, when given, only supplies
    // its LayoutParams.
    View root = inflater.inflate(R.layout.activity_vip, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds the required ids, such as a root inflated elsewhere; it
   * inflates nothing itself.
   */
  @NonNull
  public static ActivityVipBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // Labeled block holding all 29 lookups; each break jumps past the return with id left at the
    // child just tried, so with several children missing the message names the one written first,
    // e.g. cl_payment_wechat before cb_payment_alipay.
    missingId: {
      id = R.id.vv_bg;
      // Each lookup is assigned to a typed local, so a child found under the right id but of
      // another class fails with ClassCastException here instead of taking the break.
      VideoView vvBg = ViewBindings.findChildViewById(rootView, id);
      if (vvBg == null) {
        break missingId;
      }

      id = R.id.ns_view;
      NestedScrollView nsView = ViewBindings.findChildViewById(rootView, id);
      if (nsView == null) {
        break missingId;
      }

      id = R.id.iv_close_btn;
      ImageView ivCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseBtn == null) {
        break missingId;
      }

      id = R.id.iv_toast_container;
      ImageView ivToastContainer = ViewBindings.findChildViewById(rootView, id);
      if (ivToastContainer == null) {
        break missingId;
      }

      id = R.id.tv_feature_intro_subtitle;
      TextView tvFeatureIntroSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFeatureIntroSubtitle == null) {
        break missingId;
      }

      id = R.id.cl_recent_vip_record;
      ConstraintLayout clRecentVipRecord = ViewBindings.findChildViewById(rootView, id);
      if (clRecentVipRecord == null) {
        break missingId;
      }

      id = R.id.iv_recent_vip_record_head;
      ImageView ivRecentVipRecordHead = ViewBindings.findChildViewById(rootView, id);
      if (ivRecentVipRecordHead == null) {
        break missingId;
      }

      id = R.id.tv_recent_vip_record_content;
      TextView tvRecentVipRecordContent = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentVipRecordContent == null) {
        break missingId;
      }

      id = R.id.tv_recent_vip_record_right;
      TextView tvRecentVipRecordRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentVipRecordRight == null) {
        break missingId;
      }

      id = R.id.fl_rights_and_interests;
      FrameLayout flRightsAndInterests = ViewBindings.findChildViewById(rootView, id);
      if (flRightsAndInterests == null) {
        break missingId;
      }

      id = R.id.rv_rights_and_interests_gallery;
      AutoPollRecyclerView rvRightsAndInterestsGallery = ViewBindings.findChildViewById(rootView, id);
      if (rvRightsAndInterestsGallery == null) {
        break missingId;
      }

      id = R.id.rv_subscribe_plan;
      RecyclerView rvSubscribePlan = ViewBindings.findChildViewById(rootView, id);
      if (rvSubscribePlan == null) {
        break missingId;
      }

      id = R.id.cl_auto_renewal_tips;
      ConstraintLayout clAutoRenewalTips = ViewBindings.findChildViewById(rootView, id);
      if (clAutoRenewalTips == null) {
        break missingId;
      }

      id = R.id.tv_auto_renewal_tips;
      TextView tvAutoRenewalTips = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoRenewalTips == null) {
        break missingId;
      }

      id = R.id.iv_auto_renewal_tips;
      ImageView ivAutoRenewalTips = ViewBindings.findChildViewById(rootView, id);
      if (ivAutoRenewalTips == null) {
        break missingId;
      }

      id = R.id.ll_payment_container;
      LinearLayout llPaymentContainer = ViewBindings.findChildViewById(rootView, id);
      if (llPaymentContainer == null) {
        break missingId;
      }

      id = R.id.cl_payment_wechat;
      ConstraintLayout clPaymentWechat = ViewBindings.findChildViewById(rootView, id);
      if (clPaymentWechat == null) {
        break missingId;
      }

      id = R.id.cb_payment_wechat;
      CheckBox cbPaymentWechat = ViewBindings.findChildViewById(rootView, id);
      if (cbPaymentWechat == null) {
        break missingId;
      }

      id = R.id.view_multi_payment_gap;
      View viewMultiPaymentGap = ViewBindings.findChildViewById(rootView, id);
      if (viewMultiPaymentGap == null) {
        break missingId;
      }

      id = R.id.cl_payment_alipay;
      ConstraintLayout clPaymentAlipay = ViewBindings.findChildViewById(rootView, id);
      if (clPaymentAlipay == null) {
        break missingId;
      }

      id = R.id.cb_payment_alipay;
      CheckBox cbPaymentAlipay = ViewBindings.findChildViewById(rootView, id);
      if (cbPaymentAlipay == null) {
        break missingId;
      }

      id = R.id.rv_evaluation;
      RecyclerView rvEvaluation = ViewBindings.findChildViewById(rootView, id);
      if (rvEvaluation == null) {
        break missingId;
      }

      id = R.id.cb_payment_agreement;
      CheckBox cbPaymentAgreement = ViewBindings.findChildViewById(rootView, id);
      if (cbPaymentAgreement == null) {
        break missingId;
      }

      id = R.id.cl_selected_plan_info;
      ConstraintLayout clSelectedPlanInfo = ViewBindings.findChildViewById(rootView, id);
      if (clSelectedPlanInfo == null) {
        break missingId;
      }

      id = R.id.tv_selected_plan_tag;
      TextView tvSelectedPlanTag = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedPlanTag == null) {
        break missingId;
      }

      id = R.id.tv_selected_plan_symbol_rmb;
      TextView tvSelectedPlanSymbolRmb = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedPlanSymbolRmb == null) {
        break missingId;
      }

      id = R.id.tv_selected_plan_price;
      TextView tvSelectedPlanPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedPlanPrice == null) {
        break missingId;
      }

      id = R.id.tv_selected_plan_suffix;
      TextView tvSelectedPlanSuffix = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedPlanSuffix == null) {
        break missingId;
      }

      id = R.id.iv_purchase_now;
      ImageView ivPurchaseNow = ViewBindings.findChildViewById(rootView, id);
      if (ivPurchaseNow == null) {
        break missingId;
      }

      // The same cast root fills both rootView and clVip; the cast runs only after every child was
      // found, so a root that is not a ConstraintLayout throws only at this point.
      return new ActivityVipBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, vvBg, nsView, ivCloseBtn, ivToastContainer, tvFeatureIntroSubtitle, clRecentVipRecord, ivRecentVipRecordHead, tvRecentVipRecordContent, tvRecentVipRecordRight, flRightsAndInterests, rvRightsAndInterestsGallery, rvSubscribePlan, clAutoRenewalTips, tvAutoRenewalTips, ivAutoRenewalTips, llPaymentContainer, clPaymentWechat, cbPaymentWechat, viewMultiPaymentGap, clPaymentAlipay, cbPaymentAlipay, rvEvaluation, cbPaymentAgreement, clSelectedPlanInfo, tvSelectedPlanTag, tvSelectedPlanSymbolRmb, tvSelectedPlanPrice, tvSelectedPlanSuffix, ivPurchaseNow);
    }
    // Reached only through a break, so id names the missing child; getResourceName expands it to
    // package:id/name, e.g. ending in :id/iv_purchase_now when the purchase image is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
