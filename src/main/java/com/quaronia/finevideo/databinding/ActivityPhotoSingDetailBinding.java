/*
 * Wraps the activity_photo_sing_detail view tree so that its single ViewPager child is reached
 * through a typed field rather than searched for at runtime. A caller either inflates the layout,
 * which then calls bind, or passes an already inflated root straight to bind. Both paths end in
 * the constructor, which only stores the two references.
 */
package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.quaronia.finevideo.R;

/**
 * Binds activity_photo_sing_detail. bind throws if a child is missing, or ClassCastException if
 * the root is not a ConstraintLayout.
 */
public final class ActivityPhotoSingDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ViewPager vpDetail;

  public ActivityPhotoSingDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager vpDetail) {
    this.rootView = rootView;
    this.vpDetail = vpDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoSingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root
    // element's own layout_ attributes are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoSingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed here even when attaching. inflate with true would return the parent rather
    // than the new root, and bind must receive the new root. A true attachToParent with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.activity_photo_sing_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoSingDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.vp_detail;
      // The generic result is cast to ViewPager on assignment, so a view of another class under
      // vp_detail throws ClassCastException here.
      ViewPager vpDetail = ViewBindings.findChildViewById(rootView, id);
      if (vpDetail == null) {
        break missingId;
      }

      return new ActivityPhotoSingDetailBinding((ConstraintLayout) rootView, vpDetail);
    }
    // getResourceName turns the int id into "package:type/name" text, for example
    // "<package>:id/vp_detail", so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
