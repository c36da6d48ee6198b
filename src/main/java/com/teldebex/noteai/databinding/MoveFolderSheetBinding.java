/*
 * Gives typed access to the move_folder_sheet layout: a dismiss ImageView, two plain Views, a
 * RecyclerView and a title TextView. inflate hands the new root to bind, which looks up the five
 * children in a fixed order and constructs the object only when every one is present. No state is
 * kept beyond the view references set in the private constructor.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldebex.noteai.R;

public final class MoveFolderSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnDismiss;

  @NonNull
  public final View dragHandle;

  @NonNull
  public final RecyclerView rvFolders;

  @NonNull
  public final View separatorTop;

  @NonNull
  public final TextView tvTitle;

  private MoveFolderSheetBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnDismiss,
      @NonNull View dragHandle, @NonNull RecyclerView rvFolders, @NonNull View separatorTop,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnDismiss = btnDismiss;
    this.dragHandle = dragHandle;
    this.rvFolders = rvFolders;
    this.separatorTop = separatorTop;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoveFolderSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoveFolderSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind receives the layout root rather than the parent; the
    // optional addView after it does the attaching, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.move_folder_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoveFolderSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookup order decides which id is reported when several are absent; rvFolders would
      // only be named if btnDismiss and dragHandle were both found.
      id = R.id.btnDismiss;
      ImageView btnDismiss = ViewBindings.findChildViewById(rootView, id);
      if (btnDismiss == null) {
        break missingId;
      }

      id = R.id.dragHandle;
      View dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.rvFolders;
      RecyclerView rvFolders = ViewBindings.findChildViewById(rootView, id);
      if (rvFolders == null) {
        break missingId;
      }

      id = R.id.separatorTop;
      View separatorTop = ViewBindings.findChildViewById(rootView, id);
      if (separatorTop == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups returned non-null views.
      return new MoveFolderSheetBinding((ConstraintLayout) rootView, btnDismiss, dragHandle,
          rvFolders, separatorTop, tvTitle);
    }
    // Resolves the stored id to its resource name so the exception text shows the layout id rather
    // than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
