/*
 * Gives access to four children of the item_quiz_shimmer layout, all typed as plain View, under an
 * androidx CardView root. inflate builds the tree and defers to bind, which finds the four
 * children by id in order and returns an instance only when every one exists.
 */
package com.teldebex.noteai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldebex.noteai.R;

public final class ItemQuizShimmerBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Typed as plain View, as are the other three children, so any widget type in the layout
   * satisfies the lookup and callers get only View methods.
   */
  @NonNull
  public final View editIcon;

  @NonNull
  public final View numberBox;

  @NonNull
  public final View subtitleBar;

  @NonNull
  public final View titleBar;

  private ItemQuizShimmerBinding(@NonNull CardView rootView, @NonNull View editIcon,
      @NonNull View numberBox, @NonNull View subtitleBar, @NonNull View titleBar) {
    this.rootView = rootView;
    this.editIcon = editIcon;
    this.numberBox = numberBox;
    this.subtitleBar = subtitleBar;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuizShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuizShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The root is attached by the addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_quiz_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuizShimmerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.editIcon;
      View editIcon = ViewBindings.findChildViewById(rootView, id);
      if (editIcon == null) {
        break missingId;
      }

      id = R.id.numberBox;
      View numberBox = ViewBindings.findChildViewById(rootView, id);
      if (numberBox == null) {
        break missingId;
      }

      id = R.id.subtitleBar;
      View subtitleBar = ViewBindings.findChildViewById(rootView, id);
      if (subtitleBar == null) {
        break missingId;
      }

      id = R.id.titleBar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root must be an androidx CardView; a different root type fails at this cast after all
      // children were found.
      return new ItemQuizShimmerBinding((CardView) rootView, editIcon, numberBox, subtitleBar,
          titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
