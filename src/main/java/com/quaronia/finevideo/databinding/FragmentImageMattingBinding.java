/*
 * Typed holder for the top bar and paged content of fragment_image_matting. It holds a Lottie
 * view, a button image, a TabLayout with a more-tabs icon and a Space, and a SmartRefreshLayout
 * with a ViewPager. inflate and bind share one path that ends in the constructor, and bind builds
 * nothing unless all seven children exist. The class wires nothing together, so linking the tabs
 * to the pager or setting refresh callbacks is up to its user.
 */
package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.quaronia.finevideo.R;

/**
 * Binds fragment_image_matting. bind throws if a child is missing, or ClassCastException if
 * the root is not a ConstraintLayout.
 */
public final class FragmentImageMattingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView lavUpdateVip;

  @NonNull
  public final ImageView ivBtnMine;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ImageView ivMoreTabList;

  /**
   * A Space is still a required child: bind fails if space_tab_line is absent, even though it
   * draws nothing.
   */
  @NonNull
  public final Space spaceTabLine;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ViewPager vpVideoList;

  public FragmentImageMattingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView lavUpdateVip, @NonNull ImageView ivBtnMine,
      @NonNull TabLayout tabLayout, @NonNull ImageView ivMoreTabList, @NonNull Space spaceTabLine,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull ViewPager vpVideoList) {
    this.rootView = rootView;
    this.lavUpdateVip = lavUpdateVip;
    this.ivBtnMine = ivBtnMine;
    this.tabLayout = tabLayout;
    this.ivMoreTabList = ivMoreTabList;
    this.spaceTabLine = spaceTabLine;
    this.refreshLayout = refreshLayout;
    this.vpVideoList = vpVideoList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImageMattingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImageMattingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate with attach false returns the layout root itself. Doing the addView separately keeps
    // bind working on that root rather than on parent.
    View root = inflater.inflate(R.layout.fragment_image_matting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageMattingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // Lookup order is the field order, so with refresh_layout and vp_video_list both missing, only
    // refresh_layout appears in the error.
    missingId: {
      id = R.id.lav_update_vip;
      LottieAnimationView lavUpdateVip = ViewBindings.findChildViewById(rootView, id);
      if (lavUpdateVip == null) {
        break missingId;
      }

      id = R.id.iv_btn_mine;
      ImageView ivBtnMine = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnMine == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      // TabLayout and SmartRefreshLayout come from external libraries, and the generic lookup
      // casts to these types. An id bound to another view type therefore throws ClassCastException
      // rather than the missing-view error.
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.iv_more_tab_list;
      ImageView ivMoreTabList = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreTabList == null) {
        break missingId;
      }

      id = R.id.space_tab_line;
      Space spaceTabLine = ViewBindings.findChildViewById(rootView, id);
      if (spaceTabLine == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.vp_video_list;
      ViewPager vpVideoList = ViewBindings.findChildViewById(rootView, id);
      if (vpVideoList == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded. The root cast happens last.
      return new FragmentImageMattingBinding((ConstraintLayout) rootView, lavUpdateVip, ivBtnMine,
          tabLayout, ivMoreTabList, spaceTabLine, refreshLayout, vpVideoList);
    }
    // id is always one of the R.id constants assigned above, so getResourceName can resolve it and
    // the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
