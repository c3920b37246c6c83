/*
 * Binds fragment_special_effects to typed fields: a Lottie view, a topic RecyclerView, a tab
 * strip, a pull-to-refresh layout and a ViewPager under a ConstraintLayout root. bind finds them
 * in that order and constructs the object. Both inflate overloads end in bind, so every instance
 * they return comes from a complete set of views.
 */
package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.quaronia.finevideo.ui.widget.tablayout.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.quaronia.finevideo.R;

/**
 * Binds fragment_special_effects. bind throws if a child is missing, or ClassCastException if
 * the root is not a ConstraintLayout.
 */
public final class FragmentSpecialEffectsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView lavUpdateVip;

  @NonNull
  public final RecyclerView rvSpecialEffectsTopic;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ViewPager vpVideoList;

  /**
   * Direct callers must pass views from the same tree themselves, since nothing here checks it.
   */
  public FragmentSpecialEffectsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView lavUpdateVip, @NonNull RecyclerView rvSpecialEffectsTopic,
      @NonNull TabLayout tabLayout, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull ViewPager vpVideoList) {
    this.rootView = rootView;
    this.lavUpdateVip = lavUpdateVip;
    this.rvSpecialEffectsTopic = rvSpecialEffectsTopic;
    this.tabLayout = tabLayout;
    this.refreshLayout = refreshLayout;
    this.vpVideoList = vpVideoList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpecialEffectsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpecialEffectsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is built detached. If attachToParent is true it is added to parent before bind
    // runs, so a failing bind leaves the new root already inside parent.
    View root = inflater.inflate(R.layout.fragment_special_effects, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpecialEffectsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.lav_update_vip;
      LottieAnimationView lavUpdateVip = ViewBindings.findChildViewById(rootView, id);
      if (lavUpdateVip == null) {
        break missingId;
      }

      id = R.id.rv_special_effects_topic;
      RecyclerView rvSpecialEffectsTopic = ViewBindings.findChildViewById(rootView, id);
      if (rvSpecialEffectsTopic == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      // TabLayout here is the app's own class from ui.widget.tablayout, not the Material one. The
      // layout's tab_layout view must be of that class, or this assignment throws
      // ClassCastException.
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      // If the tree holds two views with this id, the first one found in child order is returned.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.vp_video_list;
      ViewPager vpVideoList = ViewBindings.findChildViewById(rootView, id);
      if (vpVideoList == null) {
        break missingId;
      }

      return new FragmentSpecialEffectsBinding((ConstraintLayout) rootView, lavUpdateVip,
          rvSpecialEffectsTopic, tabLayout, refreshLayout, vpVideoList);
    }
    // The exception is a NullPointerException carrying the resource name, for example ending in
    // id/vp_video_list when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
