/*
 * Gives typed access to a quiz edit item: a Material card root with a btnMore image, a number text
 * and a question text. Both inflate overloads build the item_quiz_edit tree and delegate to bind,
 * which checks the three children in order and returns an instance only when all exist.
 */
package com.teldebex.noteai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.teldebex.noteai.R;

public final class ItemQuizEditBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Declared as ImageView, so the view with id btnMore must be an ImageView or one of its
   * subclasses, or the lookup's assignment throws ClassCastException.
   */
  @NonNull
  public final ImageView btnMore;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvQuestion;

  private ItemQuizEditBinding(@NonNull MaterialCardView rootView, @NonNull ImageView btnMore,
      @NonNull TextView tvNumber, @NonNull TextView tvQuestion) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.tvNumber = tvNumber;
    this.tvQuestion = tvQuestion;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuizEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container contributes layout params and the root comes back
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuizEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_quiz_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuizEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.btnMore;
      ImageView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tvQuestion;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      // The root cast is the last step; reaching it means all three lookups returned non-null
      // views.
      return new ItemQuizEditBinding((MaterialCardView) rootView, btnMore, tvNumber, tvQuestion);
    }
    // btnMore is checked first, so a layout missing both btnMore and tvQuestion reports btnMore
    // only.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
