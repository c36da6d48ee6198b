/*
 * Binds the item_flashcard_preview layout, whose root is a MaterialCardView, exposing the btnMore
 * image, a divider view and the tvQuestionContent and tvAnswerContent text views. Inflating passes
 * the new root to bind, which finds the four children in order. It builds the binding only when
 * all four are present and otherwise throws with the name of the first missing one.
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

public final class ItemFlashcardPreviewBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView btnMore;

  /**
   * Typed as a plain View, so any view class may carry the divider id without a cast failure.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView tvAnswerContent;

  @NonNull
  public final TextView tvQuestionContent;

  private ItemFlashcardPreviewBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView btnMore, @NonNull View divider, @NonNull TextView tvAnswerContent,
      @NonNull TextView tvQuestionContent) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.divider = divider;
    this.tvAnswerContent = tvAnswerContent;
    this.tvQuestionContent = tvQuestionContent;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFlashcardPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFlashcardPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here. The root is added to it only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_flashcard_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFlashcardPreviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // For example, if btnMore, divider and tvAnswerContent exist but tvQuestionContent does not,
    // the break happens on the last lookup. id then still holds R.id.tvQuestionContent, so the
    // message names that view.
    missingId: {
      id = R.id.btnMore;
      ImageView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tvAnswerContent;
      TextView tvAnswerContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerContent == null) {
        break missingId;
      }

      id = R.id.tvQuestionContent;
      TextView tvQuestionContent = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionContent == null) {
        break missingId;
      }

      // The root must be a MaterialCardView, as getRoot returns that type.
      return new ItemFlashcardPreviewBinding((MaterialCardView) rootView, btnMore, divider,
          tvAnswerContent, tvQuestionContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
