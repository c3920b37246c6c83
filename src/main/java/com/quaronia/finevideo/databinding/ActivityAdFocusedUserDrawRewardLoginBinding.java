/*
 * Holds typed references to the draw-reward login screen's root and its ten named children, so
 * callers use fields instead of id lookups. Both inflate methods inflate the layout and pass it to
 * bind. bind looks up each child, checks that it is present, and only then calls the constructor.
 * The fields are final, so each instance stays tied to the tree it was bound to.
 */
package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.finevideo.R;

/**
 * Binds activity_ad_focused_user_draw_reward_login. bind throws if a child is missing, or ClassCastException if
 * the root is not a ConstraintLayout.
 */
public final class ActivityAdFocusedUserDrawRewardLoginBinding implements ViewBinding {
  /**
   * The layout's own root; getRoot hands back this same object, typed as ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View mask;

  @NonNull
  public final ImageView ivBtnClose;

  @NonNull
  public final TextView tvBindVipTip;

  @NonNull
  public final LinearLayout llOnekeyPhoneInfo;

  @NonNull
  public final TextView tvChangePhone;

  @NonNull
  public final ConstraintLayout clLoginPhone;

  @NonNull
  public final EditText etLoginPhone;

  @NonNull
  public final EditText etLoginPhoneCode;

  @NonNull
  public final TextView tvLoginGetCode;

  @NonNull
  public final ImageView ivBtnLogin;

  /**
   * Stores the views as given and checks nothing; bind is the path that makes sure each child
   * exists.
   */
  public ActivityAdFocusedUserDrawRewardLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull View mask, @NonNull ImageView ivBtnClose, @NonNull TextView tvBindVipTip,
      @NonNull LinearLayout llOnekeyPhoneInfo, @NonNull TextView tvChangePhone,
      @NonNull ConstraintLayout clLoginPhone, @NonNull EditText etLoginPhone,
      @NonNull EditText etLoginPhoneCode, @NonNull TextView tvLoginGetCode,
      @NonNull ImageView ivBtnLogin) {
    this.rootView = rootView;
    this.mask = mask;
    this.ivBtnClose = ivBtnClose;
    this.tvBindVipTip = tvBindVipTip;
    this.llOnekeyPhoneInfo = llOnekeyPhoneInfo;
    this.tvChangePhone = tvChangePhone;
    this.clLoginPhone = clLoginPhone;
    this.etLoginPhone = etLoginPhone;
    this.etLoginPhoneCode = etLoginPhoneCode;
    this.tvLoginGetCode = tvLoginGetCode;
    this.ivBtnLogin = ivBtnLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdFocusedUserDrawRewardLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to apply to, and the caller must
    // add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdFocusedUserDrawRewardLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root, which bind needs; a
    // parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_ad_focused_user_draw_reward_login, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdFocusedUserDrawRewardLoginBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // A break skips the return and lands on the throw with id still holding the lookup that
    // failed. If mask exists but iv_btn_close does not, the message names iv_btn_close and the
    // later children are never checked.
    missingId: {
      id = R.id.mask;
      View mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.iv_btn_close;
      // findChildViewById is generic, so this assignment casts; a view of another class under this
      // id throws ClassCastException.
      ImageView ivBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnClose == null) {
        break missingId;
      }

      id = R.id.tv_bind_vip_tip;
      TextView tvBindVipTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBindVipTip == null) {
        break missingId;
      }

      id = R.id.ll_onekey_phone_info;
      LinearLayout llOnekeyPhoneInfo = ViewBindings.findChildViewById(rootView, id);
      if (llOnekeyPhoneInfo == null) {
        break missingId;
      }

      id = R.id.tv_change_phone;
      TextView tvChangePhone = ViewBindings.findChildViewById(rootView, id);
      if (tvChangePhone == null) {
        break missingId;
      }

      id = R.id.cl_login_phone;
      ConstraintLayout clLoginPhone = ViewBindings.findChildViewById(rootView, id);
      if (clLoginPhone == null) {
        break missingId;
      }

      id = R.id.et_login_phone;
      EditText etLoginPhone = ViewBindings.findChildViewById(rootView, id);
      if (etLoginPhone == null) {
        break missingId;
      }

      id = R.id.et_login_phone_code;
      EditText etLoginPhoneCode = ViewBindings.findChildViewById(rootView, id);
      if (etLoginPhoneCode == null) {
        break missingId;
      }

      id = R.id.tv_login_get_code;
      TextView tvLoginGetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginGetCode == null) {
        break missingId;
      }

      id = R.id.iv_btn_login;
      ImageView ivBtnLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnLogin == null) {
        break missingId;
      }

      // Reached only after all ten lookups have returned views.
      return new ActivityAdFocusedUserDrawRewardLoginBinding((ConstraintLayout) rootView, mask,
          ivBtnClose, tvBindVipTip, llOnekeyPhoneInfo, tvChangePhone, clLoginPhone, etLoginPhone,
          etLoginPhoneCode, tvLoginGetCode, ivBtnLogin);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message; it
    // throws Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
