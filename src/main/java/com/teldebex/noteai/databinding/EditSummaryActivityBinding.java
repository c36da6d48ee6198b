/*
 * Binds the edit_summary_activity layout: a header ConstraintLayout, a back button, an EditText
 * for the note text and a bottom view. inflate produces the tree and passes it to bind, which
 * resolves the four ids in a fixed order. A returned binding holds all four references; the first
 * absent id stops the lookups and raises an exception that names it.
 */
package com.teldebex.noteai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldebex.noteai.R;

public final class EditSummaryActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final EditText editTextNote;

  /**
   * Held as a plain View, so callers get only View methods on it without a cast.
   */
  @NonNull
  public final View viewBottom;

  @NonNull
  public final ConstraintLayout viewHeader;

  private EditSummaryActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnBack, @NonNull EditText editTextNote, @NonNull View viewBottom,
      @NonNull ConstraintLayout viewHeader) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.editTextNote = editTextNote;
    this.viewBottom = viewBottom;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditSummaryActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditSummaryActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params here; attaching, if asked for, comes next, so bind gets the
    // inflated root.
    View root = inflater.inflate(R.layout.edit_summary_activity, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditSummaryActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.editTextNote;
      EditText editTextNote = ViewBindings.findChildViewById(rootView, id);
      if (editTextNote == null) {
        break missingId;
      }

      // Typed only as View, so a view of any kind with this id satisfies the lookup.
      id = R.id.viewBottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.viewHeader;
      ConstraintLayout viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout, or this cast throws before any binding exists.
      return new EditSummaryActivityBinding((ConstraintLayout) rootView, btnBack, editTextNote,
          viewBottom, viewHeader);
    }
    // Reached only through a break, with id set to the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
