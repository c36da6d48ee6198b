/*
 * Binds the three placeholder views of the shimmer_item_flashcard layout, using the same path as
 * the settings bindings: inflate builds the tree, bind checks the three ids in order and throws on
 * the first one missing, and the private constructor stores the results.
 */
package com.teldebex.noteai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldebex.noteai.R;

public final class ShimmerItemFlashcardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class under this id passes bind; only a missing id makes it
   * fail. The same holds for the other two fields.
   */
  @NonNull
  public final View shimmerAction;

  @NonNull
  public final View shimmerContentTitle;

  @NonNull
  public final View shimmerIndex;

  private ShimmerItemFlashcardBinding(@NonNull ConstraintLayout rootView,
      @NonNull View shimmerAction, @NonNull View shimmerContentTitle, @NonNull View shimmerIndex) {
    this.rootView = rootView;
    this.shimmerAction = shimmerAction;
    this.shimmerContentTitle = shimmerContentTitle;
    this.shimmerIndex = shimmerIndex;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerItemFlashcardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerItemFlashcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.shimmer_item_flashcard, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerItemFlashcardBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.shimmerAction;
      View shimmerAction = ViewBindings.findChildViewById(rootView, id);
      if (shimmerAction == null) {
        break missingId;
      }

      id = R.id.shimmerContentTitle;
      View shimmerContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (shimmerContentTitle == null) {
        break missingId;
      }

      id = R.id.shimmerIndex;
      View shimmerIndex = ViewBindings.findChildViewById(rootView, id);
      if (shimmerIndex == null) {
        break missingId;
      }

      return new ShimmerItemFlashcardBinding((ConstraintLayout) rootView, shimmerAction,
          shimmerContentTitle, shimmerIndex);
    }
    // The resource name gives the full form of the first absent id, for example
    // com.teldebex.noteai:id/shimmerIndex, when that is the only one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
