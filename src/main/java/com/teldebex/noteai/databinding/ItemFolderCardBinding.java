/*
 * Gives typed access to the two image views and two text views of a folder card laid out in a
 * ConstraintLayout. Inflation goes through the item_folder_card layout and always ends in bind, so
 * every instance has passed the same four lookups.
 */
package com.teldebex.noteai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldebex.noteai.R;

public final class ItemFolderCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivPin;

  @NonNull
  public final TextView tvFolderCount;

  @NonNull
  public final TextView tvFolderName;

  private ItemFolderCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivMore,
      @NonNull ImageView ivPin, @NonNull TextView tvFolderCount, @NonNull TextView tvFolderName) {
    this.rootView = rootView;
    this.ivMore = ivMore;
    this.ivPin = ivPin;
    this.tvFolderCount = tvFolderCount;
    this.tvFolderName = tvFolderName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFolderCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated with no container to build its layout params, and it is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFolderCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_folder_card, parent, false);
    // addView runs on the given parent, so this branch needs a non-null parent. The inflate call
    // above never attaches, so the root is added at most once.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFolderCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ivPin;
      ImageView ivPin = ViewBindings.findChildViewById(rootView, id);
      if (ivPin == null) {
        break missingId;
      }

      id = R.id.tvFolderCount;
      TextView tvFolderCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderCount == null) {
        break missingId;
      }

      // Checked last: if ivMore, ivPin and tvFolderCount are found but tvFolderName is not, id
      // keeps tvFolderName's value when the break leaves the block.
      id = R.id.tvFolderName;
      TextView tvFolderName = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderName == null) {
        break missingId;
      }

      return new ItemFolderCardBinding((ConstraintLayout) rootView, ivMore, ivPin, tvFolderCount,
          tvFolderName);
    }
    // Only one id is ever reported, the first missing in lookup order, even when several children
    // are absent. getResourceName turns it into package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
