/*
 * Inflates or wraps the activity_completed layout, whose root is a LinearLayout, and exposes
 * seventeen typed children: images, text views, a FrameLayout, a CompletedVideoView and a
 * RecyclerView. Either inflate overload hands the root to bind, which looks up every child in a
 * fixed order and passes them to the constructor in that same order. The fields are public and
 * final, so callers read views straight off the binding but cannot replace them afterward. No
 * state is shared between instances; each bind call builds a fresh object.
 */
package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quaronia.finevideo.ui.widget.CompletedVideoView;

import com.quaronia.finevideo.R;

/**
 * Binds activity_completed. bind throws if a child is missing.
 */
public final class ActivityCompletedBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCantFindCreation;

  @NonNull
  public final ImageView ivCallHome;

  /**
   * Typed as a FrameLayout; if the layout puts a different view class under cv_completed, the
   * typed assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final FrameLayout cvCompleted;

  /**
   * Uses the app's own CompletedVideoView class, so video_view in the layout must be that class or
   * a subclass, or bind fails with a ClassCastException at its lookup.
   */
  @NonNull
  public final CompletedVideoView videoView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivRemoveWatermark;

  @NonNull
  public final TextView tvCompletedTips;

  /**
   * Held as a TextView despite its prefix, so the view under btn_set_wallpaper needs only to be a
   * TextView or a subclass of it, such as Button.
   */
  @NonNull
  public final TextView btnSetWallpaper;

  @NonNull
  public final TextView tvShareDouyin;

  @NonNull
  public final TextView tvShareKuaishou;

  @NonNull
  public final TextView tvShareWechat;

  @NonNull
  public final TextView tvSharePyq;

  @NonNull
  public final TextView tvShareQq;

  @NonNull
  public final TextView tvShareMore;

  @NonNull
  public final TextView tvRecommendTitle;

  @NonNull
  public final RecyclerView rvRecommendList;

  /**
   * Stores the views it is given with no checks of its own; calling it directly skips the
   * missing-view checks in bind, so every argument must already be a real child view.
   */
  public ActivityCompletedBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBack,
      @NonNull ImageView ivCantFindCreation,
      @NonNull ImageView ivCallHome,
      @NonNull FrameLayout cvCompleted,
      @NonNull CompletedVideoView videoView,
      @NonNull ImageView ivCover,
      @NonNull ImageView ivRemoveWatermark,
      @NonNull TextView tvCompletedTips,
      @NonNull TextView btnSetWallpaper,
      @NonNull TextView tvShareDouyin,
      @NonNull TextView tvShareKuaishou,
      @NonNull TextView tvShareWechat,
      @NonNull TextView tvSharePyq,
      @NonNull TextView tvShareQq,
      @NonNull TextView tvShareMore,
      @NonNull TextView tvRecommendTitle,
      @NonNull RecyclerView rvRecommendList) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivCantFindCreation = ivCantFindCreation;
    this.ivCallHome = ivCallHome;
    this.cvCompleted = cvCompleted;
    this.videoView = videoView;
    this.ivCover = ivCover;
    this.ivRemoveWatermark = ivRemoveWatermark;
    this.tvCompletedTips = tvCompletedTips;
    this.btnSetWallpaper = btnSetWallpaper;
    this.tvShareDouyin = tvShareDouyin;
    this.tvShareKuaishou = tvShareKuaishou;
    this.tvShareWechat = tvShareWechat;
    this.tvSharePyq = tvSharePyq;
    this.tvShareQq = tvShareQq;
    this.tvShareMore = tvShareMore;
    this.tvRecommendTitle = tvRecommendTitle;
    this.rvRecommendList = rvRecommendList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Narrows the ViewBinding return type to LinearLayout, so callers can use layout methods on
    // the root without casting.
    return rootView;
  }

  @NonNull
  public static ActivityCompletedBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root is returned detached and without layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is always false; a true attachToParent is honoured by
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_completed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompletedBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // Each break jumps past the return to the single throw after the block, giving seventeen
    // lookups one shared failure path.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_cant_find_creation;
      ImageView ivCantFindCreation = ViewBindings.findChildViewById(rootView, id);
      if (ivCantFindCreation == null) {
        break missingId;
      }

      id = R.id.iv_call_home;
      ImageView ivCallHome = ViewBindings.findChildViewById(rootView, id);
      if (ivCallHome == null) {
        break missingId;
      }

      id = R.id.cv_completed;
      FrameLayout cvCompleted = ViewBindings.findChildViewById(rootView, id);
      if (cvCompleted == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById is generic, so a view of the wrong class under this id
      // passes the null check and fails only at this typed assignment.
      id = R.id.video_view;
      CompletedVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_remove_watermark;
      ImageView ivRemoveWatermark = ViewBindings.findChildViewById(rootView, id);
      if (ivRemoveWatermark == null) {
        break missingId;
      }

      id = R.id.tv_completed_tips;
      TextView tvCompletedTips = ViewBindings.findChildViewById(rootView, id);
      if (tvCompletedTips == null) {
        break missingId;
      }

      id = R.id.btn_set_wallpaper;
      TextView btnSetWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (btnSetWallpaper == null) {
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

      id = R.id.tv_recommend_title;
      TextView tvRecommendTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendTitle == null) {
        break missingId;
      }

      id = R.id.rv_recommend_list;
      RecyclerView rvRecommendList = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommendList == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException for any other root type, but only after
      // all seventeen lookups have succeeded.
      return new ActivityCompletedBinding((LinearLayout) rootView, ivBack, ivCantFindCreation, ivCallHome, cvCompleted, videoView, ivCover, ivRemoveWatermark, tvCompletedTips, btnSetWallpaper, tvShareDouyin, tvShareKuaishou, tvShareWechat, tvSharePyq, tvShareQq, tvShareMore, tvRecommendTitle, rvRecommendList);
    }
    // Turns the first missing id into its full resource name for the message; e.g. if every view
    // up to tv_share_more is found but tv_recommend_title is not, the message names
    // tv_recommend_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
