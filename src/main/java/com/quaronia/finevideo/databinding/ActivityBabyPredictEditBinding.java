/*
 * Inflates or wraps activity_baby_predict_edit and exposes twelve children as final fields: six
 * ImageViews, four FrameLayouts and two TextViews. bind checks them one by one in declaration
 * order, keeping the current id so the first absent child can be named. It creates the instance
 * only after all twelve are found.
 */
package com.quaronia.finevideo.databinding;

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

import com.quaronia.finevideo.R;

/**
 * Binds activity_baby_predict_edit. bind throws if a child is missing, or ClassCastException if
 * the root is not a ConstraintLayout.
 */
public final class ActivityBabyPredictEditBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout; the other twelve fields are found beneath
   * it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final FrameLayout flFather;

  @NonNull
  public final ImageView ivFather;

  @NonNull
  public final ImageView ivFatherAdd;

  @NonNull
  public final FrameLayout flMother;

  @NonNull
  public final ImageView ivMother;

  @NonNull
  public final ImageView ivMotherAdd;

  @NonNull
  public final FrameLayout flBoy;

  @NonNull
  public final TextView tvBoy;

  @NonNull
  public final FrameLayout flGirl;

  @NonNull
  public final TextView tvGirl;

  @NonNull
  public final ImageView ivStartPredict;

  /**
   * Arguments go in field order, and many neighbours are ImageViews, so swapping two in a direct
   * call compiles but binds the wrong views.
   */
  public ActivityBabyPredictEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull FrameLayout flFather, @NonNull ImageView ivFather,
      @NonNull ImageView ivFatherAdd, @NonNull FrameLayout flMother, @NonNull ImageView ivMother,
      @NonNull ImageView ivMotherAdd, @NonNull FrameLayout flBoy, @NonNull TextView tvBoy,
      @NonNull FrameLayout flGirl, @NonNull TextView tvGirl, @NonNull ImageView ivStartPredict) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.flFather = flFather;
    this.ivFather = ivFather;
    this.ivFatherAdd = ivFatherAdd;
    this.flMother = flMother;
    this.ivMother = ivMother;
    this.ivMotherAdd = ivMotherAdd;
    this.flBoy = flBoy;
    this.tvBoy = tvBoy;
    this.flGirl = flGirl;
    this.tvGirl = tvGirl;
    this.ivStartPredict = ivStartPredict;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBabyPredictEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBabyPredictEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is wanted, because true makes inflate return
    // parent. bind needs the new root to find the children under it and to cast it.
    View root = inflater.inflate(R.layout.activity_baby_predict_edit, parent, false);
    if (attachToParent) {
      // Callers must pass a parent whenever attachToParent is true, as it is used directly here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBabyPredictEditBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.iv_back;
      // A view found under this id that is not an ImageView throws ClassCastException at this
      // assignment, since the generic result is cast to the declared type.
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.fl_father;
      FrameLayout flFather = ViewBindings.findChildViewById(rootView, id);
      if (flFather == null) {
        break missingId;
      }

      id = R.id.iv_father;
      ImageView ivFather = ViewBindings.findChildViewById(rootView, id);
      if (ivFather == null) {
        break missingId;
      }

      id = R.id.iv_father_add;
      ImageView ivFatherAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivFatherAdd == null) {
        break missingId;
      }

      id = R.id.fl_mother;
      FrameLayout flMother = ViewBindings.findChildViewById(rootView, id);
      if (flMother == null) {
        break missingId;
      }

      id = R.id.iv_mother;
      ImageView ivMother = ViewBindings.findChildViewById(rootView, id);
      if (ivMother == null) {
        break missingId;
      }

      id = R.id.iv_mother_add;
      ImageView ivMotherAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivMotherAdd == null) {
        break missingId;
      }

      id = R.id.fl_boy;
      FrameLayout flBoy = ViewBindings.findChildViewById(rootView, id);
      if (flBoy == null) {
        break missingId;
      }

      id = R.id.tv_boy;
      TextView tvBoy = ViewBindings.findChildViewById(rootView, id);
      if (tvBoy == null) {
        break missingId;
      }

      id = R.id.fl_girl;
      FrameLayout flGirl = ViewBindings.findChildViewById(rootView, id);
      if (flGirl == null) {
        break missingId;
      }

      id = R.id.tv_girl;
      TextView tvGirl = ViewBindings.findChildViewById(rootView, id);
      if (tvGirl == null) {
        break missingId;
      }

      id = R.id.iv_start_predict;
      ImageView ivStartPredict = ViewBindings.findChildViewById(rootView, id);
      if (ivStartPredict == null) {
        break missingId;
      }

      // The cast of rootView waits until every child check has passed.
      return new ActivityBabyPredictEditBinding((ConstraintLayout) rootView, ivBack, flFather,
          ivFather, ivFatherAdd, flMother, ivMother, ivMotherAdd, flBoy, tvBoy, flGirl, tvGirl,
          ivStartPredict);
    }
    // For example, if fl_mother is missing, the four checks before it pass and id holds
    // R.id.fl_mother. The thrown message is then "Missing required view with ID:
    // <package>:id/fl_mother", and the seven later ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
