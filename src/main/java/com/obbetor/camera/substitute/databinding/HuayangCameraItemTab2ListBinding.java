/*
 * Binds a ConstraintLayout root and its single iv_cover child. Both inflate overloads pass the
 * root to bind, which requires that child and otherwise throws a NullPointerException naming its
 * id.
 */
package com.obbetor.camera.substitute.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obbetor.camera.substitute.R;

public final class HuayangCameraItemTab2ListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCover;

  /**
   * No checks happen here; bind guarantees non-null arguments before calling this constructor.
   */
  public HuayangCameraItemTab2ListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCover) {
    this.rootView = rootView;
    this.ivCover = ivCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HuayangCameraItemTab2ListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HuayangCameraItemTab2ListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with the parent used only for layout params; a requested attach happens
    // through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.huayang_camera_item_tab2_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HuayangCameraItemTab2ListBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id.
    int id;
    // A single required child means the error can only ever name iv_cover.
    missingId: {
      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is another view type.
      return new HuayangCameraItemTab2ListBinding((ConstraintLayout) rootView, ivCover);
    }
    // getResourceName converts the missing id into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
