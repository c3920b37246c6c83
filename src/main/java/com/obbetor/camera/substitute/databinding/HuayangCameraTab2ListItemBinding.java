/*
 * Wraps a ConstraintLayout list item whose only required child is an ImageView, giving direct
 * typed access to it. Both inflate overloads inflate huayang_camera_tab2_list_item and pass the
 * root to bind. bind either finds the image by ID or throws a NullPointerException that names the
 * missing ID.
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

public final class HuayangCameraTab2ListItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView ivImage;

    public HuayangCameraTab2ListItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivImage) {
        this.rootView = rootView;
        this.ivImage = ivImage;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static HuayangCameraTab2ListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HuayangCameraTab2ListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is always inflated unattached and added by hand afterwards; if attachToParent
        // is true, parent must be non-null or addView fails.
        View root = inflater.inflate(R.layout.huayang_camera_tab2_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HuayangCameraTab2ListItemBinding bind(@NonNull View rootView) {
        // The ID is kept in i so that the exception below can resolve its resource name when the
        // lookup returns null.
        int i = R.id.iv_image;
        ImageView ivImage = (ImageView) ViewBindings.findChildViewById(rootView, i);
        if (ivImage != null) {
            // The root is cast without a check, so a layout whose top element is not a
            // ConstraintLayout fails with a ClassCastException.
            return new HuayangCameraTab2ListItemBinding((ConstraintLayout) rootView, ivImage);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
