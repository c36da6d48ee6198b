/*
 * Binds the note_delete_sheet layout, exposing three LinearLayouts named copy, delete and send,
 * plus the LinearLayout root. The constructor is private, so callers go through inflate or bind.
 * inflate inflates the layout and defers to bind, which resolves the three IDs in that order and
 * throws a NullPointerException with the resource name of the first missing one.
 */
package com.teldebex.noteai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldebex.noteai.R;

/**
 * View binding for the "note_delete_sheet" layout.
 */
public final class NoteDeleteSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  
  @NonNull
  public final LinearLayout copy;

  
  @NonNull
  public final LinearLayout delete;

  
  @NonNull
  public final LinearLayout send;

  private NoteDeleteSheetBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout copy,
      @NonNull LinearLayout delete, @NonNull LinearLayout send) {
    this.rootView = rootView;
    this.copy = copy;
    this.delete = delete;
    this.send = send;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoteDeleteSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteDeleteSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own; the parent only contributes layout params. The explicit
    // addView below runs only when attachToParent is true, and at that point parent must not be
    // null.
    View root = inflater.inflate(R.layout.note_delete_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteDeleteSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.copy;
      LinearLayout copy = ViewBindings.findChildViewById(rootView, id);
      if (copy == null) {
        break missingId;
      }

      id = R.id.delete;
      LinearLayout delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.send;
      LinearLayout send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      // The cast means bind only accepts a root that is a LinearLayout, even though its parameter
      // is a plain View.
      return new NoteDeleteSheetBinding((LinearLayout) rootView, copy, delete, send);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
