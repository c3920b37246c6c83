/*
 * Gives typed access to the dialog_template_preview_share layout: seven TextView references under
 * a LinearLayout root. The inflate overloads create the tree and defer to bind. bind resolves the
 * seven ids in declaration order and constructs the holder only when every one exists, so the
 * first absent id decides the error message. The constructor, bind's final call and the field list
 * all share one parameter order.
 */
package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.finevideo.R;

/**
 * Binds dialog_template_preview_share. bind throws if a child is missing, or ClassCastException if
 * the root is not a LinearLayout.
 */
public final class DialogTemplatePreviewShareBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvShareWechat;

  @NonNull
  public final TextView tvSharePyq;

  @NonNull
  public final TextView tvShareDouyin;

  @NonNull
  public final TextView tvShareKuaishou;

  @NonNull
  public final TextView tvShareQq;

  @NonNull
  public final TextView tvShareMore;

  @NonNull
  public final TextView tvCancel;

  /**
   * Assigns the seven views without checks. Swapping two TextView arguments still compiles because
   * they share a type, so callers must keep the declared order.
   */
  public DialogTemplatePreviewShareBinding(@NonNull LinearLayout rootView, @NonNull TextView tvShareWechat, @NonNull TextView tvSharePyq, @NonNull TextView tvShareDouyin, @NonNull TextView tvShareKuaishou, @NonNull TextView tvShareQq, @NonNull TextView tvShareMore, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.tvShareWechat = tvShareWechat;
    this.tvSharePyq = tvSharePyq;
    this.tvShareDouyin = tvShareDouyin;
    this.tvShareKuaishou = tvShareKuaishou;
    this.tvShareQq = tvShareQq;
    this.tvShareMore = tvShareMore;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTemplatePreviewShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no LayoutParams come from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTemplatePreviewShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes the inflater return the new root. addView then attaches it
    // when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_template_preview_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTemplatePreviewShareBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // Seven lookups run in a row. For example, if tv_share_qq and tv_cancel are both absent, the
      // message names tv_share_qq, since tv_cancel is never searched.
      id = R.id.tv_share_wechat;
      TextView tvShareWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvShareWechat == null) {
        break missingId;
      }

      id = R.id.tv_share_pyq;
      TextView tvSharePyq = ViewBindings.findChildViewById(rootView, id);
      if (tvSharePyq == null) {
        break missingId;
      }

      id = R.id.tv_share_douyin;
      TextView tvShareDouyin = ViewBindings.findChildViewById(rootView, id);
      if (tvShareDouyin == null) {
        break missingId;
      }

      id = R.id.tv_share_kuaishou;
      TextView tvShareKuaishou = ViewBindings.findChildViewById(rootView, id);
      if (tvShareKuaishou == null) {
        break missingId;
      }

      id = R.id.tv_share_qq;
      TextView tvShareQq = ViewBindings.findChildViewById(rootView, id);
      if (tvShareQq == null) {
        break missingId;
      }

      id = R.id.tv_share_more;
      TextView tvShareMore = ViewBindings.findChildViewById(rootView, id);
      if (tvShareMore == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // All seven arguments are TextViews, so this call relies on matching the constructor's
      // parameter order. The root cast comes last, after every child was found.
      return new DialogTemplatePreviewShareBinding((LinearLayout) rootView, tvShareWechat, tvSharePyq, tvShareDouyin, tvShareKuaishou, tvShareQq, tvShareMore, tvCancel);
    }
    // getResourceName gives package:id/entry form, for example a message ending in
    // :id/tv_share_more.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
