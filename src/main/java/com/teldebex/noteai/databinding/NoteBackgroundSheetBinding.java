/*
 * Gives typed access to the views of the note_background_sheet layout: two RecyclerViews,
 * listColor and listImage, and the plain View viewLine, under a LinearLayout root. The constructor
 * is private, so instances come only from the static methods. Both inflate overloads inflate the
 * layout and hand its root to bind, and bind can also wrap a root inflated elsewhere. bind looks
 * up the three children in a fixed order and throws a NullPointerException naming the first one
 * that is absent, so a constructed binding never holds a null field.
 */
package com.teldebex.noteai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldebex.noteai.R;

/**
 * View binding for the "note_background_sheet" layout.
 */
public final class NoteBackgroundSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  
  @NonNull
  public final RecyclerView listColor;

  
  @NonNull
  public final RecyclerView listImage;

  
  @NonNull
  public final View viewLine;

  private NoteBackgroundSheetBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView listColor, @NonNull RecyclerView listImage, @NonNull View viewLine) {
    this.rootView = rootView;
    this.listColor = listColor;
    this.listImage = listImage;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoteBackgroundSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteBackgroundSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent, when given, supply layout params without adding the view. The
    // attach is done by hand afterwards, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.note_background_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteBackgroundSheetBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so a break leaves it holding the ID that failed. For
    // example, with listColor present and listImage absent, the message ends in
    // com.teldebex.noteai:id/listImage.
    missingId: {
      id = R.id.listColor;
      RecyclerView listColor = ViewBindings.findChildViewById(rootView, id);
      if (listColor == null) {
        break missingId;
      }

      id = R.id.listImage;
      RecyclerView listImage = ViewBindings.findChildViewById(rootView, id);
      if (listImage == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new NoteBackgroundSheetBinding((LinearLayout) rootView, listColor, listImage,
          viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
