/*
 * Wraps one inflated copy of R.layout.ai_note_item. inflate builds the view tree and hands the
 * root to bind, which finds the one required TextView by id and pairs it with the root. If
 * titleGpt is absent below the root, bind throws a NullPointerException carrying the resource name
 * of that id. A layout that drops the view therefore fails when it is bound, not when it is first
 * used.
 */
package com.teldebex.noteai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldebex.noteai.R;

/**
 * Binding for R.layout.ai_note_item, the AI model switch included as switchAI. titleGpt shows the
 * name of the selected model.
 */
public final class AiNoteItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleGpt;

  private AiNoteItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleGpt) {
    this.rootView = rootView;
    this.titleGpt = titleGpt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiNoteItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root; the caller adds getRoot() to its container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiNoteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ai_note_item, parent, false);
    // parent must be non-null when this is true; the root joins it with the layout params resolved
    // during inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiNoteItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.titleGpt;
      TextView titleGpt = ViewBindings.findChildViewById(rootView, id);
      if (titleGpt == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout, or this cast throws a ClassCastException.
      return new AiNoteItemBinding((ConstraintLayout) rootView, titleGpt);
    }
    // getResourceName turns the failing numeric id into its readable resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
