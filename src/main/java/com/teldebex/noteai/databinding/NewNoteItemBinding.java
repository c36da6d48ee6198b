/*
 * Wraps the view tree inflated from R.layout.new_note_item and exposes its seven required children
 * as final fields. inflate inflates the layout and hands the root to bind. bind finds each child
 * by id in declaration order, stops at the first missing one and reports it with a
 * NullPointerException. Otherwise it builds the holder around the ConstraintLayout root.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldebex.noteai.R;
import com.teldebex.noteai.ui.newNote.editText.NoteEditText;

public final class NewNoteItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton cancelButton;

  @NonNull
  public final ImageButton checkBox;

  @NonNull
  public final LinearLayout imageButtonContainer;

  @NonNull
  public final NoteEditText title;

  @NonNull
  public final TextView titleAddMainTask;

  @NonNull
  public final LinearLayout viewAddMainTask;

  @NonNull
  public final LinearLayout viewCheckBox;

  /**
   * Private, so bind is the only way to create an instance; fields are set once here and never
   * change.
   */
  private NewNoteItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton cancelButton, @NonNull ImageButton checkBox,
      @NonNull LinearLayout imageButtonContainer, @NonNull NoteEditText title,
      @NonNull TextView titleAddMainTask, @NonNull LinearLayout viewAddMainTask,
      @NonNull LinearLayout viewCheckBox) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.checkBox = checkBox;
    this.imageButtonContainer = imageButtonContainer;
    this.title = title;
    this.titleAddMainTask = titleAddMainTask;
    this.viewAddMainTask = viewAddMainTask;
    this.viewCheckBox = viewCheckBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewNoteItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewNoteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets LayoutInflater give the root layout params from
    // parent, while bind still receives the item's own root rather than parent.
    View root = inflater.inflate(R.layout.new_note_item, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewNoteItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // On a break, id names the lookup that failed. For example, with cancelButton and checkBox
    // present but imageButtonContainer absent, the message reports imageButtonContainer and the
    // remaining four lookups are skipped.
    missingId: {
      id = R.id.cancelButton;
      ImageButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.checkBox;
      ImageButton checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.imageButtonContainer;
      LinearLayout imageButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonContainer == null) {
        break missingId;
      }

      id = R.id.title;
      // The inferred cast means a view of any class other than NoteEditText under this id fails
      // with ClassCastException here, not later in the caller.
      NoteEditText title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleAddMainTask;
      TextView titleAddMainTask = ViewBindings.findChildViewById(rootView, id);
      if (titleAddMainTask == null) {
        break missingId;
      }

      id = R.id.viewAddMainTask;
      LinearLayout viewAddMainTask = ViewBindings.findChildViewById(rootView, id);
      if (viewAddMainTask == null) {
        break missingId;
      }

      id = R.id.viewCheckBox;
      LinearLayout viewCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (viewCheckBox == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all seven children are found, so a wrong
      // root class surfaces as ClassCastException, not as a missing id.
      return new NewNoteItemBinding((ConstraintLayout) rootView, cancelButton, checkBox,
          imageButtonContainer, title, titleAddMainTask, viewAddMainTask, viewCheckBox);
    }
    // Resolves the failed id to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
