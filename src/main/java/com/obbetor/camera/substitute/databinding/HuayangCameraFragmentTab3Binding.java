/*
 * Binds one layout that nests an app bar, a banner pager, a coordinator layout, images and two
 * lists under a ConstraintLayout root. Inflating goes through bind, which looks up eight required
 * children one by one and stops at the first missing id. On success every field refers to a live
 * view in the same tree, and the root stays reachable through getRoot. The banner field comes from
 * the zhpan BannerViewPager library, so the view with that id must be of that class.
 */
package com.obbetor.camera.substitute.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.obbetor.camera.substitute.R;
import com.zhpan.bannerview.BannerViewPager;

public final class HuayangCameraFragmentTab3Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appLayout;

  @NonNull
  public final BannerViewPager banner;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ImageView ivBottomTips;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivMine;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final RecyclerView rvTab;

  /**
   * The constructor stores its arguments as given; only bind checks them against null.
   */
  public HuayangCameraFragmentTab3Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appLayout, @NonNull BannerViewPager banner,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull ImageView ivBottomTips,
      @NonNull ImageView ivLogo, @NonNull ImageView ivMine, @NonNull RecyclerView rvList,
      @NonNull RecyclerView rvTab) {
    this.rootView = rootView;
    this.appLayout = appLayout;
    this.banner = banner;
    this.coordinatorLayout = coordinatorLayout;
    this.ivBottomTips = ivBottomTips;
    this.ivLogo = ivLogo;
    this.ivMine = ivMine;
    this.rvList = rvList;
    this.rvTab = rvTab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HuayangCameraFragmentTab3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HuayangCameraFragmentTab3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind always sees the layout's own root; an attach request
    // is honoured afterwards with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.huayang_camera_fragment_tab3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HuayangCameraFragmentTab3Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // The ids are checked in constructor-argument order; for example, if banner and rv_tab are
    // both absent, only banner is reported because the break happens first.
    missingId: {
      id = R.id.app_layout;
      AppBarLayout appLayout = ViewBindings.findChildViewById(rootView, id);
      if (appLayout == null) {
        break missingId;
      }

      id = R.id.banner;
      // findChildViewById is generic, so the type check happens at this assignment: a view of
      // another class under this id throws ClassCastException, not the missing-id error.
      BannerViewPager banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.coordinator_layout;
      // The coordinator layout is a descendant found by id; unlike the root, it is not obtained by
      // a cast.
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.iv_bottom_tips;
      ImageView ivBottomTips = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomTips == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_mine;
      ImageView ivMine = ViewBindings.findChildViewById(rootView, id);
      if (ivMine == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.rv_tab;
      RecyclerView rvTab = ViewBindings.findChildViewById(rootView, id);
      if (rvTab == null) {
        break missingId;
      }

      // Every lookup succeeded at this point; the root must be a ConstraintLayout, or this cast
      // throws.
      return new HuayangCameraFragmentTab3Binding((ConstraintLayout) rootView, appLayout, banner,
          coordinatorLayout, ivBottomTips, ivLogo, ivMine, rvList, rvTab);
    }
    // getResourceName reports the first id that failed, as package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
