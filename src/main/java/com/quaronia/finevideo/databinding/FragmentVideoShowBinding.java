/*
 * Holds the root and four children of fragment_video_show: a Material tab strip, a more-tabs icon,
 * a spacer and a ViewPager. inflate creates the tree and calls bind, which finds the children by
 * id in that order and constructs the instance with final fields. The icon and spacer ids also
 * appear in FragmentPlayWayShowBinding, but each lookup is limited to its own root.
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

import com.google.android.material.tabs.TabLayout;

import com.quaronia.finevideo.R;

/**
 * Binds fragment_video_show. bind throws if a child is missing, or ClassCastException if
 * the root is not a ConstraintLayout.
 */
public final class FragmentVideoShowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TabLayout videoTabLayout;

  @NonNull
  public final ImageView ivMoreTabList;

  @NonNull
  public final Space spaceTabLine;

  @NonNull
  public final ViewPager vpVideoList;

  /**
   * Called by bind with views found under rootView.
   */
  public FragmentVideoShowBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout videoTabLayout, @NonNull ImageView ivMoreTabList,
      @NonNull Space spaceTabLine, @NonNull ViewPager vpVideoList) {
    this.rootView = rootView;
    this.videoTabLayout = videoTabLayout;
    this.ivMoreTabList = ivMoreTabList;
    this.spaceTabLine = spaceTabLine;
    this.vpVideoList = vpVideoList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach. When attachToParent is true the root is added to parent before
    // bind runs, and a null parent then throws at addView.
    View root = inflater.inflate(R.layout.fragment_video_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoShowBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.video_tab_layout;
      // A rootView that is not a ViewGroup makes this first lookup return null, so the message
      // would name video_tab_layout.
      TabLayout videoTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoTabLayout == null) {
        break missingId;
      }

      id = R.id.iv_more_tab_list;
      ImageView ivMoreTabList = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreTabList == null) {
        break missingId;
      }

      id = R.id.space_tab_line;
      // The Space must exist even though it draws nothing.
      Space spaceTabLine = ViewBindings.findChildViewById(rootView, id);
      if (spaceTabLine == null) {
        break missingId;
      }

      id = R.id.vp_video_list;
      ViewPager vpVideoList = ViewBindings.findChildViewById(rootView, id);
      if (vpVideoList == null) {
        break missingId;
      }

      return new FragmentVideoShowBinding((ConstraintLayout) rootView, videoTabLayout,
          ivMoreTabList, spaceTabLine, vpVideoList);
    }
    // id is the lookup that failed, for example iv_more_tab_list when the tab strip is found but
    // the icon is not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
