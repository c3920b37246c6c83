/*
 * Gives typed access to the layout_toolbar layout: a Toolbar and its title text under a
 * ConstraintLayout root. inflate builds the tree detached, attaches it on request, and passes the
 * root to bind. bind looks up tb_toolbar and then tv_toolbar_title and returns an instance only
 * when both exist.
 */
package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.finevideo.R;

/**
 * Binds layout_toolbar. bind throws if a child is missing, or ClassCastException if
 * the root is not a ConstraintLayout.
 */
public final class LayoutToolbarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Toolbar tbToolbar;

  @NonNull
  public final TextView tvToolbarTitle;

  public LayoutToolbarBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar tbToolbar,
      @NonNull TextView tvToolbarTitle) {
    this.rootView = rootView;
    this.tbToolbar = tbToolbar;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the toolbar layout's root, not the parent. The
    // parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.layout_toolbar, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToolbarBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.tb_toolbar;
      // The generic result is cast here, so a tb_toolbar view that is not an appcompat Toolbar
      // throws ClassCastException.
      Toolbar tbToolbar = ViewBindings.findChildViewById(rootView, id);
      if (tbToolbar == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_title;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      // The root is cast only after both children were found.
      return new LayoutToolbarBinding((ConstraintLayout) rootView, tbToolbar, tvToolbarTitle);
    }
    // If tb_toolbar is missing, the message ends in id/tb_toolbar, and tv_toolbar_title is never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
