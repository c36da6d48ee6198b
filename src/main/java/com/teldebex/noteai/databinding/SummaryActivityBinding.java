/*
 * Wraps the summary_activity layout in an object whose fields hold its fifteen required child
 * views, each typed to match its widget. Callers get an instance from inflate, which builds the
 * view tree and passes its root to bind, or directly from bind on a tree that already exists. Bind
 * looks up each id in a fixed order and returns only when all are present. The first missing view
 * ends the search and is reported by resource name in a NullPointerException. The layout root is
 * kept apart and returned by getRoot.
 */
package com.teldebex.noteai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.teldebex.noteai.R;

public final class SummaryActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ScrollView SCROLLERID;

  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final AppCompatImageButton btnCopy;

  @NonNull
  public final ImageButton btnPaster;

  @NonNull
  public final AppCompatImageButton btnPlus;

  @NonNull
  public final AppCompatButton btnSummary;

  @NonNull
  public final TextView editResult;

  @NonNull
  public final TextView editTextNote;

  @NonNull
  public final ConstraintLayout scroll;

  @NonNull
  public final LinearLayout viewBottom;

  @NonNull
  public final CardView viewEnterText;

  @NonNull
  public final ConstraintLayout viewHeader;

  @NonNull
  public final LinearLayout viewPaster;

  @NonNull
  public final CardView viewResult;

  /**
   * Only bind calls this, and only after it has checked each view against null, so every field of
   * an instance is set.
   */
  private SummaryActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ScrollView SCROLLERID,
      @NonNull LottieAnimationView animation, @NonNull ImageButton btnBack,
      @NonNull AppCompatImageButton btnCopy, @NonNull ImageButton btnPaster,
      @NonNull AppCompatImageButton btnPlus, @NonNull AppCompatButton btnSummary,
      @NonNull TextView editResult, @NonNull TextView editTextNote,
      @NonNull ConstraintLayout scroll, @NonNull LinearLayout viewBottom,
      @NonNull CardView viewEnterText, @NonNull ConstraintLayout viewHeader,
      @NonNull LinearLayout viewPaster, @NonNull CardView viewResult) {
    this.rootView = rootView;
    this.SCROLLERID = SCROLLERID;
    this.animation = animation;
    this.btnBack = btnBack;
    this.btnCopy = btnCopy;
    this.btnPaster = btnPaster;
    this.btnPlus = btnPlus;
    this.btnSummary = btnSummary;
    this.editResult = editResult;
    this.editTextNote = editTextNote;
    this.scroll = scroll;
    this.viewBottom = viewBottom;
    this.viewEnterText = viewEnterText;
    this.viewHeader = viewHeader;
    this.viewPaster = viewPaster;
    this.viewResult = viewResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaryActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no LayoutParams from a container, so the
    // caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SummaryActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams for the root
    // from the parent's type. It also makes inflate return the layout root rather than the parent,
    // which is what bind needs.
    View root = inflater.inflate(R.layout.summary_activity, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaryActivityBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be named in the error.
    int id;
    // Labeled block: each lookup stores its id in id first and breaks out on null, so the code
    // after the block sees the id of the first view not found. Reaching the return means all
    // fifteen lookups succeeded.
    missingId: {
      id = R.id.SCROLLER_ID;
      ScrollView SCROLLERID = ViewBindings.findChildViewById(rootView, id);
      if (SCROLLERID == null) {
        break missingId;
      }

      id = R.id.animation;
      LottieAnimationView animation = ViewBindings.findChildViewById(rootView, id);
      if (animation == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnCopy;
      AppCompatImageButton btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.btnPaster;
      ImageButton btnPaster = ViewBindings.findChildViewById(rootView, id);
      if (btnPaster == null) {
        break missingId;
      }

      id = R.id.btnPlus;
      AppCompatImageButton btnPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnPlus == null) {
        break missingId;
      }

      id = R.id.btnSummary;
      AppCompatButton btnSummary = ViewBindings.findChildViewById(rootView, id);
      if (btnSummary == null) {
        break missingId;
      }

      id = R.id.editResult;
      TextView editResult = ViewBindings.findChildViewById(rootView, id);
      if (editResult == null) {
        break missingId;
      }

      id = R.id.editTextNote;
      TextView editTextNote = ViewBindings.findChildViewById(rootView, id);
      if (editTextNote == null) {
        break missingId;
      }

      id = R.id.scroll;
      ConstraintLayout scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.viewBottom;
      LinearLayout viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.viewEnterText;
      CardView viewEnterText = ViewBindings.findChildViewById(rootView, id);
      if (viewEnterText == null) {
        break missingId;
      }

      id = R.id.viewHeader;
      ConstraintLayout viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      id = R.id.viewPaster;
      LinearLayout viewPaster = ViewBindings.findChildViewById(rootView, id);
      if (viewPaster == null) {
        break missingId;
      }

      id = R.id.viewResult;
      CardView viewResult = ViewBindings.findChildViewById(rootView, id);
      if (viewResult == null) {
        break missingId;
      }

      // The cast assumes rootView is the summary_activity root; any other root type throws
      // ClassCastException here, after every lookup has passed.
      return new SummaryActivityBinding((ConstraintLayout) rootView, SCROLLERID, animation, btnBack,
          btnCopy, btnPaster, btnPlus, btnSummary, editResult, editTextNote, scroll, viewBottom,
          viewEnterText, viewHeader, viewPaster, viewResult);
    }
    // Turns the numeric id into its resource name so the error names the view; for example, a
    // layout lacking btnCopy gives a message ending in id/btnCopy.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
