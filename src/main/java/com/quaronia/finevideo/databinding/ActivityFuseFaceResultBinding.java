/*
 * Inflates or wraps the activity_fuse_face_result layout and exposes fourteen typed children:
 * images, text views, a SmartRefreshLayout and a RecyclerView. Control runs from either inflate
 * overload into bind, which finds every child under the root in a fixed order and then calls the
 * constructor with them in the same order. Ids such as R.id.iv_back are the same constants used by
 * other bindings, but each lookup is scoped to the root it is given, so the layouts do not clash.
 * Nothing is cached, and each call returns a new binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.quaronia.finevideo.R;

/**
 * Binds activity_fuse_face_result. bind throws if a child is missing, or ClassCastException if
 * the root is not a ConstraintLayout.
 */
public final class ActivityFuseFaceResultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCallHome;

  /**
   * Typed as the scwang SmartRefreshLayout, so refresh_layout must use that class; any child
   * placed inside it is still found from the root because each lookup searches below every direct
   * child of the root.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ImageView ivResultCanvas;

  @NonNull
  public final TextView tvExportSaveTip;

  @NonNull
  public final ImageView ivShareWechat;

  @NonNull
  public final ImageView ivSharePyq;

  @NonNull
  public final ImageView ivShareQq;

  @NonNull
  public final ImageView ivShareDouyin;

  @NonNull
  public final ImageView ivShareKuaishou;

  @NonNull
  public final ImageView ivShareMore;

  /**
   * Bound from iv_cant_find_creation2, an id separate from iv_cant_find_creation, so a layout that
   * defines only the latter fails here.
   */
  @NonNull
  public final ImageView ivCantFindCreation2;

  @NonNull
  public final TextView tvRecommendTitle;

  /**
   * Typed as androidx RecyclerView; the view under rv_bottom must be that class or a subclass.
   */
  @NonNull
  public final RecyclerView rvBottom;

  /**
   * Assigns the fourteen views with no checks; a direct call skips the missing-view checks in
   * bind, so all arguments must be real child views.
   */
  public ActivityFuseFaceResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivCallHome,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull ImageView ivResultCanvas,
      @NonNull TextView tvExportSaveTip, @NonNull ImageView ivShareWechat,
      @NonNull ImageView ivSharePyq, @NonNull ImageView ivShareQq, @NonNull ImageView ivShareDouyin,
      @NonNull ImageView ivShareKuaishou, @NonNull ImageView ivShareMore,
      @NonNull ImageView ivCantFindCreation2, @NonNull TextView tvRecommendTitle,
      @NonNull RecyclerView rvBottom) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivCallHome = ivCallHome;
    this.refreshLayout = refreshLayout;
    this.ivResultCanvas = ivResultCanvas;
    this.tvExportSaveTip = tvExportSaveTip;
    this.ivShareWechat = ivShareWechat;
    this.ivSharePyq = ivSharePyq;
    this.ivShareQq = ivShareQq;
    this.ivShareDouyin = ivShareDouyin;
    this.ivShareKuaishou = ivShareKuaishou;
    this.ivShareMore = ivShareMore;
    this.ivCantFindCreation2 = ivCantFindCreation2;
    this.tvRecommendTitle = tvRecommendTitle;
    this.rvBottom = rvBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFuseFaceResultBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root stays detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFuseFaceResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; with attachToParent true the root is added below, which throws
    // a NullPointerException when parent is null.
    View root = inflater.inflate(R.layout.activity_fuse_face_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFuseFaceResultBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // Each break jumps to the single throw after the block, so fourteen lookups share one failure
    // path.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_call_home;
      ImageView ivCallHome = ViewBindings.findChildViewById(rootView, id);
      if (ivCallHome == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.iv_result_canvas;
      ImageView ivResultCanvas = ViewBindings.findChildViewById(rootView, id);
      if (ivResultCanvas == null) {
        break missingId;
      }

      id = R.id.tv_export_save_tip;
      TextView tvExportSaveTip = ViewBindings.findChildViewById(rootView, id);
      if (tvExportSaveTip == null) {
        break missingId;
      }

      id = R.id.iv_share_wechat;
      ImageView ivShareWechat = ViewBindings.findChildViewById(rootView, id);
      if (ivShareWechat == null) {
        break missingId;
      }

      id = R.id.iv_share_pyq;
      ImageView ivSharePyq = ViewBindings.findChildViewById(rootView, id);
      if (ivSharePyq == null) {
        break missingId;
      }

      id = R.id.iv_share_qq;
      ImageView ivShareQq = ViewBindings.findChildViewById(rootView, id);
      if (ivShareQq == null) {
        break missingId;
      }

      id = R.id.iv_share_douyin;
      ImageView ivShareDouyin = ViewBindings.findChildViewById(rootView, id);
      if (ivShareDouyin == null) {
        break missingId;
      }

      id = R.id.iv_share_kuaishou;
      ImageView ivShareKuaishou = ViewBindings.findChildViewById(rootView, id);
      if (ivShareKuaishou == null) {
        break missingId;
      }

      id = R.id.iv_share_more;
      ImageView ivShareMore = ViewBindings.findChildViewById(rootView, id);
      if (ivShareMore == null) {
        break missingId;
      }

      id = R.id.iv_cant_find_creation2;
      ImageView ivCantFindCreation2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCantFindCreation2 == null) {
        break missingId;
      }

      id = R.id.tv_recommend_title;
      TextView tvRecommendTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendTitle == null) {
        break missingId;
      }

      id = R.id.rv_bottom;
      RecyclerView rvBottom = ViewBindings.findChildViewById(rootView, id);
      if (rvBottom == null) {
        break missingId;
      }

      // The root cast runs only after every lookup succeeds, so a missing child is reported before
      // a wrong root type would be.
      return new ActivityFuseFaceResultBinding((ConstraintLayout) rootView, ivBack, ivCallHome,
          refreshLayout, ivResultCanvas, tvExportSaveTip, ivShareWechat, ivSharePyq, ivShareQq,
          ivShareDouyin, ivShareKuaishou, ivShareMore, ivCantFindCreation2, tvRecommendTitle,
          rvBottom);
    }
    // id names the first missing child; e.g. if every view through iv_share_more is found but
    // iv_cant_find_creation2 is not, the message gives that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
