/*
 * Binds the menu_folder_click_more layout: a ConstraintLayout root holding three LinearLayout rows
 * and two TextViews, all exposed as public fields. inflate creates the tree and passes its root to
 * bind. bind searches the five ids in order and constructs the object only when all are present.
 * Otherwise it throws NullPointerException with the resource name of the first id not found.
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

public final class MenuFolderClickMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnDelete;

  @NonNull
  public final LinearLayout btnEditFolder;

  @NonNull
  public final LinearLayout btnPinFolder;

  @NonNull
  public final TextView titlePinMenu;

  @NonNull
  public final TextView txtPinFolder;

  /**
   * Private; bind is the only caller, so no field of an instance is null.
   */
  private MenuFolderClickMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnDelete, @NonNull LinearLayout btnEditFolder,
      @NonNull LinearLayout btnPinFolder, @NonNull TextView titlePinMenu,
      @NonNull TextView txtPinFolder) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnEditFolder = btnEditFolder;
    this.btnPinFolder = btnPinFolder;
    this.titlePinMenu = titlePinMenu;
    this.txtPinFolder = txtPinFolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuFolderClickMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for layout params while inflating; the root joins the parent through
   * addView only when attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static MenuFolderClickMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.menu_folder_click_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuFolderClickMoreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id holds the id being searched at each step. If btnDelete, btnEditFolder and btnPinFolder
      // resolve but titlePinMenu does not, the exception names titlePinMenu and txtPinFolder is
      // never searched.
      id = R.id.btnDelete;
      LinearLayout btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnEditFolder;
      LinearLayout btnEditFolder = ViewBindings.findChildViewById(rootView, id);
      if (btnEditFolder == null) {
        break missingId;
      }

      id = R.id.btnPinFolder;
      LinearLayout btnPinFolder = ViewBindings.findChildViewById(rootView, id);
      if (btnPinFolder == null) {
        break missingId;
      }

      id = R.id.titlePinMenu;
      // A view under this id that is not a TextView causes ClassCastException at this assignment
      // rather than the missing-view exception.
      TextView titlePinMenu = ViewBindings.findChildViewById(rootView, id);
      if (titlePinMenu == null) {
        break missingId;
      }

      id = R.id.txtPinFolder;
      TextView txtPinFolder = ViewBindings.findChildViewById(rootView, id);
      if (txtPinFolder == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new MenuFolderClickMoreBinding((ConstraintLayout) rootView, btnDelete, btnEditFolder,
          btnPinFolder, titlePinMenu, txtPinFolder);
    }
    // Converts the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
