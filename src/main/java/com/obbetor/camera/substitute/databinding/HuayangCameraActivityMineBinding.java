/*
 * Binds huayang_camera_activity_mine, whose root is a LinearLayout holding six TextViews: account,
 * messages, feedback, user agreement, privacy policy and a record number. Unlike the
 * ConstraintLayout bindings, bind here checks each child with its own if and throws at once,
 * naming the id through getResourceName, in the order the fields are declared. Both inflate
 * overloads end in bind.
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

/**
 * Typed handles to the views of huayang_camera_activity_mine.
 */
public final class HuayangCameraActivityMineBinding implements ViewBinding {
    /**
     * Typed as LinearLayout; bind casts rootView to it, so a layout with any other root ViewGroup
     * fails with ClassCastException, but only after all six children are found.
     */
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView tvAccount;
    @NonNull
    public final TextView tvMessages;
    @NonNull
    public final TextView tvFeedback;
    @NonNull
    public final TextView tvUserAgreement;
    @NonNull
    public final TextView tvPrivacyPolicy;
    @NonNull
    public final TextView tvRecordNumber;

    /**
     * Stores the given views without checks; only bind guarantees that they are present.
     */
    public HuayangCameraActivityMineBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAccount, @NonNull TextView tvMessages, @NonNull TextView tvFeedback, @NonNull TextView tvUserAgreement, @NonNull TextView tvPrivacyPolicy, @NonNull TextView tvRecordNumber) {
        this.rootView = rootView;
        this.tvAccount = tvAccount;
        this.tvMessages = tvMessages;
        this.tvFeedback = tvFeedback;
        this.tvUserAgreement = tvUserAgreement;
        this.tvPrivacyPolicy = tvPrivacyPolicy;
        this.tvRecordNumber = tvRecordNumber;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static HuayangCameraActivityMineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HuayangCameraActivityMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent without attaching, so parent can supply layout params; the view
        // is added in the next step only on request.
        View root = inflater.inflate(R.layout.huayang_camera_activity_mine, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HuayangCameraActivityMineBinding bind(@NonNull View rootView) {
        // Each lookup searches the descendants of rootView; the six checks run in sequence, so the
        // first missing id in this order is the one reported and later ones are not checked.
        TextView tvAccount = ViewBindings.findChildViewById(rootView, R.id.tv_account);
        if (tvAccount == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_account)));
        }
        TextView tvMessages = ViewBindings.findChildViewById(rootView, R.id.tv_messages);
        if (tvMessages == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_messages)));
        }
        TextView tvFeedback = ViewBindings.findChildViewById(rootView, R.id.tv_feedback);
        if (tvFeedback == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_feedback)));
        }
        TextView tvUserAgreement = ViewBindings.findChildViewById(rootView, R.id.tv_user_agreement);
        if (tvUserAgreement == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_user_agreement)));
        }
        TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, R.id.tv_privacy_policy);
        if (tvPrivacyPolicy == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_privacy_policy)));
        }
        TextView tvRecordNumber = ViewBindings.findChildViewById(rootView, R.id.tv_record_number);
        if (tvRecordNumber == null) {
            // getResourceName gives the full name of the id for the message, and it throws
            // Resources.NotFoundException if the id is not defined in these resources.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_record_number)));
        }
        return new HuayangCameraActivityMineBinding((LinearLayout) rootView, tvAccount, tvMessages, tvFeedback, tvUserAgreement, tvPrivacyPolicy, tvRecordNumber);
    }
}
