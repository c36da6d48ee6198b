/*
 * Gives typed access to the six children of the item_move_folder layout under a ConstraintLayout
 * root: a LinearLayout container, two image views, a text view and two plain views. inflate builds
 * the tree and delegates to bind, which runs six lookups in field order. bind then either wraps
 * them all in a new instance or throws, naming the first absent id. Nothing is stored beyond these
 * final references, so an instance reflects one inflated tree.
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

public final class ItemMoveFolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout containerContent;

  @NonNull
  public final ImageView ivCheckMark;

  @NonNull
  public final ImageView ivIconLeft;

  @NonNull
  public final View separatorBottom;

  @NonNull
  public final TextView tvFolderName;

  @NonNull
  public final View viewColorDot;

  private ItemMoveFolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout containerContent, @NonNull ImageView ivCheckMark,
      @NonNull ImageView ivIconLeft, @NonNull View separatorBottom,
      @NonNull TextView tvFolderName, @NonNull View viewColorDot) {
    this.rootView = rootView;
    this.containerContent = containerContent;
    this.ivCheckMark = ivCheckMark;
    this.ivIconLeft = ivIconLeft;
    this.separatorBottom = separatorBottom;
    this.tvFolderName = tvFolderName;
    this.viewColorDot = viewColorDot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoveFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMoveFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_move_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoveFolderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.containerContent;
      // findChildViewById returns whatever type the variable declares. If the view with this id is
      // not a LinearLayout, the assignment fails with ClassCastException rather than with the
      // missing-view exception below.
      LinearLayout containerContent = ViewBindings.findChildViewById(rootView, id);
      if (containerContent == null) {
        break missingId;
      }

      id = R.id.ivCheckMark;
      ImageView ivCheckMark = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckMark == null) {
        break missingId;
      }

      id = R.id.ivIconLeft;
      ImageView ivIconLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivIconLeft == null) {
        break missingId;
      }

      id = R.id.separatorBottom;
      // Typed as a plain View, so any widget with this id passes the lookup, and only View methods
      // are available through the field.
      View separatorBottom = ViewBindings.findChildViewById(rootView, id);
      if (separatorBottom == null) {
        break missingId;
      }

      id = R.id.tvFolderName;
      TextView tvFolderName = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderName == null) {
        break missingId;
      }

      id = R.id.viewColorDot;
      View viewColorDot = ViewBindings.findChildViewById(rootView, id);
      if (viewColorDot == null) {
        break missingId;
      }

      // The root is cast last, after all six children are found, so a wrong root type surfaces
      // only once the children check out.
      return new ItemMoveFolderBinding((ConstraintLayout) rootView, containerContent, ivCheckMark,
          ivIconLeft, separatorBottom, tvFolderName, viewColorDot);
    }
    // For example, with the first four found and tvFolderName missing, id still holds tvFolderName
    // and viewColorDot is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
