/*
 * Inflates or wraps activity_bind_phone and holds six children as final fields: one ImageView, two
 * EditTexts and three TextViews, btnBind among the TextViews. bind finds each in order and builds
 * the instance only after all six are found. Otherwise it throws, naming the first id it could not
 * find.
 */
package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.finevideo.R;

/**
 * Binds activity_bind_phone. bind throws if a child is missing, or ClassCastException if
 * the root is not a ConstraintLayout.
 */
public final class ActivityBindPhoneBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLoginClose;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final EditText etLoginPhone;

  @NonNull
  public final EditText etLoginPhoneCode;

  @NonNull
  public final TextView tvLoginGetCode;

  /**
   * Declared as TextView, so the view with id btn_bind must be a TextView or a subclass, or bind
   * throws ClassCastException.
   */
  @NonNull
  public final TextView btnBind;

  /**
   * No checks here; callers that bypass bind must pass the right views themselves.
   */
  public ActivityBindPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLoginClose, @NonNull TextView tvTitle, @NonNull EditText etLoginPhone,
      @NonNull EditText etLoginPhoneCode, @NonNull TextView tvLoginGetCode,
      @NonNull TextView btnBind) {
    this.rootView = rootView;
    this.ivLoginClose = ivLoginClose;
    this.tvTitle = tvTitle;
    this.etLoginPhone = etLoginPhone;
    this.etLoginPhoneCode = etLoginPhoneCode;
    this.tvLoginGetCode = tvLoginGetCode;
    this.btnBind = btnBind;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is held false so the returned view is the new root. When attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_bind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindPhoneBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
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

      id = R.id.et_login_phone;
      // An EditText is required here: a plain TextView under et_login_phone would pass the lookup
      // yet fail the cast at this assignment.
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

      id = R.id.btn_bind;
      TextView btnBind = ViewBindings.findChildViewById(rootView, id);
      if (btnBind == null) {
        break missingId;
      }

      // Only now is rootView cast, after all six lookups have passed.
      return new ActivityBindPhoneBinding((ConstraintLayout) rootView, ivLoginClose, tvTitle,
          etLoginPhone, etLoginPhoneCode, tvLoginGetCode, btnBind);
    }
    // For example, without tv_login_get_code, id holds R.id.tv_login_get_code here and btn_bind is
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
