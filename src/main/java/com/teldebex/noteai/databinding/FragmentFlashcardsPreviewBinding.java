/*
 * Exposes the six child views of the fragment_flashcards_preview layout, rooted at a
 * ConstraintLayout, as typed final fields. Inflating goes through inflate, which optionally
 * attaches the root and then calls bind. bind looks up the children by id in declaration order and
 * either builds the instance or throws naming the first missing id.
 */
package com.teldebex.noteai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldebex.noteai.R;

public final class FragmentFlashcardsPreviewBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomActions;

  /**
   * Declared as a TextView, so only TextView methods are available on it without a cast.
   */
  @NonNull
  public final TextView btnAddManual;

  @NonNull
  public final AppCompatButton btnRegenerate;

  @NonNull
  public final AppCompatButton btnStartStudy;

  @NonNull
  public final RecyclerView rvCards;

  @NonNull
  public final TextView tvDescription;

  /**
   * bind is the only caller, and it passes views that are already known to be present.
   */
  private FragmentFlashcardsPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomActions, @NonNull TextView btnAddManual,
      @NonNull AppCompatButton btnRegenerate, @NonNull AppCompatButton btnStartStudy,
      @NonNull RecyclerView rvCards, @NonNull TextView tvDescription) {
    this.rootView = rootView;
    this.bottomActions = bottomActions;
    this.btnAddManual = btnAddManual;
    this.btnRegenerate = btnRegenerate;
    this.btnStartStudy = btnStartStudy;
    this.rvCards = rvCards;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent, so nothing is attached.
   */
  @NonNull
  public static FragmentFlashcardsPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since addView is invoked on it.
   */
  @NonNull
  public static FragmentFlashcardsPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params, but the inflater does not attach the view.
    View root = inflater.inflate(R.layout.fragment_flashcards_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws here, a view already added to parent stays added.
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout for the cast in the return to succeed.
   */
  @NonNull
  public static FragmentFlashcardsPreviewBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on a missing view; id then names the missing one.
    int id;
    // Six lookups run from bottomActions to tvDescription; if rvCards is the only one absent, the
    // first four pass and the exception names rvCards.
    missingId: {
      id = R.id.bottomActions;
      LinearLayout bottomActions = ViewBindings.findChildViewById(rootView, id);
      if (bottomActions == null) {
        break missingId;
      }

      id = R.id.btnAddManual;
      TextView btnAddManual = ViewBindings.findChildViewById(rootView, id);
      if (btnAddManual == null) {
        break missingId;
      }

      id = R.id.btnRegenerate;
      AppCompatButton btnRegenerate = ViewBindings.findChildViewById(rootView, id);
      if (btnRegenerate == null) {
        break missingId;
      }

      id = R.id.btnStartStudy;
      AppCompatButton btnStartStudy = ViewBindings.findChildViewById(rootView, id);
      if (btnStartStudy == null) {
        break missingId;
      }

      id = R.id.rvCards;
      RecyclerView rvCards = ViewBindings.findChildViewById(rootView, id);
      if (rvCards == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      return new FragmentFlashcardsPreviewBinding((ConstraintLayout) rootView, bottomActions,
          btnAddManual, btnRegenerate, btnStartStudy, rvCards, tvDescription);
    }
    // id is declared outside the labelled block, so its last value is still readable here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
