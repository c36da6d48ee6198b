/*
 * Holds typed references to the MaterialCardView and ImageView of the create_folder_color_item
 * layout, whose root is a FrameLayout. inflate builds the tree detached, attaches it to the given
 * parent only on request and passes it to bind. bind can also wrap a view inflated elsewhere. If
 * either child is absent, bind throws a NullPointerException naming the missing ID instead of
 * returning a partial holder.
 */
package com.teldebex.noteai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.teldebex.noteai.R;

public final class CreateFolderColorItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCardView cardColor;

  @NonNull
  public final ImageView iconCheck;

  private CreateFolderColorItemBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialCardView cardColor, @NonNull ImageView iconCheck) {
    this.rootView = rootView;
    this.cardColor = cardColor;
    this.iconCheck = iconCheck;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateFolderColorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateFolderColorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for LayoutParams here. Attachment happens below, so the returned binding
    // always wraps the layout root rather than the parent.
    View root = inflater.inflate(R.layout.create_folder_color_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateFolderColorItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and its resource name is reported.
    int id;
    missingId: {
      id = R.id.cardColor;
      MaterialCardView cardColor = ViewBindings.findChildViewById(rootView, id);
      if (cardColor == null) {
        break missingId;
      }

      id = R.id.iconCheck;
      ImageView iconCheck = ViewBindings.findChildViewById(rootView, id);
      if (iconCheck == null) {
        break missingId;
      }

      // The cast assumes the root is a FrameLayout; a different root class throws
      // ClassCastException.
      return new CreateFolderColorItemBinding((FrameLayout) rootView, cardColor, iconCheck);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
