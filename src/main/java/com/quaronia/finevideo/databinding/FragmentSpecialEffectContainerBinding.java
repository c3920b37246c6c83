/*
 * Binds fragment_special_effect_container, whose root holds a pull-to-refresh layout, a collapsing
 * toolbar, a topic RecyclerView, a Lottie animation view, a tab strip and a ViewPager. inflate
 * creates the tree, and bind looks up these six children below the root and passes them with the
 * root to the constructor. After that the object only exposes final references, so a re-inflated
 * tree needs a new binding.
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
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.quaronia.finevideo.R;

/**
 * Binds fragment_special_effect_container. bind throws if a child is missing, or ClassCastException if
 * the root is not a ConstraintLayout.
 */
public final class FragmentSpecialEffectContainerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final RecyclerView rvSpecialEffectsTopic;

  @NonNull
  public final LottieAnimationView lavEntranceSign;

  @NonNull
  public final TabLayout tabLayoutParent;

  @NonNull
  public final ViewPager vpContainer;

  /**
   * Argument order matches the field order and the lookup order in bind.
   */
  public FragmentSpecialEffectContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull RecyclerView rvSpecialEffectsTopic, @NonNull LottieAnimationView lavEntranceSign,
      @NonNull TabLayout tabLayoutParent, @NonNull ViewPager vpContainer) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.rvSpecialEffectsTopic = rvSpecialEffectsTopic;
    this.lavEntranceSign = lavEntranceSign;
    this.tabLayoutParent = tabLayoutParent;
    this.vpContainer = vpContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpecialEffectContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_width and layout_height are not turned into
    // LayoutParams at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpecialEffectContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so LayoutParams can be created from it; attaching is left to the check
    // below.
    View root = inflater.inflate(R.layout.fragment_special_effect_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpecialEffectContainerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.refresh_layout;
      // If refresh_layout and any later child are both missing, the message names refresh_layout,
      // since lookups stop at the first failure.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar_layout;
      // Nested views are found too, because each direct child of rootView is searched with
      // findViewById down its own subtree.
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.rv_special_effects_topic;
      RecyclerView rvSpecialEffectsTopic = ViewBindings.findChildViewById(rootView, id);
      if (rvSpecialEffectsTopic == null) {
        break missingId;
      }

      id = R.id.lav_entrance_sign;
      LottieAnimationView lavEntranceSign = ViewBindings.findChildViewById(rootView, id);
      if (lavEntranceSign == null) {
        break missingId;
      }

      id = R.id.tab_layout_parent;
      // tab_layout_parent must be a Material TabLayout, as imported above, or this assignment
      // throws ClassCastException.
      TabLayout tabLayoutParent = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutParent == null) {
        break missingId;
      }

      id = R.id.vp_container;
      ViewPager vpContainer = ViewBindings.findChildViewById(rootView, id);
      if (vpContainer == null) {
        break missingId;
      }

      // The root cast is the last step, so a root of the wrong type is detected only after all six
      // children were found.
      return new FragmentSpecialEffectContainerBinding((ConstraintLayout) rootView, refreshLayout,
          collapsingToolbarLayout, rvSpecialEffectsTopic, lavEntranceSign, tabLayoutParent,
          vpContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
