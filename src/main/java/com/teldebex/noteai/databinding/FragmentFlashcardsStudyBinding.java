/*
 * Gives typed access to the ten child views of the fragment_flashcards_study layout under a
 * ConstraintLayout root, one of them a CardStackView from the cardstackview library. The inflate
 * overloads produce the view tree and hand it to bind. bind resolves each child by id in a fixed
 * sequence and builds the instance through the private constructor. The first missing id aborts
 * bind with an exception carrying that id's resource name, so no partly filled binding is ever
 * returned.
 */
package com.teldebex.noteai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldebex.noteai.R;
import com.yuyakaido.android.cardstackview.CardStackView;

public final class FragmentFlashcardsStudyBinding implements ViewBinding {
  /**
   * The view that bind received, returned by getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as an ImageView, so the layout's view with this id must be an ImageView or a subclass.
   */
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout btnContainer;

  @NonNull
  public final FrameLayout btnMastered;

  @NonNull
  public final FrameLayout btnNeedsReview;

  /**
   * Typed as the library's CardStackView; the layout's view with this id must be of that type for
   * the lookup's assignment to succeed.
   */
  @NonNull
  public final CardStackView cardStackView;

  @NonNull
  public final LinearLayout hintContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout topBar;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called only from bind, after all ten views have been found.
   */
  private FragmentFlashcardsStudyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull LinearLayout btnContainer,
      @NonNull FrameLayout btnMastered, @NonNull FrameLayout btnNeedsReview,
      @NonNull CardStackView cardStackView, @NonNull LinearLayout hintContainer,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout topBar, @NonNull TextView tvProgress,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnContainer = btnContainer;
    this.btnMastered = btnMastered;
    this.btnNeedsReview = btnNeedsReview;
    this.cardStackView = cardStackView;
    this.hintContainer = hintContainer;
    this.progressBar = progressBar;
    this.topBar = topBar;
    this.tvProgress = tvProgress;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root stays unattached and gets no parent-based layout params.
   */
  @NonNull
  public static FragmentFlashcardsStudyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because parent.addView is called when it
   * is true.
   */
  @NonNull
  public static FragmentFlashcardsStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind then casts to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_flashcards_study, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each found view is assigned to a typed local; because the lookup's result type is a generic
   * type variable, a view of the wrong class fails with ClassCastException at that assignment.
   */
  @NonNull
  public static FragmentFlashcardsStudyBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on a missing view; id then names the missing one.
    int id;
    // Ten checks run from btnBack to tvTitle; if hintContainer and tvProgress are both absent, the
    // message names hintContainer, which is checked first.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnContainer;
      LinearLayout btnContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnContainer == null) {
        break missingId;
      }

      id = R.id.btnMastered;
      FrameLayout btnMastered = ViewBindings.findChildViewById(rootView, id);
      if (btnMastered == null) {
        break missingId;
      }

      id = R.id.btnNeedsReview;
      FrameLayout btnNeedsReview = ViewBindings.findChildViewById(rootView, id);
      if (btnNeedsReview == null) {
        break missingId;
      }

      id = R.id.cardStackView;
      CardStackView cardStackView = ViewBindings.findChildViewById(rootView, id);
      if (cardStackView == null) {
        break missingId;
      }

      id = R.id.hintContainer;
      LinearLayout hintContainer = ViewBindings.findChildViewById(rootView, id);
      if (hintContainer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.topBar;
      LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Several parameters share a type (three LinearLayouts, two FrameLayouts, two TextViews), so
      // the argument order must match the constructor's or views end up in the wrong fields.
      return new FragmentFlashcardsStudyBinding((ConstraintLayout) rootView, btnBack, btnContainer,
          btnMastered, btnNeedsReview, cardStackView, hintContainer, progressBar, topBar,
          tvProgress, tvTitle);
    }
    // Reached only after a break; id still holds the id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a fixed prefix with that resource name, so the exception shows which view
    // was missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
