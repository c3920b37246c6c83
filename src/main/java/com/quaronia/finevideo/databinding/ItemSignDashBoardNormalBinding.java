/*
 * Gives typed access to the two text views of the item_sign_dash_board_normal layout. inflate
 * builds the tree detached, adds it to the parent on request, and hands the root to bind. bind
 * looks up tv_title_day and then tv_money by id. Callers use the returned instance's final fields
 * instead of repeated lookups.
 */
package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.finevideo.R;

/**
 * Binds item_sign_dash_board_normal. bind throws if a child is missing, or ClassCastException if
 * the root is not a ConstraintLayout.
 */
public final class ItemSignDashBoardNormalBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTitleDay;

  @NonNull
  public final TextView tvMoney;

  public ItemSignDashBoardNormalBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvTitleDay, @NonNull TextView tvMoney) {
    this.rootView = rootView;
    this.tvTitleDay = tvTitleDay;
    this.tvMoney = tvMoney;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSignDashBoardNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignDashBoardNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's root. Attaching then happens only
    // through the explicit addView below.
    View root = inflater.inflate(R.layout.item_sign_dash_board_normal, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignDashBoardNormalBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.tv_title_day;
      TextView tvTitleDay = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDay == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      // The root is cast only after both children are found. A non-ConstraintLayout root therefore
      // fails here only when no child is missing.
      return new ItemSignDashBoardNormalBinding((ConstraintLayout) rootView, tvTitleDay, tvMoney);
    }
    // For a missing tv_money, id equals R.id.tv_money, so the message names that id's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
