/*
 * Wraps one inflated layout and keeps direct references to its child containers, images and text
 * views, so callers do not repeat id lookups. Both inflate overloads inflate the layout and pass
 * the root to bind. Bind finds every required child and builds the instance, and it can also wrap
 * a view tree inflated elsewhere. A bind that succeeds leaves every field non-null. If any child
 * is absent, bind throws a NullPointerException naming that id.
 */
package com.obbetor.camera.substitute.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obbetor.camera.substitute.R;

public final class HuayangCameraFragmentAuditLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMainTab;

  @NonNull
  public final FrameLayout flMain;

  @NonNull
  public final ImageView ivTab1;

  @NonNull
  public final ImageView ivTab2;

  @NonNull
  public final ImageView ivTabCamera;

  /**
   * This is the same object as rootView, because bind gets it by casting the root rather than by
   * searching its children.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvTab1;

  @NonNull
  public final TextView tvTab2;

  /**
   * The NonNull annotations are not enforced at run time, so a caller using this constructor
   * directly must supply non-null views; bind does this by checking each lookup first.
   */
  public HuayangCameraFragmentAuditLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMainTab, @NonNull FrameLayout flMain,
      @NonNull ImageView ivTab1, @NonNull ImageView ivTab2, @NonNull ImageView ivTabCamera,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView tvTab1, @NonNull TextView tvTab2) {
    this.rootView = rootView;
    this.clMainTab = clMainTab;
    this.flMain = flMain;
    this.ivTab1 = ivTab1;
    this.ivTab2 = ivTab2;
    this.ivTabCamera = ivTabCamera;
    this.rootLayout = rootLayout;
    this.tvTab1 = tvTab1;
    this.tvTab2 = tvTab2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HuayangCameraFragmentAuditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the root gets no parent-derived layout params and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HuayangCameraFragmentAuditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching
    // happens separately below, so attachToParent true with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.huayang_camera_fragment_audit_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HuayangCameraFragmentAuditLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // The lookup order decides the error message: if fl_main and tv_tab2 are both absent, the
    // search stops at fl_main and only that id is reported.
    missingId: {
      id = R.id.cl_main_tab;
      ConstraintLayout clMainTab = ViewBindings.findChildViewById(rootView, id);
      if (clMainTab == null) {
        break missingId;
      }

      id = R.id.fl_main;
      FrameLayout flMain = ViewBindings.findChildViewById(rootView, id);
      if (flMain == null) {
        break missingId;
      }

      id = R.id.iv_tab1;
      ImageView ivTab1 = ViewBindings.findChildViewById(rootView, id);
      if (ivTab1 == null) {
        break missingId;
      }

      id = R.id.iv_tab2;
      ImageView ivTab2 = ViewBindings.findChildViewById(rootView, id);
      if (ivTab2 == null) {
        break missingId;
      }

      id = R.id.iv_tab_camera;
      ImageView ivTabCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivTabCamera == null) {
        break missingId;
      }

      // The root is used directly because the child search only looks below rootView, not at
      // rootView itself; this cast throws ClassCastException, not the missing-id error, if the
      // root is not a ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tv_tab1;
      TextView tvTab1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTab1 == null) {
        break missingId;
      }

      id = R.id.tv_tab2;
      TextView tvTab2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTab2 == null) {
        break missingId;
      }

      return new HuayangCameraFragmentAuditLayoutBinding((ConstraintLayout) rootView, clMainTab,
          flMain, ivTab1, ivTab2, ivTabCamera, rootLayout, tvTab1, tvTab2);
    }
    // Reached only through a break; getResourceName turns the int id into a name of the form
    // package:type/entry, so the message shows the layout entry instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
