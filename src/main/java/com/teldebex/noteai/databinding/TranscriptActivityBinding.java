/*
 * Wraps the transcript_activity layout and exposes its eight required child views as typed fields
 * beside the ConstraintLayout root. Inflate builds the tree and passes the root to bind. Bind
 * checks each id in field order and either constructs the binding or throws a NullPointerException
 * naming the first id it could not find.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldebex.noteai.R;

public final class TranscriptActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnAddToNote;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final AppCompatButton btnCopy;

  @NonNull
  public final ImageButton btnLanguage;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleContainer;

  @NonNull
  public final LinearLayout viewBottom;

  @NonNull
  public final LinearLayout viewHeader;

  /**
   * Only bind calls this, after checking each argument against null, so every field of an instance
   * is set.
   */
  private TranscriptActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnAddToNote, @NonNull ImageButton btnBack,
      @NonNull AppCompatButton btnCopy, @NonNull ImageButton btnLanguage, @NonNull TextView title,
      @NonNull TextView titleContainer, @NonNull LinearLayout viewBottom,
      @NonNull LinearLayout viewHeader) {
    this.rootView = rootView;
    this.btnAddToNote = btnAddToNote;
    this.btnBack = btnBack;
    this.btnCopy = btnCopy;
    this.btnLanguage = btnLanguage;
    this.title = title;
    this.titleContainer = titleContainer;
    this.viewBottom = viewBottom;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TranscriptActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given LayoutParams derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TranscriptActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root itself; when attachToParent
    // is set, addView below attaches it, and that requires parent to be non-null.
    View root = inflater.inflate(R.layout.transcript_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TranscriptActivityBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be named in the error.
    int id;
    // Labeled block: a null lookup breaks out with id holding that view's id. Control leaves the
    // block only through such a break, since the block ends in a return.
    missingId: {
      id = R.id.btnAddToNote;
      AppCompatButton btnAddToNote = ViewBindings.findChildViewById(rootView, id);
      if (btnAddToNote == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnCopy;
      AppCompatButton btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.btnLanguage;
      ImageButton btnLanguage = ViewBindings.findChildViewById(rootView, id);
      if (btnLanguage == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleContainer;
      TextView titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.viewBottom;
      LinearLayout viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.viewHeader;
      LinearLayout viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      // The cast requires rootView to be the transcript_activity root, a ConstraintLayout;
      // otherwise it throws ClassCastException after all lookups have passed.
      return new TranscriptActivityBinding((ConstraintLayout) rootView, btnAddToNote, btnBack,
          btnCopy, btnLanguage, title, titleContainer, viewBottom, viewHeader);
    }
    // The resource name lookup turns the int id into text, such as a name ending in
    // id/btnLanguage, so the thrown message points at the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
