/*
 * Binds the dark_mode_activity layout: three LinearLayouts, three ImageViews, an ImageButton, a
 * ProgressBar and a ConstraintLayout, all under a ConstraintLayout root. inflate produces the
 * detached view tree, attaches it to a parent on request and always ends in bind. bind checks the
 * nine children in field order and throws a NullPointerException naming the first absent one, so a
 * returned holder has no null fields.
 */
package com.teldebex.noteai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldebex.noteai.R;

public final class DarkModeActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot. The constructor, called only from bind, is the one place that assigns it,
   * after bind casts the inflated root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnAutomatic;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final LinearLayout btnOff;

  @NonNull
  public final LinearLayout btnOn;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView tickAutomatic;

  @NonNull
  public final ImageView tickOff;

  @NonNull
  public final ImageView tickOn;

  @NonNull
  public final ConstraintLayout viewHeader;

  /**
   * Private: the arguments arrive already checked by bind, so the constructor stores them without
   * checks of its own.
   */
  private DarkModeActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnAutomatic, @NonNull ImageButton btnBack,
      @NonNull LinearLayout btnOff, @NonNull LinearLayout btnOn, @NonNull ProgressBar progressBar,
      @NonNull ImageView tickAutomatic, @NonNull ImageView tickOff, @NonNull ImageView tickOn,
      @NonNull ConstraintLayout viewHeader) {
    this.rootView = rootView;
    this.btnAutomatic = btnAutomatic;
    this.btnBack = btnBack;
    this.btnOff = btnOff;
    this.btnOn = btnOn;
    this.progressBar = progressBar;
    this.tickAutomatic = tickAutomatic;
    this.tickOff = tickOff;
    this.tickOn = tickOn;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DarkModeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience path with no parent and no attachment. It ends in the same bind call as the
    // three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DarkModeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root, so bind receives the layout
    // itself. When attachToParent is true, the parent gets the view through addView below.
    View root = inflater.inflate(R.layout.dark_mode_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DarkModeActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and its resource name is reported.
    int id;
    // The label lets any failed lookup jump straight to the error path, with id left at the
    // failing resource. For example, a missing tickOff breaks after six successful lookups.
    missingId: {
      id = R.id.btnAutomatic;
      LinearLayout btnAutomatic = ViewBindings.findChildViewById(rootView, id);
      if (btnAutomatic == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnOff;
      LinearLayout btnOff = ViewBindings.findChildViewById(rootView, id);
      if (btnOff == null) {
        break missingId;
      }

      id = R.id.btnOn;
      LinearLayout btnOn = ViewBindings.findChildViewById(rootView, id);
      if (btnOn == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tickAutomatic;
      ImageView tickAutomatic = ViewBindings.findChildViewById(rootView, id);
      if (tickAutomatic == null) {
        break missingId;
      }

      id = R.id.tickOff;
      ImageView tickOff = ViewBindings.findChildViewById(rootView, id);
      if (tickOff == null) {
        break missingId;
      }

      id = R.id.tickOn;
      ImageView tickOn = ViewBindings.findChildViewById(rootView, id);
      if (tickOn == null) {
        break missingId;
      }

      id = R.id.viewHeader;
      ConstraintLayout viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      // All nine lookups succeeded. The root cast throws ClassCastException if the layout root is
      // not a ConstraintLayout.
      return new DarkModeActivityBinding((ConstraintLayout) rootView, btnAutomatic, btnBack,
          btnOff, btnOn, progressBar, tickAutomatic, tickOff, tickOn, viewHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
