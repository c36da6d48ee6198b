/*
 * Gives typed access to the remove button, the card and the photo image of the
 * item_picker_photo_home layout, whose root is a ConstraintLayout. Both inflate overloads finish
 * in bind, which resolves the three children in declaration order. bind then either returns a new
 * instance or throws for the first child not found.
 */
package com.teldebex.noteai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.teldebex.noteai.R;

public final class ItemPickerPhotoHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnRemove;

  /**
   * Unlike the root, this card is a child found by id, so the layout must contain a
   * MaterialCardView with that id under the ConstraintLayout root.
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ImageView imvPhoto;

  private ItemPickerPhotoHomeBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnRemove,
      @NonNull MaterialCardView cardView, @NonNull ImageView imvPhoto) {
    this.rootView = rootView;
    this.btnRemove = btnRemove;
    this.cardView = cardView;
    this.imvPhoto = imvPhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPickerPhotoHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPickerPhotoHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false still lets it shape the root's layout params. The
    // explicit addView below is the only attach, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.item_picker_photo_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPickerPhotoHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.btnRemove;
      Button btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.imvPhoto;
      ImageView imvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imvPhoto == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. The three children are
      // already non-null here, matching the constructor's NonNull parameters.
      return new ItemPickerPhotoHomeBinding((ConstraintLayout) rootView, btnRemove, cardView,
          imvPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
