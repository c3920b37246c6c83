/*
 * Binds fragment_template: a ConstraintLayout root with a Lottie view, two Material TabLayouts, a
 * pull-to-refresh layout and a ViewPager. inflate makes the tree and calls bind, which resolves
 * the five children by id in a fixed order and hands them to the constructor. The result only
 * holds final references and does no further work.
 */
package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
 * Binds fragment_template. bind throws if a child is missing, or ClassCastException if
 * the root is not a ConstraintLayout.
 */
public final class FragmentTemplateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView lavUpdateVip;

  /**
   * Two fields share the TabLayout type; they are told apart only by id, parent_tab_layout here
   * and child_tab_layout below.
   */
  @NonNull
  public final TabLayout parentTabLayout;

  @NonNull
  public final TabLayout childTabLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ViewPager vpVideoList;

  public FragmentTemplateBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView lavUpdateVip, @NonNull TabLayout parentTabLayout,
      @NonNull TabLayout childTabLayout, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull ViewPager vpVideoList) {
    this.rootView = rootView;
    this.lavUpdateVip = lavUpdateVip;
    this.parentTabLayout = parentTabLayout;
    this.childTabLayout = childTabLayout;
    this.refreshLayout = refreshLayout;
    this.vpVideoList = vpVideoList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, LayoutInflater.inflate would return parent rather than the
    // layout's root. Inflating detached and adding by hand lets bind always receive the layout's
    // own root.
    View root = inflater.inflate(R.layout.fragment_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTemplateBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.lav_update_vip;
      LottieAnimationView lavUpdateVip = ViewBindings.findChildViewById(rootView, id);
      if (lavUpdateVip == null) {
        break missingId;
      }

      id = R.id.parent_tab_layout;
      // If the ids of the two tab strips were swapped in the layout, both lookups would still
      // succeed and each field would point at the other strip, since only type and id are checked.
      TabLayout parentTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentTabLayout == null) {
        break missingId;
      }

      id = R.id.child_tab_layout;
      TabLayout childTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (childTabLayout == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.vp_video_list;
      // This is the last lookup; reaching the return below means all five children were found.
      ViewPager vpVideoList = ViewBindings.findChildViewById(rootView, id);
      if (vpVideoList == null) {
        break missingId;
      }

      // The cast happens only here, so with a root of another type every child can be present and
      // the call still fails.
      return new FragmentTemplateBinding((ConstraintLayout) rootView, lavUpdateVip, parentTabLayout,
          childTabLayout, refreshLayout, vpVideoList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
