/*
 * Wraps the face detail upload-photo dialog layout: a ConstraintLayout root with a FrameLayout,
 * two LinearLayouts and a close image. inflate builds the tree and hands the root to bind, which
 * resolves fl_bg, ll_btn_take_photo, ll_btn_select_from_album and iv_btn_close in that order and
 * throws at the first one absent. The constructor runs only after all four are found, and the
 * fields never change afterwards.
 */
package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.finevideo.R;

/**
 * Binds dialog_face_detail_upload_photo. bind throws if a child is missing, or ClassCastException if
 * the root is not a ConstraintLayout.
 */
public final class DialogFaceDetailUploadPhotoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A FrameLayout, so the view with id fl_bg must be a FrameLayout or a subclass.
   */
  @NonNull
  public final FrameLayout flBg;

  /**
   * A LinearLayout rather than a button, so any click handling is set on this layout view.
   */
  @NonNull
  public final LinearLayout llBtnTakePhoto;

  @NonNull
  public final LinearLayout llBtnSelectFromAlbum;

  @NonNull
  public final ImageView ivBtnClose;

  /**
   * The two LinearLayout arguments share a type, so swapping them would compile; bind passes them
   * in field order.
   */
  public DialogFaceDetailUploadPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flBg, @NonNull LinearLayout llBtnTakePhoto,
      @NonNull LinearLayout llBtnSelectFromAlbum, @NonNull ImageView ivBtnClose) {
    this.rootView = rootView;
    this.flBg = flBg;
    this.llBtnTakePhoto = llBtnTakePhoto;
    this.llBtnSelectFromAlbum = llBtnSelectFromAlbum;
    this.ivBtnClose = ivBtnClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFaceDetailUploadPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false gives a detached tree with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFaceDetailUploadPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout's own root for bind to search and
    // cast.
    View root = inflater.inflate(R.layout.dialog_face_detail_upload_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFaceDetailUploadPhotoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.fl_bg;
      FrameLayout flBg = ViewBindings.findChildViewById(rootView, id);
      if (flBg == null) {
        break missingId;
      }

      id = R.id.ll_btn_take_photo;
      LinearLayout llBtnTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (llBtnTakePhoto == null) {
        break missingId;
      }

      // Reached only when fl_bg and ll_btn_take_photo were both found.
      id = R.id.ll_btn_select_from_album;
      LinearLayout llBtnSelectFromAlbum = ViewBindings.findChildViewById(rootView, id);
      if (llBtnSelectFromAlbum == null) {
        break missingId;
      }

      id = R.id.iv_btn_close;
      ImageView ivBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnClose == null) {
        break missingId;
      }

      // Built only when all four lookups returned views.
      return new DialogFaceDetailUploadPhotoBinding((ConstraintLayout) rootView, flBg,
          llBtnTakePhoto, llBtnSelectFromAlbum, ivBtnClose);
    }
    // id holds the first missing id; for example, if only iv_btn_close is absent, the three
    // earlier lookups pass and the message names iv_btn_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
