/*
 * Wraps a layout made of a single TextView, so the root is the text view itself and no child
 * lookups are needed. Both inflate overloads inflate substitute_dialog_center_toast and hand the
 * root to bind, which only null-checks and casts it. rootView and textView always hold the same
 * instance.
 */
package com.obbetor.camera.substitute.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obbetor.camera.substitute.R;

import java.util.Objects;

public final class SubstituteDialogCenterToastBinding implements ViewBinding {
    @NonNull
    public final TextView rootView;
    @NonNull
    public final TextView textView;

    public SubstituteDialogCenterToastBinding(@NonNull TextView rootView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public TextView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static SubstituteDialogCenterToastBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SubstituteDialogCenterToastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // A true attachToParent adds the view to parent, which then must not be null.
        View root = inflater.inflate(R.layout.substitute_dialog_center_toast, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SubstituteDialogCenterToastBinding bind(@NonNull View rootView) {
        // bind performs no ID lookup that could fail, so this check is the only guard against a
        // null argument. A null produces a NullPointerException with the message "rootView".
        Objects.requireNonNull(rootView, "rootView");
        // If the layout's root is not a TextView, this cast throws a ClassCastException.
        TextView textView = (TextView) rootView;
        return new SubstituteDialogCenterToastBinding(textView, textView);
    }
}
