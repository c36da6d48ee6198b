/*
 * Binds one history row, whose root is a FrameLayout. bind resolves six views below that root: a
 * SwipeRevealLayout, two FrameLayouts (right_view and viewContainer) and three TextViews for date,
 * title and subTitle. inflate uses R.layout.history_item and then calls bind, so both paths apply
 * the same null checks. A row can be bound once and its fields reused without further tree
 * searches.
 */
package com.teldebex.noteai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldebex.noteai.R;
import com.teldebex.noteai.ui.historyConversation.swipereveallayout.SwipeRevealLayout;

public final class HistoryItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final FrameLayout rightView;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final SwipeRevealLayout swipeLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final FrameLayout viewContainer;

  private HistoryItemBinding(@NonNull FrameLayout rootView, @NonNull TextView date,
      @NonNull FrameLayout rightView, @NonNull TextView subTitle,
      @NonNull SwipeRevealLayout swipeLayout, @NonNull TextView title,
      @NonNull FrameLayout viewContainer) {
    this.rootView = rootView;
    this.date = date;
    this.rightView = rightView;
    this.subTitle = subTitle;
    this.swipeLayout = swipeLayout;
    this.title = title;
    this.viewContainer = viewContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given and attachToParent is false, the row gets LayoutParams from parent but
    // is not added to it; attaching is left to whoever owns the parent.
    View root = inflater.inflate(R.layout.history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      // The resource id is right_view while the field is rightView, so an error for this view
      // names right_view.
      id = R.id.right_view;
      FrameLayout rightView = ViewBindings.findChildViewById(rootView, id);
      if (rightView == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.swipeLayout;
      SwipeRevealLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.viewContainer;
      FrameLayout viewContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewContainer == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so the row's top element must be a FrameLayout;
      // swipeLayout is found among its descendants.
      return new HistoryItemBinding((FrameLayout) rootView, date, rightView, subTitle, swipeLayout,
          title, viewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
