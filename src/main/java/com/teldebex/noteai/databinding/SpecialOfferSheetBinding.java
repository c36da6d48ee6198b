/*
 * Gives typed access to the nine child views of the special_offer_sheet layout. Both inflate
 * overloads inflate it unattached and pass the root to bind. bind looks up each child by ID in a
 * fixed order, throws at the first one missing, and otherwise hands them to the private
 * constructor. The resulting object only holds those references, exposing the ConstraintLayout
 * root through getRoot and each child through a public final field.
 */
package com.teldebex.noteai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldebex.noteai.R;

public final class SpecialOfferSheetBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, already typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each field is set once by the constructor and is non-null, since bind constructs only after
   * every lookup has succeeded.
   */
  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final AppCompatButton btnContinue;

  @NonNull
  public final TextView btnDonotShowAgain;

  @NonNull
  public final TextView cancelAnything;

  @NonNull
  public final ImageView imvShowAgain;

  @NonNull
  public final TextView lbBestChoice;

  @NonNull
  public final TextView titlePrice;

  @NonNull
  public final LinearLayout viewBestDealNewIap;

  @NonNull
  public final LinearLayout viewShowAgain;

  /**
   * Only bind calls this, after it has null-checked each argument.
   */
  private SpecialOfferSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnClose, @NonNull AppCompatButton btnContinue,
      @NonNull TextView btnDonotShowAgain, @NonNull TextView cancelAnything,
      @NonNull ImageView imvShowAgain, @NonNull TextView lbBestChoice,
      @NonNull TextView titlePrice, @NonNull LinearLayout viewBestDealNewIap,
      @NonNull LinearLayout viewShowAgain) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnContinue = btnContinue;
    this.btnDonotShowAgain = btnDonotShowAgain;
    this.cancelAnything = cancelAnything;
    this.imvShowAgain = imvShowAgain;
    this.lbBestChoice = lbBestChoice;
    this.titlePrice = titlePrice;
    this.viewBestDealNewIap = viewBestDealNewIap;
    this.viewShowAgain = viewShowAgain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpecialOfferSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpecialOfferSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because LayoutInflater would otherwise return
    // parent instead of the sheet's root. A null parent with attachToParent true fails at addView
    // below.
    View root = inflater.inflate(R.layout.special_offer_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpecialOfferSheetBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the view that was not
    // found. For example, if imvShowAgain is missing, id is R.id.imvShowAgain and lbBestChoice
    // onward are never searched.
    missingId: {
      id = R.id.btnClose;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      AppCompatButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btnDonotShowAgain;
      TextView btnDonotShowAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnDonotShowAgain == null) {
        break missingId;
      }

      id = R.id.cancelAnything;
      TextView cancelAnything = ViewBindings.findChildViewById(rootView, id);
      if (cancelAnything == null) {
        break missingId;
      }

      id = R.id.imvShowAgain;
      ImageView imvShowAgain = ViewBindings.findChildViewById(rootView, id);
      if (imvShowAgain == null) {
        break missingId;
      }

      id = R.id.lbBestChoice;
      TextView lbBestChoice = ViewBindings.findChildViewById(rootView, id);
      if (lbBestChoice == null) {
        break missingId;
      }

      id = R.id.titlePrice;
      TextView titlePrice = ViewBindings.findChildViewById(rootView, id);
      if (titlePrice == null) {
        break missingId;
      }

      id = R.id.viewBestDealNewIap;
      LinearLayout viewBestDealNewIap = ViewBindings.findChildViewById(rootView, id);
      if (viewBestDealNewIap == null) {
        break missingId;
      }

      id = R.id.viewShowAgain;
      LinearLayout viewShowAgain = ViewBindings.findChildViewById(rootView, id);
      if (viewShowAgain == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new SpecialOfferSheetBinding((ConstraintLayout) rootView, btnClose, btnContinue,
          btnDonotShowAgain, cancelAnything, imvShowAgain, lbBestChoice, titlePrice,
          viewBestDealNewIap, viewShowAgain);
    }
    // Converts the failing int ID into its full resource name, one ending in :id/imvShowAgain in
    // the example above, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
