/*
 * Binds the audio_summary layout, a ConstraintLayout root with cancel and enter controls, an
 * image, and a text inside an AI-optimized row. The inflate methods and bind share one path that
 * ends in bind. bind resolves the five children in order and throws on the first missing one, so a
 * returned binding always has every field set.
 */
package com.teldebex.noteai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldebex.noteai.R;

public final class AudioSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * btnCancel and btnEnter are typed as ConstraintLayout, not as Button widgets. A view with one
   * of these IDs must be a ConstraintLayout, or its assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout btnCancel;

  @NonNull
  public final ConstraintLayout btnEnter;

  @NonNull
  public final ImageView imvStart;

  @NonNull
  public final TextView titleAiOptimized;

  /**
   * The ID casing differs from titleAiOptimized (viewAIOptimized versus titleAiOptimized). Each
   * field matches its own resource name exactly.
   */
  @NonNull
  public final LinearLayout viewAIOptimized;

  private AudioSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnCancel, @NonNull ConstraintLayout btnEnter,
      @NonNull ImageView imvStart, @NonNull TextView titleAiOptimized,
      @NonNull LinearLayout viewAIOptimized) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnEnter = btnEnter;
    this.imvStart = imvStart;
    this.titleAiOptimized = titleAiOptimized;
    this.viewAIOptimized = viewAIOptimized;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached by the inflater itself. The explicit addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.audio_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioSummaryBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress for the error message after the block.
    missingId: {
      id = R.id.btnCancel;
      ConstraintLayout btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnEnter;
      ConstraintLayout btnEnter = ViewBindings.findChildViewById(rootView, id);
      if (btnEnter == null) {
        break missingId;
      }

      id = R.id.imvStart;
      ImageView imvStart = ViewBindings.findChildViewById(rootView, id);
      if (imvStart == null) {
        break missingId;
      }

      id = R.id.titleAiOptimized;
      TextView titleAiOptimized = ViewBindings.findChildViewById(rootView, id);
      if (titleAiOptimized == null) {
        break missingId;
      }

      id = R.id.viewAIOptimized;
      LinearLayout viewAIOptimized = ViewBindings.findChildViewById(rootView, id);
      if (viewAIOptimized == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The root must be a ConstraintLayout for the
      // cast to succeed.
      return new AudioSummaryBinding((ConstraintLayout) rootView, btnCancel, btnEnter, imvStart,
          titleAiOptimized, viewAIOptimized);
    }
    // Example: if imvStart is missing, the first two lookups pass and id stays at R.id.imvStart.
    // getResourceName turns that ID into the name shown in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
