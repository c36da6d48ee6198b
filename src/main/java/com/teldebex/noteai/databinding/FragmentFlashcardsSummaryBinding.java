/*
 * Binds the flashcards summary layout to typed fields. inflate builds the view tree from
 * R.layout.fragment_flashcards_summary and hands its root to bind. bind resolves twelve child
 * views by id and passes them, with the root, to the private constructor. Callers get either a
 * fully populated binding whose final fields are never null, or an exception. Views are looked up
 * once here, so later code reads the fields instead of searching the tree again, and getRoot
 * returns the same ConstraintLayout that bind received.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.teldebex.noteai.R;

public final class FragmentFlashcardsSummaryBinding implements ViewBinding {
  /**
   * Kept private so callers reach the root only through getRoot, which narrows the ViewBinding
   * return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnDone;

  @NonNull
  public final AppCompatButton btnReviewAll;

  @NonNull
  public final AppCompatButton btnReviewWeak;

  @NonNull
  public final LinearLayout llActions;

  /**
   * progressCircle and progressTrack are two distinct CircularProgressIndicator fields, and each
   * is resolved by its own id, so the layout must contain both.
   */
  @NonNull
  public final CircularProgressIndicator progressCircle;

  @NonNull
  public final CircularProgressIndicator progressTrack;

  @NonNull
  public final TextView tvMasteredCount;

  @NonNull
  public final TextView tvNeedReviewCount;

  @NonNull
  public final TextView tvProgressPercent;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private FragmentFlashcardsSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnDone, @NonNull AppCompatButton btnReviewAll,
      @NonNull AppCompatButton btnReviewWeak, @NonNull LinearLayout llActions,
      @NonNull CircularProgressIndicator progressCircle,
      @NonNull CircularProgressIndicator progressTrack, @NonNull TextView tvMasteredCount,
      @NonNull TextView tvNeedReviewCount, @NonNull TextView tvProgressPercent,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.btnReviewAll = btnReviewAll;
    this.btnReviewWeak = btnReviewWeak;
    this.llActions = llActions;
    this.progressCircle = progressCircle;
    this.progressTrack = progressTrack;
    this.tvMasteredCount = tvMasteredCount;
    this.tvNeedReviewCount = tvNeedReviewCount;
    this.tvProgressPercent = tvProgressPercent;
    this.tvSubtitle = tvSubtitle;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root's layout_* attributes have no parent to build LayoutParams from,
   * so whoever adds the view later must supply its sizing.
   */
  @NonNull
  public static FragmentFlashcardsSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFlashcardsSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the call returns the layout's own
    // root rather than parent, while parent still supplies LayoutParams. The manual addView that
    // follows needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_flashcards_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFlashcardsSummaryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in declaration order, so when several views are missing the message names only
      // the earliest one, for example btnDone before btnReviewAll.
      id = R.id.btnDone;
      AppCompatButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btnReviewAll;
      AppCompatButton btnReviewAll = ViewBindings.findChildViewById(rootView, id);
      if (btnReviewAll == null) {
        break missingId;
      }

      id = R.id.btnReviewWeak;
      AppCompatButton btnReviewWeak = ViewBindings.findChildViewById(rootView, id);
      if (btnReviewWeak == null) {
        break missingId;
      }

      id = R.id.llActions;
      LinearLayout llActions = ViewBindings.findChildViewById(rootView, id);
      if (llActions == null) {
        break missingId;
      }

      id = R.id.progressCircle;
      CircularProgressIndicator progressCircle = ViewBindings.findChildViewById(rootView, id);
      if (progressCircle == null) {
        break missingId;
      }

      id = R.id.progressTrack;
      CircularProgressIndicator progressTrack = ViewBindings.findChildViewById(rootView, id);
      if (progressTrack == null) {
        break missingId;
      }

      id = R.id.tvMasteredCount;
      TextView tvMasteredCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMasteredCount == null) {
        break missingId;
      }

      id = R.id.tvNeedReviewCount;
      TextView tvNeedReviewCount = ViewBindings.findChildViewById(rootView, id);
      if (tvNeedReviewCount == null) {
        break missingId;
      }

      id = R.id.tvProgressPercent;
      TextView tvProgressPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressPercent == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes rootView is this layout's top ConstraintLayout; passing a different view
      // whose descendants carry these ids fails here with a ClassCastException.
      return new FragmentFlashcardsSummaryBinding((ConstraintLayout) rootView, btnDone,
          btnReviewAll, btnReviewWeak, llActions, progressCircle, progressTrack, tvMasteredCount,
          tvNeedReviewCount, tvProgressPercent, tvSubtitle, tvTime, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so a layout lacking
    // tvTime produces a message ending in id/tvTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
