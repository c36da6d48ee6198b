/*
 * Binds the layout image_item, a ConstraintLayout root with four required children, into one
 * object. The inflate overloads build the tree and pass it to bind. bind checks the children in
 * order and either returns the binding or throws naming the first missing id.
 */
package com.teldebex.noteai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.teldebex.noteai.R;

/**
 * Instances come only from bind, so all four child fields and the root are non-null.
 */
public final class ImageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView viewDone;

  @NonNull
  public final ImageView viewNoneBg;

  private ImageItemBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView cardView,
      @NonNull ImageView imageView, @NonNull ImageView viewDone, @NonNull ImageView viewNoneBg) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imageView = imageView;
    this.viewDone = viewDone;
    this.viewNoneBg = viewNoneBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the layout's own root as the returned View, while parent still
    // shapes its layout parameters. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id; a missing view breaks out to the error below.
    int id;
    // Checks run cardView, imageView, viewDone, viewNoneBg. For example, if viewDone is missing,
    // the error names viewDone, and viewNoneBg is never looked up.
    missingId: {
      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.viewDone;
      ImageView viewDone = ViewBindings.findChildViewById(rootView, id);
      if (viewDone == null) {
        break missingId;
      }

      id = R.id.viewNoneBg;
      ImageView viewNoneBg = ViewBindings.findChildViewById(rootView, id);
      if (viewNoneBg == null) {
        break missingId;
      }

      // The root cast happens only after all four children were found, so a root of another class
      // then fails with ClassCastException.
      return new ImageItemBinding((ConstraintLayout) rootView, cardView, imageView, viewDone,
          viewNoneBg);
    }
    // getResourceName throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
