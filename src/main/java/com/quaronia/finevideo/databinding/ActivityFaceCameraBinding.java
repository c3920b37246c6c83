/*
 * Inflates or wraps the activity_face_camera layout and exposes a CameraView preview, several
 * images, three nested ConstraintLayouts and a loading text as typed final fields. Control goes
 * from either inflate overload into bind, which resolves twelve children under the root in a fixed
 * order and passes them to the constructor. A nested layout and the views inside it are each
 * looked up from the root by their own id, so the binding holds direct references to both. Each
 * call yields a separate binding and nothing is shared between them.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.otaliastudios.cameraview.CameraView;

import com.quaronia.finevideo.R;

/**
 * Binds activity_face_camera. bind throws if a child is missing, or ClassCastException if
 * the root is not a ConstraintLayout.
 */
public final class ActivityFaceCameraBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as the otaliastudios cameraview CameraView, so pv_preview in the layout must be that
   * class or a subclass, or bind throws a ClassCastException at its lookup.
   */
  @NonNull
  public final CameraView pvPreview;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivShoot;

  @NonNull
  public final ImageView ivOverturn;

  /**
   * A nested ConstraintLayout; views placed inside it are still reachable from the root because
   * each lookup searches below every direct child of the root, not only its direct children.
   */
  @NonNull
  public final ConstraintLayout clPreview;

  @NonNull
  public final ImageView ivImagePreview;

  @NonNull
  public final ConstraintLayout clConfirm;

  @NonNull
  public final ImageView ivChange;

  @NonNull
  public final ImageView ivConfirm;

  @NonNull
  public final ConstraintLayout clLoading;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final TextView tvLoading;

  /**
   * Assigns the views as given with no checks; a direct call bypasses the missing-view checks in
   * bind, so the caller must pass real, non-null children.
   */
  public ActivityFaceCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull CameraView pvPreview, @NonNull ImageView ivBack, @NonNull ImageView ivShoot,
      @NonNull ImageView ivOverturn, @NonNull ConstraintLayout clPreview,
      @NonNull ImageView ivImagePreview, @NonNull ConstraintLayout clConfirm,
      @NonNull ImageView ivChange, @NonNull ImageView ivConfirm,
      @NonNull ConstraintLayout clLoading, @NonNull ImageView ivLoading,
      @NonNull TextView tvLoading) {
    this.rootView = rootView;
    this.pvPreview = pvPreview;
    this.ivBack = ivBack;
    this.ivShoot = ivShoot;
    this.ivOverturn = ivOverturn;
    this.clPreview = clPreview;
    this.ivImagePreview = ivImagePreview;
    this.clConfirm = clConfirm;
    this.ivChange = ivChange;
    this.ivConfirm = ivConfirm;
    this.clLoading = clLoading;
    this.ivLoading = ivLoading;
    this.tvLoading = tvLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFaceCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the root is returned detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaceCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; with attachToParent true the view is added just below,
    // which throws a NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.activity_face_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaceCameraBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // Lookups run in declaration order, and the first null breaks out so the remaining ids are
    // never queried.
    missingId: {
      id = R.id.pv_preview;
      CameraView pvPreview = ViewBindings.findChildViewById(rootView, id);
      if (pvPreview == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_shoot;
      ImageView ivShoot = ViewBindings.findChildViewById(rootView, id);
      if (ivShoot == null) {
        break missingId;
      }

      id = R.id.iv_overturn;
      ImageView ivOverturn = ViewBindings.findChildViewById(rootView, id);
      if (ivOverturn == null) {
        break missingId;
      }

      id = R.id.cl_preview;
      ConstraintLayout clPreview = ViewBindings.findChildViewById(rootView, id);
      if (clPreview == null) {
        break missingId;
      }

      id = R.id.iv_image_preview;
      ImageView ivImagePreview = ViewBindings.findChildViewById(rootView, id);
      if (ivImagePreview == null) {
        break missingId;
      }

      id = R.id.cl_confirm;
      ConstraintLayout clConfirm = ViewBindings.findChildViewById(rootView, id);
      if (clConfirm == null) {
        break missingId;
      }

      id = R.id.iv_change;
      ImageView ivChange = ViewBindings.findChildViewById(rootView, id);
      if (ivChange == null) {
        break missingId;
      }

      id = R.id.iv_confirm;
      ImageView ivConfirm = ViewBindings.findChildViewById(rootView, id);
      if (ivConfirm == null) {
        break missingId;
      }

      id = R.id.cl_loading;
      ConstraintLayout clLoading = ViewBindings.findChildViewById(rootView, id);
      if (clLoading == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      // The root cast happens only after all twelve lookups succeed, so a missing child is
      // reported before a wrong root type would be.
      return new ActivityFaceCameraBinding((ConstraintLayout) rootView, pvPreview, ivBack, ivShoot,
          ivOverturn, clPreview, ivImagePreview, clConfirm, ivChange, ivConfirm, clLoading,
          ivLoading, tvLoading);
    }
    // id is the first missing one in lookup order; e.g. if pv_preview and iv_back are found but
    // iv_shoot is not, the message names iv_shoot by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
