/*
 * Binds the three children of activity_main, an ad frame, a TabLayout and a ViewPager, using
 * nested null checks instead of a labeled block. inflate creates the tree and delegates to bind,
 * which returns a holder only when all three are found and otherwise throws naming the first
 * missing id.
 */
package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.quaronia.finevideo.R;

/**
 * Typed handles to the views of activity_main; every field is set once and points into the same
 * inflated tree.
 */
public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final FrameLayout flIconAdContainer;
    @NonNull
    public final TabLayout tabMain;
    @NonNull
    public final ViewPager vpMain;

    /**
     * Private, so bind is the only way to get an instance and every stored view has passed its
     * null check.
     */
    private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flIconAdContainer,
            @NonNull TabLayout tabMain, @NonNull ViewPager vpMain) {
        this.rootView = rootView;
        this.flIconAdContainer = flIconAdContainer;
        this.tabMain = tabMain;
        this.vpMain = vpMain;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The root is inflated unattached; attaching happens only through the explicit addView,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // i is overwritten before each lookup, so on failure it names the innermost id tried: if
        // tab_main is missing, i equals R.id.tab_main and vp_main is never looked up.
        int i = R.id.fl_icon_ad_container;
        // The explicit casts make a view of the wrong class under these ids fail with
        // ClassCastException instead of the missing-view error.
        FrameLayout flIconAdContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, i);
        if (flIconAdContainer != null) {
            i = R.id.tab_main;
            TabLayout tabMain = (TabLayout) ViewBindings.findChildViewById(rootView, i);
            if (tabMain != null) {
                i = R.id.vp_main;
                ViewPager vpMain = (ViewPager) ViewBindings.findChildViewById(rootView, i);
                if (vpMain != null) {
                    return new ActivityMainBinding((ConstraintLayout) rootView, flIconAdContainer, tabMain, vpMain);
                }
            }
        }
        // Reached when any of the three checks fails; falling out of the nested ifs leaves i at
        // the id of the failing lookup.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
