/*
 * Wraps a layout whose root is the only view the code keeps, so the binding holds just that root
 * and has no child lookups. Both inflate overloads funnel into bind, which checks for null and
 * casts.
 */
package com.obbetor.camera.substitute.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obbetor.camera.substitute.R;

import java.util.Objects;

public final class HuayangCameraFragmentTab2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public HuayangCameraFragmentTab2Binding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HuayangCameraFragmentTab2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HuayangCameraFragmentTab2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; with attachToParent true it must be non-null, or
    // addView throws.
    View root = inflater.inflate(R.layout.huayang_camera_fragment_tab2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HuayangCameraFragmentTab2Binding bind(@NonNull View rootView) {
    // With no children to find, this check is the only validation; a null root fails here with the
    // message "rootView".
    Objects.requireNonNull(rootView, "rootView");

    // Throws ClassCastException if the root is any other view type.
    return new HuayangCameraFragmentTab2Binding((ConstraintLayout) rootView);
  }
}
