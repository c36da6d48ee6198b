/*
 * Binds the main_note_item layout, a LinearLayout root holding an image button, a container layout
 * and a title label, and exposes them as typed final fields. inflate builds the tree and passes
 * its root to bind. bind looks up checkBox, imageButtonContainer and title in that order, and
 * throws naming the first one that is absent.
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

public final class MainNoteItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ImageButton, which has no checked state of its own, so any such state must be tracked
   * and drawn by the caller.
   */
  @NonNull
  public final ImageButton checkBox;

  @NonNull
  public final LinearLayout imageButtonContainer;

  @NonNull
  public final TextView title;

  private MainNoteItemBinding(@NonNull LinearLayout rootView, @NonNull ImageButton checkBox,
      @NonNull LinearLayout imageButtonContainer, @NonNull TextView title) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.imageButtonContainer = imageButtonContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainNoteItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainNoteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes LayoutInflater return the item root; a given parent only supplies layout params
    // here, and attaching is left to addView.
    View root = inflater.inflate(R.layout.main_note_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Because bind runs after addView, a layout missing one of these ids is already attached to
    // the parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static MainNoteItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    missingId: {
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
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all three children have been found.
      return new MainNoteItemBinding((LinearLayout) rootView, checkBox, imageButtonContainer,
          title);
    }
    // Example: if title were absent, two lookups pass and the third breaks with id = R.id.title,
    // so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
