/*
 * Binds the note_youtube_item layout to typed fields: an AppCompatButton btnTranscript and two
 * MaterialCardViews, viewLoadYoutube and webViewContainer, under a LinearLayout root. Callers get
 * it from inflate, which inflates the layout and then calls bind, or from bind on an existing
 * root. The private constructor only stores what bind found. bind checks each view in declaration
 * order and throws a NullPointerException naming the first one missing, so every public field is
 * non-null once an instance exists.
 */
package com.teldebex.noteai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.teldebex.noteai.R;

/**
 * View binding for the "note_youtube_item" layout.
 */
public final class NoteYoutubeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  
  @NonNull
  public final AppCompatButton btnTranscript;

  
  @NonNull
  public final MaterialCardView viewLoadYoutube;

  
  @NonNull
  public final MaterialCardView webViewContainer;

  private NoteYoutubeItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnTranscript, @NonNull MaterialCardView viewLoadYoutube,
      @NonNull MaterialCardView webViewContainer) {
    this.rootView = rootView;
    this.btnTranscript = btnTranscript;
    this.viewLoadYoutube = viewLoadYoutube;
    this.webViewContainer = webViewContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoteYoutubeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteYoutubeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so inflate returns the layout's own root and that root
    // can still be bound when no parent is given. Attaching happens on the next lines only if
    // requested.
    View root = inflater.inflate(R.layout.note_youtube_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteYoutubeItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before the null test, so whichever lookup fails is the ID reported
    // below. If only webViewContainer is missing, the error names
    // com.teldebex.noteai:id/webViewContainer.
    missingId: {
      id = R.id.btnTranscript;
      AppCompatButton btnTranscript = ViewBindings.findChildViewById(rootView, id);
      if (btnTranscript == null) {
        break missingId;
      }

      id = R.id.viewLoadYoutube;
      MaterialCardView viewLoadYoutube = ViewBindings.findChildViewById(rootView, id);
      if (viewLoadYoutube == null) {
        break missingId;
      }

      id = R.id.webViewContainer;
      MaterialCardView webViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webViewContainer == null) {
        break missingId;
      }

      return new NoteYoutubeItemBinding((LinearLayout) rootView, btnTranscript, viewLoadYoutube,
          webViewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
