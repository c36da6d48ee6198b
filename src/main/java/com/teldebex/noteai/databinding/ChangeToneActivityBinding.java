/*
 * Binds the change_tone_activity layout: a back button, a RecyclerView and a header
 * ConstraintLayout, all under a ConstraintLayout root. inflate creates the tree and defers to
 * bind, which finds each child by id and builds the instance. The instance only holds these
 * references, and getRoot returns the root for use as the screen's content view.
 */
package com.teldebex.noteai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldebex.noteai.R;

public final class ChangeToneActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final RecyclerView listLanguage;

  @NonNull
  public final ConstraintLayout viewHeader;

  /**
   * Reached only from bind, after each view has been found.
   */
  private ChangeToneActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnBack, @NonNull RecyclerView listLanguage,
      @NonNull ConstraintLayout viewHeader) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.listLanguage = listLanguage;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangeToneActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangeToneActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the root's layout params come from the parent but adding it
    // stays under the caller's control below. A true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.change_tone_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangeToneActivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the exception below.
    int id;
    // Lookups run in field order, and id always names the most recent lookup, which is the one
    // that failed when the block is left early.
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.listLanguage;
      RecyclerView listLanguage = ViewBindings.findChildViewById(rootView, id);
      if (listLanguage == null) {
        break missingId;
      }

      id = R.id.viewHeader;
      ConstraintLayout viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout fails if the layout's top element is of another type.
      return new ChangeToneActivityBinding((ConstraintLayout) rootView, btnBack, listLanguage,
          viewHeader);
    }
    // The message carries the resource name, not the raw int, so the missing view can be found in
    // the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
