/*
 * Wraps the views of the fragment_photo_show_list layout. inflate builds the view tree and hands
 * it to bind, which finds the one RecyclerView under the root and stores it with the root in final
 * fields. Callers either inflate a fresh tree or bind one that is already inflated; after that the
 * instance only holds references.
 */
package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.finevideo.R;

/**
 * Binds fragment_photo_show_list. bind throws if a child is missing, or ClassCastException if
 * the root is not a ConstraintLayout.
 */
public final class FragmentPhotoShowListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvPhotoShowList;

  public FragmentPhotoShowListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvPhotoShowList) {
    this.rootView = rootView;
    this.rvPhotoShowList = rvPhotoShowList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhotoShowListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_width and layout_height are not turned into
    // LayoutParams here, so whatever container adds the root later supplies its own defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhotoShowListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build LayoutParams from parent without
    // attaching. Attaching happens below only on request, and then parent must not be null or
    // addView throws.
    View root = inflater.inflate(R.layout.fragment_photo_show_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhotoShowListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.rv_photo_show_list;
      RecyclerView rvPhotoShowList = ViewBindings.findChildViewById(rootView, id);
      if (rvPhotoShowList == null) {
        break missingId;
      }

      return new FragmentPhotoShowListBinding((ConstraintLayout) rootView, rvPhotoShowList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
