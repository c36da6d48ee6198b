/*
 * Wraps the summary_voice_note layout, whose root is a LinearLayout, and exposes four required
 * child views, including a ShimmerFrameLayout from the app's utils package. Inflate builds the
 * tree and hands its root to bind. Bind checks imvStart, shimTop, shimmer_layout and
 * titleAiOptimized in that order, and throws a NullPointerException naming the first id that is
 * absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldebex.noteai.R;
import com.teldebex.noteai.utils.shimmer.ShimmerFrameLayout;

public final class SummaryVoiceNoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvStart;

  @NonNull
  public final LinearLayout shimTop;

  /**
   * Looked up by the id shimmer_layout, not by this field's name.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final TextView titleAiOptimized;

  private SummaryVoiceNoteBinding(@NonNull LinearLayout rootView, @NonNull ImageView imvStart,
      @NonNull LinearLayout shimTop, @NonNull ShimmerFrameLayout shimmerLayout,
      @NonNull TextView titleAiOptimized) {
    this.rootView = rootView;
    this.imvStart = imvStart;
    this.shimTop = shimTop;
    this.shimmerLayout = shimmerLayout;
    this.titleAiOptimized = titleAiOptimized;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaryVoiceNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SummaryVoiceNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root LayoutParams suited to parent;
    // addView below does the attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.summary_voice_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaryVoiceNoteBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be named in the error.
    int id;
    // Any null lookup breaks out of this block with id still holding that lookup's value, and that
    // value is what the error message reports.
    missingId: {
      id = R.id.imvStart;
      ImageView imvStart = ViewBindings.findChildViewById(rootView, id);
      if (imvStart == null) {
        break missingId;
      }

      id = R.id.shimTop;
      LinearLayout shimTop = ViewBindings.findChildViewById(rootView, id);
      if (shimTop == null) {
        break missingId;
      }

      id = R.id.shimmer_layout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.titleAiOptimized;
      TextView titleAiOptimized = ViewBindings.findChildViewById(rootView, id);
      if (titleAiOptimized == null) {
        break missingId;
      }

      // The cast to LinearLayout requires rootView to be this layout's root; any other root type
      // throws ClassCastException.
      return new SummaryVoiceNoteBinding((LinearLayout) rootView, imvStart, shimTop, shimmerLayout,
          titleAiOptimized);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
