/*
 * Gives typed access to a quiz answer item whose root Material card holds a prefix text view and
 * an option text view. inflate builds the tree from item_quiz_answer and hands it to bind, which
 * casts the root, looks up the two text views and wraps all of them. The root is stored twice, as
 * rootView and as cvAnswerContainer, so both refer to one object.
 */
package com.teldebex.noteai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.teldebex.noteai.R;

public final class ItemQuizAnswerBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cvAnswerContainer;

  @NonNull
  public final TextView tvOptionPrefix;

  @NonNull
  public final TextView tvOptionText;

  private ItemQuizAnswerBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cvAnswerContainer, @NonNull TextView tvOptionPrefix,
      @NonNull TextView tvOptionText) {
    this.rootView = rootView;
    this.cvAnswerContainer = cvAnswerContainer;
    this.tvOptionPrefix = tvOptionPrefix;
    this.tvOptionText = tvOptionText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuizAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuizAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_quiz_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuizAnswerBinding bind(@NonNull View rootView) {
    // The root card is also the answer container.
    MaterialCardView cvAnswerContainer = (MaterialCardView) rootView;

    // Only the two text views are searched for; the container needs no lookup.
    int id;
    missingId: {
      id = R.id.tvOptionPrefix;
      TextView tvOptionPrefix = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionPrefix == null) {
        break missingId;
      }

      id = R.id.tvOptionText;
      TextView tvOptionText = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionText == null) {
        break missingId;
      }

      return new ItemQuizAnswerBinding((MaterialCardView) rootView, cvAnswerContainer,
          tvOptionPrefix, tvOptionText);
    }
    // For example, if tvOptionPrefix is present but tvOptionText is not, id holds tvOptionText and
    // the message gives its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
