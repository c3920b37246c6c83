/*
 * Wraps the exit new-user-guide dialog layout, whose root is a LinearLayout rather than the
 * ConstraintLayout used by the other dialogs. It holds a DesPlayView, an image view and three text
 * views. inflate builds the tree and calls bind, which resolves the five children in order and
 * throws at the first one absent; the constructor runs only after all five are found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.finevideo.R;
import com.quaronia.finevideo.ui.widget.paly.DesPlayView;

/**
 * Binds dialog_exit_new_user_guide_b_vip. bind throws if a child is missing, or ClassCastException
 * if the root is not a LinearLayout.
 */
public final class DialogExitNewUserGuideBVipBinding implements ViewBinding {
  /**
   * Typed LinearLayout, so getRoot returns a LinearLayout and bind casts the given root to that
   * type.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * A DesPlayView; the view with id video_view must be of that class or a subclass, otherwise the
   * lookup throws ClassCastException.
   */
  @NonNull
  public final DesPlayView videoView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvCancel;

  /**
   * Takes a LinearLayout root; passing the views without going through bind skips the presence
   * checks.
   */
  public DialogExitNewUserGuideBVipBinding(@NonNull LinearLayout rootView,
      @NonNull DesPlayView videoView, @NonNull ImageView ivCover, @NonNull TextView tvDesc,
      @NonNull TextView tvConfirm, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.videoView = videoView;
    this.ivCover = ivCover;
    this.tvDesc = tvDesc;
    this.tvConfirm = tvConfirm;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExitNewUserGuideBVipBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the returned root is detached, and the caller must place it before it is
    // shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExitNewUserGuideBVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, or the addView call below throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_exit_new_user_guide_b_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExitNewUserGuideBVipBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // video_view is looked up before iv_cover, so when both are missing the message names
      // video_view.
      id = R.id.video_view;
      DesPlayView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }
      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }
      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }
      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }
      // Reached only when all five lookups returned views.
      return new DialogExitNewUserGuideBVipBinding((LinearLayout) rootView, videoView, ivCover,
          tvDesc, tvConfirm, tvCancel);
    }
    // id holds the first failing id, for example R.id.tv_confirm when tv_confirm is the first one
    // missing, even if tv_cancel is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
