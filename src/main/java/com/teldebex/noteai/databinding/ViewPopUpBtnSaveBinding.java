/*
 * Gives typed access to the view_pop_up_btn_save layout: a LinearLayout root, two
 * ConstraintLayouts btnCancel and btnEnter, and the TextView titleSave. bind looks the three ids
 * up in that order under the given root and fails on the first one absent. Otherwise it stores
 * them with the root in final fields, and inflate returns that binding after building the
 * hierarchy.
 */
package com.teldebex.noteai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldebex.noteai.R;

public final class ViewPopUpBtnSaveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout btnCancel;

  @NonNull
  public final ConstraintLayout btnEnter;

  @NonNull
  public final TextView titleSave;

  private ViewPopUpBtnSaveBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout btnCancel, @NonNull ConstraintLayout btnEnter,
      @NonNull TextView titleSave) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnEnter = btnEnter;
    this.titleSave = titleSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPopUpBtnSaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is false on the inflater call so the returned view is the new root, which bind
   * needs; a true flag with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static ViewPopUpBtnSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_pop_up_btn_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPopUpBtnSaveBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnCancel;
      // Both buttons are typed ConstraintLayout, so a view with this id of any other class throws
      // ClassCastException here rather than breaking out.
      ConstraintLayout btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnEnter;
      ConstraintLayout btnEnter = ViewBindings.findChildViewById(rootView, id);
      if (btnEnter == null) {
        break missingId;
      }

      id = R.id.titleSave;
      TextView titleSave = ViewBindings.findChildViewById(rootView, id);
      if (titleSave == null) {
        break missingId;
      }

      return new ViewPopUpBtnSaveBinding((LinearLayout) rootView, btnCancel, btnEnter, titleSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
