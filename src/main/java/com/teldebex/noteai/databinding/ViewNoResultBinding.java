/*
 * Wraps the view_no_result layout so callers reach its required LinearLayout, viewNoResult,
 * through a final field instead of repeated findViewById calls. An instance comes from inflate,
 * which calls bind, or from bind directly on a root that is already inflated.
 */
package com.teldebex.noteai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldebex.noteai.R;

/**
 * Binding for R.layout.view_no_result: a ConstraintLayout root with one required LinearLayout,
 * R.id.viewNoResult.
 */
public final class ViewNoResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout viewNoResult;

  private ViewNoResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout viewNoResult) {
    this.rootView = rootView;
    this.viewNoResult = viewNoResult;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, the type bind cast the root to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNoResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNoResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_no_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNoResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.viewNoResult;
      LinearLayout viewNoResult = ViewBindings.findChildViewById(rootView, id);
      if (viewNoResult == null) {
        break missingId;
      }

      // The cast happens only after the child is found, so a root of another type surfaces as
      // ClassCastException, never as the missing-view error.
      return new ViewNoResultBinding((ConstraintLayout) rootView, viewNoResult);
    }
    // getResourceName gives the id in package:id/viewNoResult form, so the message names the
    // missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
