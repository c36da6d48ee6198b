/*
 * Gives typed, non-null access to the three text views of a flashcard study item whose root is a
 * Material card. Both inflate overloads build the tree from item_flashcard_study and pass its root
 * to bind. bind looks the children up by id in a fixed order, then either returns a new instance
 * or throws for the first child it could not find.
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

public final class ItemFlashcardStudyBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView titleQuestion;

  @NonNull
  public final TextView tvCardContent;

  @NonNull
  public final TextView tvTapToFlip;

  /**
   * Private, so the only way to get an instance is through bind, after all three lookups have
   * succeeded.
   */
  private ItemFlashcardStudyBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView titleQuestion, @NonNull TextView tvCardContent,
      @NonNull TextView tvTapToFlip) {
    this.rootView = rootView;
    this.titleQuestion = titleQuestion;
    this.tvCardContent = tvCardContent;
    this.tvTapToFlip = tvTapToFlip;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFlashcardStudyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFlashcardStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false lets the parent supply layout params
    // for the root without adding it. Attaching happens just below, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_flashcard_study, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFlashcardStudyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.titleQuestion;
      TextView titleQuestion = ViewBindings.findChildViewById(rootView, id);
      if (titleQuestion == null) {
        break missingId;
      }

      id = R.id.tvCardContent;
      TextView tvCardContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCardContent == null) {
        break missingId;
      }

      id = R.id.tvTapToFlip;
      TextView tvTapToFlip = ViewBindings.findChildViewById(rootView, id);
      if (tvTapToFlip == null) {
        break missingId;
      }

      // The root must be a MaterialCardView, or this cast throws ClassCastException even though
      // every child was found.
      return new ItemFlashcardStudyBinding((MaterialCardView) rootView, titleQuestion,
          tvCardContent, tvTapToFlip);
    }
    // Reached only through a break, so id names the first lookup that failed. With titleQuestion
    // and tvCardContent present but tvTapToFlip absent, the message carries tvTapToFlip's name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
