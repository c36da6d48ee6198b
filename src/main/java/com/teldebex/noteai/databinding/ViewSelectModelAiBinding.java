/*
 * Gives typed access to the view_select_model_ai layout: a ConstraintLayout root, the LinearLayout
 * switchAI and the TextView titleAiNote. Either inflate overload builds the hierarchy and hands
 * its root to bind, which finds both children, keeps them in final fields and returns the binding.
 */
package com.teldebex.noteai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldebex.noteai.R;

public final class ViewSelectModelAiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout switchAI;

  @NonNull
  public final TextView titleAiNote;

  private ViewSelectModelAiBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout switchAI, @NonNull TextView titleAiNote) {
    this.rootView = rootView;
    this.switchAI = switchAI;
    this.titleAiNote = titleAiNote;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root is inflated without a parent, so its layout_ attributes get no LayoutParams; the
   * caller sets them when adding getRoot() to a container.
   */
  @NonNull
  public static ViewSelectModelAiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSelectModelAiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_select_model_ai, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSelectModelAiBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // switchAI is checked before titleAiNote, so when both are missing the exception names
    // switchAI only.
    missingId: {
      id = R.id.switchAI;
      LinearLayout switchAI = ViewBindings.findChildViewById(rootView, id);
      if (switchAI == null) {
        break missingId;
      }

      id = R.id.titleAiNote;
      TextView titleAiNote = ViewBindings.findChildViewById(rootView, id);
      if (titleAiNote == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null views; the root cast is the last check.
      return new ViewSelectModelAiBinding((ConstraintLayout) rootView, switchAI, titleAiNote);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
