/*
 * Gives typed access to a row laid out as a ConstraintLayout holding one ImageView and one
 * TextView. Both inflate overloads build the view tree from the huayang_camera_item_tab2_tab
 * layout and hand its root to bind. bind finds each required child by ID and throws if any is
 * missing. bind can also wrap a view that was inflated elsewhere, and every field is final and set
 * once in the constructor.
 */
package com.obbetor.camera.substitute.databinding;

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

import com.obbetor.camera.substitute.R;

public final class HuayangCameraItemTab2TabBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView ivBottom;
    @NonNull
    public final TextView tvName;

    public HuayangCameraItemTab2TabBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBottom, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.ivBottom = ivBottom;
        this.tvName = tvName;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * With no parent given, the root gets no layout params from a container until someone adds it
     * to one.
     */
    @NonNull
    public static HuayangCameraItemTab2TabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HuayangCameraItemTab2TabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so that layout params come from it, but attachment happens
        // separately below; a true attachToParent with a null parent makes addView throw a
        // NullPointerException.
        View root = inflater.inflate(R.layout.huayang_camera_item_tab2_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HuayangCameraItemTab2TabBinding bind(@NonNull View rootView) {
        // i always holds the ID being looked up, so a failed lookup reports that exact ID; if
        // iv_bottom is found but tv_name is not, the message names tv_name.
        int i = R.id.iv_bottom;
        ImageView ivBottom = (ImageView) ViewBindings.findChildViewById(rootView, i);
        if (ivBottom != null) {
            i = R.id.tv_name;
            TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, i);
            if (tvName != null) {
                // The cast requires the layout's top element to be a ConstraintLayout, otherwise a
                // ClassCastException is thrown here.
                return new HuayangCameraItemTab2TabBinding((ConstraintLayout) rootView, ivBottom, tvName);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
