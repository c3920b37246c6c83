/*
 * Gives typed handles to the root and twelve child views of activity_login, among them two phone
 * input fields, a get-code text, a confirm text and a bottom checkbox. inflate builds the tree and
 * passes its root to bind. bind resolves the children in declaration order and either returns a
 * holder with all of them or throws naming the first absent id. Nothing here reacts to input;
 * listeners, text reading and validation are left to whoever holds the binding.
 */
package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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
 * Binds activity_login. bind throws if a child is missing, or ClassCastException if
 * the root is not a ConstraintLayout.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any widget class under the mask id satisfies bind; only its presence
   * is checked.
   */
  @NonNull
  public final View mask;

  /**
   * Child lookups cover the whole subtree below the root, so views nested inside other containers
   * at any depth are still found by bind.
   */
  @NonNull
  public final ConstraintLayout clDialogContainer;

  @NonNull
  public final ImageView ivLoginClose;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final LinearLayout llOnekeyPhoneInfo;

  @NonNull
  public final ConstraintLayout clLoginPhone;

  @NonNull
  public final EditText etLoginPhone;

  @NonNull
  public final EditText etLoginPhoneCode;

  @NonNull
  public final TextView tvLoginGetCode;

  /**
   * The id tv_confirm is also bound by the image matting detail layout; ids are app-wide
   * constants, but bind searches only under the root it receives, so each binding gets its own
   * view.
   */
  @NonNull
  public final TextView tvConfirm;

  /**
   * Assigning the lookup to a CheckBox local means a non-CheckBox view under cb_login_bottom_tips
   * fails bind with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final CheckBox cbLoginBottomTips;

  /**
   * Public and unchecked: the views are stored as passed, so only instances made by bind are known
   * to hold every required child.
   */
  public ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull View mask,
      @NonNull ConstraintLayout clDialogContainer, @NonNull ImageView ivLoginClose,
      @NonNull TextView tvTitle, @NonNull TextView tvContent,
      @NonNull LinearLayout llOnekeyPhoneInfo, @NonNull ConstraintLayout clLoginPhone,
      @NonNull EditText etLoginPhone, @NonNull EditText etLoginPhoneCode,
      @NonNull TextView tvLoginGetCode, @NonNull TextView tvConfirm,
      @NonNull CheckBox cbLoginBottomTips) {
    this.rootView = rootView;
    this.mask = mask;
    this.clDialogContainer = clDialogContainer;
    this.ivLoginClose = ivLoginClose;
    this.tvTitle = tvTitle;
    this.tvContent = tvContent;
    this.llOnekeyPhoneInfo = llOnekeyPhoneInfo;
    this.clLoginPhone = clLoginPhone;
    this.etLoginPhone = etLoginPhone;
    this.etLoginPhoneCode = etLoginPhoneCode;
    this.tvLoginGetCode = tvLoginGetCode;
    this.tvConfirm = tvConfirm;
    this.cbLoginBottomTips = cbLoginBottomTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created unattached and added below only on request; attachToParent true with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // Example: if only et_login_phone_code is absent, the eight earlier lookups succeed, id is
    // left at R.id.et_login_phone_code, and the exception message names that entry while the last
    // three ids are never checked.
    missingId: {
      id = R.id.mask;
      View mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.cl_dialog_container;
      ConstraintLayout clDialogContainer = ViewBindings.findChildViewById(rootView, id);
      if (clDialogContainer == null) {
        break missingId;
      }

      id = R.id.iv_login_close;
      ImageView ivLoginClose = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginClose == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.ll_onekey_phone_info;
      LinearLayout llOnekeyPhoneInfo = ViewBindings.findChildViewById(rootView, id);
      if (llOnekeyPhoneInfo == null) {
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

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.cb_login_bottom_tips;
      CheckBox cbLoginBottomTips = ViewBindings.findChildViewById(rootView, id);
      if (cbLoginBottomTips == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all twelve children are found, so a missing
      // child is always reported before a root type mismatch.
      return new ActivityLoginBinding((ConstraintLayout) rootView, mask, clDialogContainer,
          ivLoginClose, tvTitle, tvContent, llOnekeyPhoneInfo, clLoginPhone, etLoginPhone,
          etLoginPhoneCode, tvLoginGetCode, tvConfirm, cbLoginBottomTips);
    }
    // Only reachable through a break, where id still holds the failing lookup's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
