/*
 * Binds a ConstraintLayout item that contains one ImageView. The root is exposed under two fields:
 * rootView for getRoot and layout for callers that use it as a container. Both inflate overloads
 * inflate item_substitute_select_meterial and go through bind. bind casts the root, finds the
 * image by ID, and throws a NullPointerException naming the ID if it is absent.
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

public final class ItemSubstituteSelectMeterialBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout layout;
    @NonNull
    public final ImageView ivPic;

    public ItemSubstituteSelectMeterialBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layout, @NonNull ImageView ivPic) {
        this.rootView = rootView;
        this.layout = layout;
        this.ivPic = ivPic;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemSubstituteSelectMeterialBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSubstituteSelectMeterialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is kept separate from inflation so the same bind call serves both cases;
        // passing true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.item_substitute_select_meterial, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSubstituteSelectMeterialBinding bind(@NonNull View rootView) {
        // The root is cast once and passed twice, so rootView and layout are the same object; a
        // change made through either field affects the other.
        ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
        // i is kept so the failure message can name the ID that was not found.
        int i = R.id.iv_pic;
        ImageView ivPic = (ImageView) ViewBindings.findChildViewById(rootView, i);
        if (ivPic != null) {
            return new ItemSubstituteSelectMeterialBinding(constraintLayout, constraintLayout, ivPic);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
