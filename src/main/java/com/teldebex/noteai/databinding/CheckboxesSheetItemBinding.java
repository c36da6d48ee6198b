/*
 * Binds the checkboxes_sheet_item layout, a LinearLayout holding rows for check box, photo choice,
 * color, camera and text scan. Each row has its button, title text, row container and separator
 * lines. inflate builds the tree and hands it to bind. bind finds each child once by id and builds
 * the instance, whose final fields hold the references for the caller to wire up listeners and
 * visibility. getRoot returns the LinearLayout at the top.
 */
package com.teldebex.noteai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldebex.noteai.R;

public final class CheckboxesSheetItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnCheckBox;

  @NonNull
  public final ImageButton btnChoosePhoto;

  @NonNull
  public final ImageButton btnColor;

  /**
   * Typed as a LinearLayout despite its name. Callers must treat it as a container, not an
   * ImageButton.
   */
  @NonNull
  public final LinearLayout btnFormat;

  @NonNull
  public final ImageButton btnTakePhoto;

  @NonNull
  public final ImageButton btnTextScan;

  @NonNull
  public final TextView titleCamera;

  @NonNull
  public final TextView titlePhoto;

  @NonNull
  public final TextView txtCheckBox;

  @NonNull
  public final TextView txtColor;

  @NonNull
  public final TextView txtScanner;

  @NonNull
  public final LinearLayout viewCheckBox;

  @NonNull
  public final LinearLayout viewChoosePhoto;

  @NonNull
  public final LinearLayout viewColor;

  /**
   * Declared as a plain View, so any view type with this id satisfies the lookup; the other fields
   * are declared with narrower types.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLineChoosePhoto;

  @NonNull
  public final View viewLineColor;

  @NonNull
  public final LinearLayout viewTakePhoto;

  @NonNull
  public final LinearLayout viewTextScan;

  /**
   * Private. Only bind creates instances, after finding all nineteen child views.
   */
  private CheckboxesSheetItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnCheckBox, @NonNull ImageButton btnChoosePhoto,
      @NonNull ImageButton btnColor, @NonNull LinearLayout btnFormat,
      @NonNull ImageButton btnTakePhoto, @NonNull ImageButton btnTextScan,
      @NonNull TextView titleCamera, @NonNull TextView titlePhoto, @NonNull TextView txtCheckBox,
      @NonNull TextView txtColor, @NonNull TextView txtScanner, @NonNull LinearLayout viewCheckBox,
      @NonNull LinearLayout viewChoosePhoto, @NonNull LinearLayout viewColor, @NonNull View viewLine,
      @NonNull View viewLineChoosePhoto, @NonNull View viewLineColor,
      @NonNull LinearLayout viewTakePhoto, @NonNull LinearLayout viewTextScan) {
    this.rootView = rootView;
    this.btnCheckBox = btnCheckBox;
    this.btnChoosePhoto = btnChoosePhoto;
    this.btnColor = btnColor;
    this.btnFormat = btnFormat;
    this.btnTakePhoto = btnTakePhoto;
    this.btnTextScan = btnTextScan;
    this.titleCamera = titleCamera;
    this.titlePhoto = titlePhoto;
    this.txtCheckBox = txtCheckBox;
    this.txtColor = txtColor;
    this.txtScanner = txtScanner;
    this.viewCheckBox = viewCheckBox;
    this.viewChoosePhoto = viewChoosePhoto;
    this.viewColor = viewColor;
    this.viewLine = viewLine;
    this.viewLineChoosePhoto = viewLineChoosePhoto;
    this.viewLineColor = viewLineColor;
    this.viewTakePhoto = viewTakePhoto;
    this.viewTextScan = viewTextScan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckboxesSheetItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckboxesSheetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching is done below, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.checkboxes_sheet_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckboxesSheetItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the exception below.
    int id;
    // Lookups follow field order. The first null result leaves the block with id still set to that
    // view's resource.
    missingId: {
      id = R.id.btnCheckBox;
      // findChildViewById is generic, so the assignment casts the result to the declared type. A
      // view whose id matches but whose type does not throws ClassCastException here, not the
      // missing-view exception.
      ImageButton btnCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckBox == null) {
        break missingId;
      }

      id = R.id.btnChoosePhoto;
      ImageButton btnChoosePhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnChoosePhoto == null) {
        break missingId;
      }

      id = R.id.btnColor;
      ImageButton btnColor = ViewBindings.findChildViewById(rootView, id);
      if (btnColor == null) {
        break missingId;
      }

      id = R.id.btnFormat;
      // The cast here is to LinearLayout, matching the field type, so this id must belong to a
      // LinearLayout in the layout.
      LinearLayout btnFormat = ViewBindings.findChildViewById(rootView, id);
      if (btnFormat == null) {
        break missingId;
      }

      id = R.id.btnTakePhoto;
      ImageButton btnTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnTakePhoto == null) {
        break missingId;
      }

      id = R.id.btnTextScan;
      ImageButton btnTextScan = ViewBindings.findChildViewById(rootView, id);
      if (btnTextScan == null) {
        break missingId;
      }

      id = R.id.titleCamera;
      TextView titleCamera = ViewBindings.findChildViewById(rootView, id);
      if (titleCamera == null) {
        break missingId;
      }

      id = R.id.titlePhoto;
      TextView titlePhoto = ViewBindings.findChildViewById(rootView, id);
      if (titlePhoto == null) {
        break missingId;
      }

      id = R.id.txtCheckBox;
      TextView txtCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (txtCheckBox == null) {
        break missingId;
      }

      id = R.id.txtColor;
      TextView txtColor = ViewBindings.findChildViewById(rootView, id);
      if (txtColor == null) {
        break missingId;
      }

      id = R.id.txtScanner;
      TextView txtScanner = ViewBindings.findChildViewById(rootView, id);
      if (txtScanner == null) {
        break missingId;
      }

      id = R.id.viewCheckBox;
      LinearLayout viewCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (viewCheckBox == null) {
        break missingId;
      }

      id = R.id.viewChoosePhoto;
      LinearLayout viewChoosePhoto = ViewBindings.findChildViewById(rootView, id);
      if (viewChoosePhoto == null) {
        break missingId;
      }

      id = R.id.viewColor;
      LinearLayout viewColor = ViewBindings.findChildViewById(rootView, id);
      if (viewColor == null) {
        break missingId;
      }

      id = R.id.viewLine;
      // Three separator views are looked up as plain View and need only exist; their type is never
      // checked.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.viewLineChoosePhoto;
      View viewLineChoosePhoto = ViewBindings.findChildViewById(rootView, id);
      if (viewLineChoosePhoto == null) {
        break missingId;
      }

      id = R.id.viewLineColor;
      View viewLineColor = ViewBindings.findChildViewById(rootView, id);
      if (viewLineColor == null) {
        break missingId;
      }

      id = R.id.viewTakePhoto;
      LinearLayout viewTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (viewTakePhoto == null) {
        break missingId;
      }

      id = R.id.viewTextScan;
      LinearLayout viewTextScan = ViewBindings.findChildViewById(rootView, id);
      if (viewTextScan == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Any other top element fails this cast.
      return new CheckboxesSheetItemBinding((LinearLayout) rootView, btnCheckBox, btnChoosePhoto,
          btnColor, btnFormat, btnTakePhoto, btnTextScan, titleCamera, titlePhoto, txtCheckBox,
          txtColor, txtScanner, viewCheckBox, viewChoosePhoto, viewColor, viewLine,
          viewLineChoosePhoto, viewLineColor, viewTakePhoto, viewTextScan);
    }
    // The message gives the readable resource name, for example one ending in id/viewColor when
    // that row is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
