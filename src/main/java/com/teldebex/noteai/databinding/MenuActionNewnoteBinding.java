/*
 * Holds typed references to the menu_action_newnote layout: a ConstraintLayout root, four
 * LinearLayout rows, three TextViews and one plain View. inflate builds the tree and passes its
 * root to bind, and callers that already hold the tree can call bind directly. bind checks all
 * eight ids in a fixed order before calling the private constructor, so a returned binding never
 * has a null child field. When a layout lacks an id, bind throws NullPointerException carrying
 * that id's resource name instead of returning.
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

public final class MenuActionNewnoteBinding implements ViewBinding {
  /**
   * Private and reachable through getRoot; typed as ConstraintLayout because bind casts the root
   * to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnCopyMenuNote;

  @NonNull
  public final LinearLayout btnDeleteMenuNote;

  @NonNull
  public final LinearLayout btnMoveFolderMenu;

  @NonNull
  public final LinearLayout btnSendMenuNote;

  @NonNull
  public final TextView deleteMenuNote;

  /**
   * Declared only as View, so any kind of view carrying this id satisfies bind.
   */
  @NonNull
  public final View lineMenuNote;

  @NonNull
  public final TextView titlePinMenu;

  @NonNull
  public final TextView txtMoveFolder;

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private MenuActionNewnoteBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnCopyMenuNote, @NonNull LinearLayout btnDeleteMenuNote,
      @NonNull LinearLayout btnMoveFolderMenu, @NonNull LinearLayout btnSendMenuNote,
      @NonNull TextView deleteMenuNote, @NonNull View lineMenuNote, @NonNull TextView titlePinMenu,
      @NonNull TextView txtMoveFolder) {
    this.rootView = rootView;
    this.btnCopyMenuNote = btnCopyMenuNote;
    this.btnDeleteMenuNote = btnDeleteMenuNote;
    this.btnMoveFolderMenu = btnMoveFolderMenu;
    this.btnSendMenuNote = btnSendMenuNote;
    this.deleteMenuNote = deleteMenuNote;
    this.lineMenuNote = lineMenuNote;
    this.titlePinMenu = titlePinMenu;
    this.txtMoveFolder = txtMoveFolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuActionNewnoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false so the parent only lends layout params, then calls addView
   * itself when attachToParent is true; that path needs a non-null parent.
   */
  @NonNull
  public static MenuActionNewnoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.menu_action_newnote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuActionNewnoteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is assigned before each search so that a break leaves it pointing at the missing view.
      // For example, if the first four rows resolve but deleteMenuNote does not, id equals
      // R.id.deleteMenuNote and the last three lookups are skipped.
      id = R.id.btnCopyMenuNote;
      LinearLayout btnCopyMenuNote = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyMenuNote == null) {
        break missingId;
      }

      id = R.id.btnDeleteMenuNote;
      LinearLayout btnDeleteMenuNote = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteMenuNote == null) {
        break missingId;
      }

      id = R.id.btnMoveFolderMenu;
      LinearLayout btnMoveFolderMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnMoveFolderMenu == null) {
        break missingId;
      }

      id = R.id.btnSendMenuNote;
      LinearLayout btnSendMenuNote = ViewBindings.findChildViewById(rootView, id);
      if (btnSendMenuNote == null) {
        break missingId;
      }

      id = R.id.deleteMenuNote;
      // Fields typed as TextView or LinearLayout throw ClassCastException on assignment when the
      // id belongs to a view of another class; lineMenuNote has no such check.
      TextView deleteMenuNote = ViewBindings.findChildViewById(rootView, id);
      if (deleteMenuNote == null) {
        break missingId;
      }

      id = R.id.lineMenuNote;
      View lineMenuNote = ViewBindings.findChildViewById(rootView, id);
      if (lineMenuNote == null) {
        break missingId;
      }

      id = R.id.titlePinMenu;
      TextView titlePinMenu = ViewBindings.findChildViewById(rootView, id);
      if (titlePinMenu == null) {
        break missingId;
      }

      id = R.id.txtMoveFolder;
      TextView txtMoveFolder = ViewBindings.findChildViewById(rootView, id);
      if (txtMoveFolder == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, even after all children
      // were found.
      return new MenuActionNewnoteBinding((ConstraintLayout) rootView, btnCopyMenuNote,
          btnDeleteMenuNote, btnMoveFolderMenu, btnSendMenuNote, deleteMenuNote, lineMenuNote,
          titlePinMenu, txtMoveFolder);
    }
    // getResourceName gives the id in package:type/entry form, which makes the message name the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
