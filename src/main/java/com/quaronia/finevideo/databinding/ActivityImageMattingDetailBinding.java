/*
 * Gives typed access to the root and fourteen child views of the activity_image_matting_detail
 * layout. Callers either call inflate, which builds the tree from the layout resource and hands
 * its root to bind, or call bind directly on a tree they already have. bind resolves the child ids
 * in a fixed order and builds the holder only when every one is present. The first absent id stops
 * the lookups and becomes the text of a NullPointerException. All fields are final, so a binding
 * keeps pointing at the same views for its whole life.
 */
package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.finevideo.ui.widget.stickerview.ImageMattingView;

import com.quaronia.finevideo.R;

/**
 * Binds activity_image_matting_detail. bind throws if a child is missing, or ClassCastException if
 * the root is not a ConstraintLayout.
 */
public final class ActivityImageMattingDetailBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to ConstraintLayout; getRoot returns this same object rather
   * than a copy or a fresh lookup.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final FrameLayout flImage;

  @NonNull
  public final ImageView ivBackgroundImage;

  /**
   * Unlike most fields this is a project view class; if the layout put another view type under
   * cv_image, the typed assignment in bind would throw ClassCastException instead of the
   * missing-view error.
   */
  @NonNull
  public final ImageMattingView cvImage;

  @NonNull
  public final ImageView ivForegroundImage;

  @NonNull
  public final LinearLayout llMaking;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final ConstraintLayout clBottomOptions;

  @NonNull
  public final RecyclerView rvTabList;

  @NonNull
  public final RecyclerView rvImageList;

  @NonNull
  public final TextView tvAddImage;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final FrameLayout flAdContainer;

  /**
   * Stores the views exactly as given, with no null or type checks; only bind guarantees every
   * argument was found, so a direct caller must supply matching views itself.
   */
  public ActivityImageMattingDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivCollect, @NonNull FrameLayout flImage,
      @NonNull ImageView ivBackgroundImage, @NonNull ImageMattingView cvImage,
      @NonNull ImageView ivForegroundImage, @NonNull LinearLayout llMaking,
      @NonNull ImageView ivLoading, @NonNull ConstraintLayout clBottomOptions,
      @NonNull RecyclerView rvTabList, @NonNull RecyclerView rvImageList,
      @NonNull TextView tvAddImage, @NonNull TextView tvConfirm,
      @NonNull FrameLayout flAdContainer) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivCollect = ivCollect;
    this.flImage = flImage;
    this.ivBackgroundImage = ivBackgroundImage;
    this.cvImage = cvImage;
    this.ivForegroundImage = ivForegroundImage;
    this.llMaking = llMaking;
    this.ivLoading = ivLoading;
    this.clBottomOptions = clBottomOptions;
    this.rvTabList = rvTabList;
    this.rvImageList = rvImageList;
    this.tvAddImage = tvAddImage;
    this.tvConfirm = tvConfirm;
    this.flAdContainer = flAdContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent means the layout_ attributes on the layout's root element have no parent
   * to interpret them, and the caller must attach the returned root itself.
   */
  @NonNull
  public static ActivityImageMattingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageMattingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout params while the add happens separately
    // below; when attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_image_matting_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child throws only after the root has already been
    // attached to parent.
    return bind(root);
  }

  /**
   * Works on any existing tree, not only one made by inflate; every call builds a new holder, so
   * two calls on the same root give two bindings over the same views.
   */
  @NonNull
  public static ActivityImageMattingDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // The labeled block stands in for nested ifs: id always holds the last id tried, so after a
    // break it names the absent view; e.g. if iv_back and iv_collect resolve but fl_image does
    // not, id equals R.id.fl_image on exit.
    missingId: {
      id = R.id.iv_back;
      // findChildViewById searches the descendants of rootView, not rootView itself, and its
      // generic result is cast to the declared local type on assignment.
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_collect;
      ImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.fl_image;
      FrameLayout flImage = ViewBindings.findChildViewById(rootView, id);
      if (flImage == null) {
        break missingId;
      }

      id = R.id.iv_background_image;
      ImageView ivBackgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (ivBackgroundImage == null) {
        break missingId;
      }

      id = R.id.cv_image;
      ImageMattingView cvImage = ViewBindings.findChildViewById(rootView, id);
      if (cvImage == null) {
        break missingId;
      }

      id = R.id.iv_foreground_image;
      ImageView ivForegroundImage = ViewBindings.findChildViewById(rootView, id);
      if (ivForegroundImage == null) {
        break missingId;
      }

      id = R.id.ll_making;
      LinearLayout llMaking = ViewBindings.findChildViewById(rootView, id);
      if (llMaking == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.cl_bottom_options;
      ConstraintLayout clBottomOptions = ViewBindings.findChildViewById(rootView, id);
      if (clBottomOptions == null) {
        break missingId;
      }

      id = R.id.rv_tab_list;
      RecyclerView rvTabList = ViewBindings.findChildViewById(rootView, id);
      if (rvTabList == null) {
        break missingId;
      }

      id = R.id.rv_image_list;
      RecyclerView rvImageList = ViewBindings.findChildViewById(rootView, id);
      if (rvImageList == null) {
        break missingId;
      }

      id = R.id.tv_add_image;
      TextView tvAddImage = ViewBindings.findChildViewById(rootView, id);
      if (tvAddImage == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.fl_ad_container;
      FrameLayout flAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (flAdContainer == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a tree with a missing child reports
      // that id before any root type mismatch surfaces.
      return new ActivityImageMattingDetailBinding((ConstraintLayout) rootView, ivBack, ivCollect,
          flImage, ivBackgroundImage, cvImage, ivForegroundImage, llMaking, ivLoading,
          clBottomOptions, rvTabList, rvImageList, tvAddImage, tvConfirm, flAdContainer);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
