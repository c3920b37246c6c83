/*
 * Binds a LinearLayout record view with seven required TextViews for age, height, name, weight,
 * date, diary and location. Both inflate overloads inflate the water_record layout and pass its
 * root to bind. bind looks up the text views by ID in a fixed order and stops at the first one
 * that is missing. In that case it throws a NullPointerException that names the missing ID.
 * Otherwise it builds an instance whose rootView and layout fields are the same root LinearLayout.
 * The fields are final, so a binding keeps the same views for its whole life.
 */
package com.obbetor.camera.substitute.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obbetor.camera.substitute.R;

public final class WaterRecordBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final LinearLayout layout;
    @NonNull
    public final TextView tvBabyAge;
    @NonNull
    public final TextView tvBabyHeight;
    @NonNull
    public final TextView tvBabyName;
    @NonNull
    public final TextView tvBabyWeight;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvDiary;
    @NonNull
    public final TextView tvLocation;

    public WaterRecordBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout, @NonNull TextView tvBabyAge, @NonNull TextView tvBabyHeight, @NonNull TextView tvBabyName, @NonNull TextView tvBabyWeight, @NonNull TextView tvDate, @NonNull TextView tvDiary, @NonNull TextView tvLocation) {
        this.rootView = rootView;
        this.layout = layout;
        this.tvBabyAge = tvBabyAge;
        this.tvBabyHeight = tvBabyHeight;
        this.tvBabyName = tvBabyName;
        this.tvBabyWeight = tvBabyWeight;
        this.tvDate = tvDate;
        this.tvDiary = tvDiary;
        this.tvLocation = tvLocation;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static WaterRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WaterRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and added separately; with attachToParent true, a null
        // parent causes a NullPointerException at addView.
        View root = inflater.inflate(R.layout.water_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WaterRecordBinding bind(@NonNull View rootView) {
        // The cast happens before any lookup, so a root that is not a LinearLayout fails with a
        // ClassCastException before a missing child could be reported.
        LinearLayout layout = (LinearLayout) rootView;
        // Lookups run in the order age, height, name, weight, date, diary, location, and each one
        // updates i before it runs. If the first four are found but tvDate is not, i is
        // R.id.tvDate at the throw, and the message names that ID. Only the first missing view is
        // ever reported, even when several are absent.
        int i = R.id.tvBabyAge;
        TextView tvBabyAge = (TextView) ViewBindings.findChildViewById(rootView, i);
        if (tvBabyAge != null) {
            i = R.id.tvBabyHeight;
            TextView tvBabyHeight = (TextView) ViewBindings.findChildViewById(rootView, i);
            if (tvBabyHeight != null) {
                i = R.id.tvBabyName;
                TextView tvBabyName = (TextView) ViewBindings.findChildViewById(rootView, i);
                if (tvBabyName != null) {
                    i = R.id.tvBabyWeight;
                    TextView tvBabyWeight = (TextView) ViewBindings.findChildViewById(rootView, i);
                    if (tvBabyWeight != null) {
                        i = R.id.tvDate;
                        TextView tvDate = (TextView) ViewBindings.findChildViewById(rootView, i);
                        if (tvDate != null) {
                            i = R.id.tvDiary;
                            TextView tvDiary = (TextView) ViewBindings.findChildViewById(rootView, i);
                            if (tvDiary != null) {
                                i = R.id.tvLocation;
                                TextView tvLocation = (TextView) ViewBindings.findChildViewById(rootView, i);
                                if (tvLocation != null) {
                                    // The same root object fills both rootView and layout. It is
                                    // the only path that returns, and it is reached only when all
                                    // seven views were found.
                                    return new WaterRecordBinding(layout, layout, tvBabyAge, tvBabyHeight, tvBabyName, tvBabyWeight, tvDate, tvDiary, tvLocation);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID in i into its resource name for the message; all
        // failed lookups fall through to this single throw.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
