/*
 * Gives typed access to the custom_menu layout: four LinearLayouts, a plain View and a TextView
 * under a ConstraintLayout root. The inflate overloads create the tree without attaching it, add
 * it to a parent when asked and pass it to bind. bind searches below the root for each of the six
 * children in declaration order. A missing child aborts construction with a NullPointerException
 * carrying its resource name, so every public field of a returned holder is non-null.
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

public final class CustomMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnDelete;

  @NonNull
  public final LinearLayout btnDuplicate;

  @NonNull
  public final LinearLayout btnMoveFolderMenu;

  @NonNull
  public final LinearLayout btnPinMenu;

  /**
   * Typed as a plain View, so a view of any class with this ID satisfies the lookup.
   */
  @NonNull
  public final View lineMoveFolder;

  @NonNull
  public final TextView titlePinMenu;

  private CustomMenuBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout btnDelete,
      @NonNull LinearLayout btnDuplicate, @NonNull LinearLayout btnMoveFolderMenu,
      @NonNull LinearLayout btnPinMenu, @NonNull View lineMoveFolder,
      @NonNull TextView titlePinMenu) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnDuplicate = btnDuplicate;
    this.btnMoveFolderMenu = btnMoveFolderMenu;
    this.btnPinMenu = btnPinMenu;
    this.lineMoveFolder = lineMoveFolder;
    this.titlePinMenu = titlePinMenu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that parent only contributes LayoutParams. The binding then wraps the
    // menu root, not the parent.
    View root = inflater.inflate(R.layout.custom_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomMenuBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and its resource name is reported.
    int id;
    // On a break, id still holds the last ID tried. If only titlePinMenu is absent, five lookups
    // succeed and the message names titlePinMenu.
    missingId: {
      id = R.id.btnDelete;
      LinearLayout btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnDuplicate;
      LinearLayout btnDuplicate = ViewBindings.findChildViewById(rootView, id);
      if (btnDuplicate == null) {
        break missingId;
      }

      id = R.id.btnMoveFolderMenu;
      LinearLayout btnMoveFolderMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnMoveFolderMenu == null) {
        break missingId;
      }

      id = R.id.btnPinMenu;
      LinearLayout btnPinMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnPinMenu == null) {
        break missingId;
      }

      id = R.id.lineMoveFolder;
      View lineMoveFolder = ViewBindings.findChildViewById(rootView, id);
      if (lineMoveFolder == null) {
        break missingId;
      }

      id = R.id.titlePinMenu;
      TextView titlePinMenu = ViewBindings.findChildViewById(rootView, id);
      if (titlePinMenu == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new CustomMenuBinding((ConstraintLayout) rootView, btnDelete, btnDuplicate,
          btnMoveFolderMenu, btnPinMenu, lineMoveFolder, titlePinMenu);
    }
    // Only reached through a break, never after a successful return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
