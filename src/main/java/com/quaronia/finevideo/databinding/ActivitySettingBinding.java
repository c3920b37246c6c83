/*
 * Holds typed references to the 28 children of activity_setting, so callers read fields instead of
 * calling findViewById. Most children are LinearLayouts, with TextViews, ImageViews, plain Views
 * and two SwitchButtons among them. One child is an included layout, held as its own
 * LayoutToolbarBinding. inflate builds the tree and calls bind. bind resolves the toolbar first,
 * then every other child in a fixed order. It either passes all of them with the root to the
 * constructor or throws on the first id it cannot find. All fields are final and assigned once, in
 * the same order as the constructor parameters.
 */
package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;

import com.quaronia.finevideo.R;

/**
 * Binds activity_setting. bind throws if a child is missing, or ClassCastException if
 * the root is not a ConstraintLayout.
 */
public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as the nested binding, not as a View. The toolbar's own views are reached through this
   * object's fields, and its root is the view bind found under tb_toolbar.
   */
  @NonNull
  public final LayoutToolbarBinding tbToolbar;

  @NonNull
  public final LinearLayout llUserProtocol;

  @NonNull
  public final LinearLayout llPrivacy;

  @NonNull
  public final LinearLayout llPaymentAgreement;

  @NonNull
  public final LinearLayout llAutoRenewalAgreement;

  @NonNull
  public final LinearLayout llBindPhone;

  /**
   * lineBindPhone, lineBindWechat, lineTestSwitcher and lineUnderAccountCancellation are typed as
   * plain View. Any view class under those ids passes the lookup without a cast failure.
   */
  @NonNull
  public final View lineBindPhone;

  @NonNull
  public final LinearLayout llBindWechat;

  @NonNull
  public final View lineBindWechat;

  @NonNull
  public final LinearLayout llFeatureSaveAsHd;

  /**
   * SwitchButton comes from the com.kyleduo.switchbutton library. The lookup result is cast to it
   * on assignment, so another view class under sb_export_720p throws ClassCastException inside
   * bind.
   */
  @NonNull
  public final SwitchButton sbExport720p;

  @NonNull
  public final LinearLayout llWallpaperFloatBallSwitcher;

  @NonNull
  public final SwitchButton sbWallpaperFloatBall;

  @NonNull
  public final LinearLayout llClearCache;

  /**
   * tvCacheSize is only the TextView; this binding holds no cache value, and any size text must be
   * set on it by the caller.
   */
  @NonNull
  public final TextView tvCacheSize;

  @NonNull
  public final LinearLayout llFeedback;

  @NonNull
  public final LinearLayout llContactUs;

  @NonNull
  public final LinearLayout llAssess;

  @NonNull
  public final TextView tvVersionCheck;

  @NonNull
  public final TextView tvVersionName;

  @NonNull
  public final ImageView ivNewVersion;

  @NonNull
  public final LinearLayout llTestSwitcher;

  @NonNull
  public final TextView tvTestSwitcher;

  @NonNull
  public final View lineTestSwitcher;

  @NonNull
  public final LinearLayout llAccountCancellation;

  @NonNull
  public final View lineUnderAccountCancellation;

  @NonNull
  public final TextView btnLogout;

  @NonNull
  public final TextView tvHelpfulMsg;

  public ActivitySettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutToolbarBinding tbToolbar, @NonNull LinearLayout llUserProtocol,
      @NonNull LinearLayout llPrivacy, @NonNull LinearLayout llPaymentAgreement,
      @NonNull LinearLayout llAutoRenewalAgreement, @NonNull LinearLayout llBindPhone,
      @NonNull View lineBindPhone, @NonNull LinearLayout llBindWechat, @NonNull View lineBindWechat,
      @NonNull LinearLayout llFeatureSaveAsHd, @NonNull SwitchButton sbExport720p,
      @NonNull LinearLayout llWallpaperFloatBallSwitcher,
      @NonNull SwitchButton sbWallpaperFloatBall, @NonNull LinearLayout llClearCache,
      @NonNull TextView tvCacheSize, @NonNull LinearLayout llFeedback,
      @NonNull LinearLayout llContactUs, @NonNull LinearLayout llAssess,
      @NonNull TextView tvVersionCheck, @NonNull TextView tvVersionName,
      @NonNull ImageView ivNewVersion, @NonNull LinearLayout llTestSwitcher,
      @NonNull TextView tvTestSwitcher, @NonNull View lineTestSwitcher,
      @NonNull LinearLayout llAccountCancellation, @NonNull View lineUnderAccountCancellation,
      @NonNull TextView btnLogout, @NonNull TextView tvHelpfulMsg) {
    this.rootView = rootView;
    this.tbToolbar = tbToolbar;
    this.llUserProtocol = llUserProtocol;
    this.llPrivacy = llPrivacy;
    this.llPaymentAgreement = llPaymentAgreement;
    this.llAutoRenewalAgreement = llAutoRenewalAgreement;
    this.llBindPhone = llBindPhone;
    this.lineBindPhone = lineBindPhone;
    this.llBindWechat = llBindWechat;
    this.lineBindWechat = lineBindWechat;
    this.llFeatureSaveAsHd = llFeatureSaveAsHd;
    this.sbExport720p = sbExport720p;
    this.llWallpaperFloatBallSwitcher = llWallpaperFloatBallSwitcher;
    this.sbWallpaperFloatBall = sbWallpaperFloatBall;
    this.llClearCache = llClearCache;
    this.tvCacheSize = tvCacheSize;
    this.llFeedback = llFeedback;
    this.llContactUs = llContactUs;
    this.llAssess = llAssess;
    this.tvVersionCheck = tvVersionCheck;
    this.tvVersionName = tvVersionName;
    this.ivNewVersion = ivNewVersion;
    this.llTestSwitcher = llTestSwitcher;
    this.tvTestSwitcher = tvTestSwitcher;
    this.lineTestSwitcher = lineTestSwitcher;
    this.llAccountCancellation = llAccountCancellation;
    this.lineUnderAccountCancellation = lineUnderAccountCancellation;
    this.btnLogout = btnLogout;
    this.tvHelpfulMsg = tvHelpfulMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater's return value as the new root, which bind needs; true would return
    // the parent instead. The parent only supplies layout params here. attachToParent true with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // Worked case: suppose the toolbar and the five views from ll_user_protocol to ll_bind_phone
    // are found, but line_bind_phone is not. Then id equals R.id.line_bind_phone at the break, and
    // ll_bind_wechat and every later id are never searched.
    missingId: {
      id = R.id.tb_toolbar;
      // The included root is found as a plain View first because the field holds a binding, not a
      // view. The null check here covers only the tb_toolbar view itself.
      View tbToolbarView = ViewBindings.findChildViewById(rootView, id);
      if (tbToolbarView == null) {
        break missingId;
      }
      // This runs before any later lookup. Anything LayoutToolbarBinding.bind throws about the
      // toolbar's inner views therefore surfaces ahead of a missing ll_user_protocol or any later
      // child, and id is not involved in that case.
      LayoutToolbarBinding tbToolbar = LayoutToolbarBinding.bind(tbToolbarView);

      id = R.id.ll_user_protocol;
      LinearLayout llUserProtocol = ViewBindings.findChildViewById(rootView, id);
      if (llUserProtocol == null) {
        break missingId;
      }

      id = R.id.ll_privacy;
      LinearLayout llPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacy == null) {
        break missingId;
      }

      id = R.id.ll_payment_agreement;
      LinearLayout llPaymentAgreement = ViewBindings.findChildViewById(rootView, id);
      if (llPaymentAgreement == null) {
        break missingId;
      }

      id = R.id.ll_auto_renewal_agreement;
      LinearLayout llAutoRenewalAgreement = ViewBindings.findChildViewById(rootView, id);
      if (llAutoRenewalAgreement == null) {
        break missingId;
      }

      id = R.id.ll_bind_phone;
      LinearLayout llBindPhone = ViewBindings.findChildViewById(rootView, id);
      if (llBindPhone == null) {
        break missingId;
      }

      id = R.id.line_bind_phone;
      // A plain View lookup, so no cast can fail here; only absence of the id breaks out.
      View lineBindPhone = ViewBindings.findChildViewById(rootView, id);
      if (lineBindPhone == null) {
        break missingId;
      }

      id = R.id.ll_bind_wechat;
      LinearLayout llBindWechat = ViewBindings.findChildViewById(rootView, id);
      if (llBindWechat == null) {
        break missingId;
      }

      id = R.id.line_bind_wechat;
      View lineBindWechat = ViewBindings.findChildViewById(rootView, id);
      if (lineBindWechat == null) {
        break missingId;
      }

      id = R.id.ll_feature_save_as_hd;
      LinearLayout llFeatureSaveAsHd = ViewBindings.findChildViewById(rootView, id);
      if (llFeatureSaveAsHd == null) {
        break missingId;
      }

      id = R.id.sb_export_720p;
      // Both SwitchButton lookups depend on the same library class. A layout that uses another
      // switch widget under these ids breaks bind with ClassCastException.
      SwitchButton sbExport720p = ViewBindings.findChildViewById(rootView, id);
      if (sbExport720p == null) {
        break missingId;
      }

      id = R.id.ll_wallpaper_float_ball_switcher;
      LinearLayout llWallpaperFloatBallSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (llWallpaperFloatBallSwitcher == null) {
        break missingId;
      }

      id = R.id.sb_wallpaper_float_ball;
      SwitchButton sbWallpaperFloatBall = ViewBindings.findChildViewById(rootView, id);
      if (sbWallpaperFloatBall == null) {
        break missingId;
      }

      id = R.id.ll_clear_cache;
      LinearLayout llClearCache = ViewBindings.findChildViewById(rootView, id);
      if (llClearCache == null) {
        break missingId;
      }

      id = R.id.tv_cache_size;
      TextView tvCacheSize = ViewBindings.findChildViewById(rootView, id);
      if (tvCacheSize == null) {
        break missingId;
      }

      id = R.id.ll_feedback;
      LinearLayout llFeedback = ViewBindings.findChildViewById(rootView, id);
      if (llFeedback == null) {
        break missingId;
      }

      id = R.id.ll_contact_us;
      LinearLayout llContactUs = ViewBindings.findChildViewById(rootView, id);
      if (llContactUs == null) {
        break missingId;
      }

      id = R.id.ll_assess;
      LinearLayout llAssess = ViewBindings.findChildViewById(rootView, id);
      if (llAssess == null) {
        break missingId;
      }

      id = R.id.tv_version_check;
      TextView tvVersionCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionCheck == null) {
        break missingId;
      }

      id = R.id.tv_version_name;
      TextView tvVersionName = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionName == null) {
        break missingId;
      }

      // ivNewVersion is required like every other child. Hiding it has to be done through
      // visibility, since removing it from the layout makes bind throw.
      id = R.id.iv_new_version;
      ImageView ivNewVersion = ViewBindings.findChildViewById(rootView, id);
      if (ivNewVersion == null) {
        break missingId;
      }

      id = R.id.ll_test_switcher;
      LinearLayout llTestSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (llTestSwitcher == null) {
        break missingId;
      }

      id = R.id.tv_test_switcher;
      TextView tvTestSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (tvTestSwitcher == null) {
        break missingId;
      }

      id = R.id.line_test_switcher;
      View lineTestSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (lineTestSwitcher == null) {
        break missingId;
      }

      id = R.id.ll_account_cancellation;
      LinearLayout llAccountCancellation = ViewBindings.findChildViewById(rootView, id);
      if (llAccountCancellation == null) {
        break missingId;
      }

      id = R.id.line_under_account_cancellation;
      View lineUnderAccountCancellation = ViewBindings.findChildViewById(rootView, id);
      if (lineUnderAccountCancellation == null) {
        break missingId;
      }

      id = R.id.btn_logout;
      TextView btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.tv_helpful_msg;
      TextView tvHelpfulMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpfulMsg == null) {
        break missingId;
      }

      // Reached only after all 28 lookups succeed and the toolbar binding is built. The
      // ConstraintLayout cast on the root comes last, so missing children are always reported
      // before a wrong root type.
      return new ActivitySettingBinding((ConstraintLayout) rootView, tbToolbar, llUserProtocol,
          llPrivacy, llPaymentAgreement, llAutoRenewalAgreement, llBindPhone, lineBindPhone,
          llBindWechat, lineBindWechat, llFeatureSaveAsHd, sbExport720p,
          llWallpaperFloatBallSwitcher, sbWallpaperFloatBall, llClearCache, tvCacheSize, llFeedback,
          llContactUs, llAssess, tvVersionCheck, tvVersionName, ivNewVersion, llTestSwitcher,
          tvTestSwitcher, lineTestSwitcher, llAccountCancellation, lineUnderAccountCancellation,
          btnLogout, tvHelpfulMsg);
    }
    // id still holds the first id, in lookup order, that resolved to null. getResourceName renders
    // it as "package:type/name" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
