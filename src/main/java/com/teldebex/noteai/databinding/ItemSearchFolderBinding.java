/*
 * Gives typed access to a folder search item: a ConstraintLayout root containing another
 * ConstraintLayout and two text views. Both inflate overloads go through the item_search_folder
 * layout and bind, which resolves the three children in order and throws naming the first one
 * absent.
 */
package com.teldebex.noteai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldebex.noteai.R;

public final class ItemSearchFolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A second ConstraintLayout, distinct from rootView: it is found by id among the root's
   * children, not taken from the root.
   */
  @NonNull
  public final ConstraintLayout cardLayout;

  @NonNull
  public final TextView tvFolderCount;

  @NonNull
  public final TextView tvFolderName;

  private ItemSearchFolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardLayout, @NonNull TextView tvFolderCount,
      @NonNull TextView tvFolderName) {
    this.rootView = rootView;
    this.cardLayout = cardLayout;
    this.tvFolderCount = tvFolderCount;
    this.tvFolderName = tvFolderName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach false gives the root layout params from it. addView
    // below does the only attach and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_search_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchFolderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.cardLayout;
      ConstraintLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.tvFolderCount;
      TextView tvFolderCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderCount == null) {
        break missingId;
      }

      id = R.id.tvFolderName;
      TextView tvFolderName = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderName == null) {
        break missingId;
      }

      // Reached only with all three children non-null, so the constructor's NonNull parameters
      // hold. The root must be a ConstraintLayout for the cast to succeed.
      return new ItemSearchFolderBinding((ConstraintLayout) rootView, cardLayout, tvFolderCount,
          tvFolderName);
    }
    // For example, with cardLayout found and tvFolderCount missing, id holds tvFolderCount and
    // tvFolderName is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
