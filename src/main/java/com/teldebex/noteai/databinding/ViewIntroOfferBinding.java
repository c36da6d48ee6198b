/*
 * Gives typed access to the view_intro_offer layout: a ConstraintLayout root, the LinearLayout
 * llTexts and three TextViews. inflate builds the hierarchy and passes its root to bind, which
 * searches for the four child ids in a fixed order, keeps each in a final field and builds the
 * binding only when all four exist.
 */
package com.teldebex.noteai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldebex.noteai.R;

public final class ViewIntroOfferBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llTexts;

  @NonNull
  public final TextView tvDaysFree;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvWeOffer;

  private ViewIntroOfferBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout llTexts,
      @NonNull TextView tvDaysFree, @NonNull TextView tvDescription, @NonNull TextView tvWeOffer) {
    this.rootView = rootView;
    this.llTexts = llTexts;
    this.tvDaysFree = tvDaysFree;
    this.tvDescription = tvDescription;
    this.tvWeOffer = tvWeOffer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewIntroOfferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false makes the inflater return the inflated root rather than
   * parent, and bind must receive that root; parent still provides layout params. If
   * attachToParent is true, parent must be non-null or addView throws NullPointerException.
   */
  @NonNull
  public static ViewIntroOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_intro_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewIntroOfferBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checks run in field order, so the first absent id wins: if tvDaysFree and tvWeOffer are both
    // missing, id still holds R.id.tvDaysFree when the block is left, and only that name is
    // reported.
    missingId: {
      id = R.id.llTexts;
      LinearLayout llTexts = ViewBindings.findChildViewById(rootView, id);
      if (llTexts == null) {
        break missingId;
      }

      id = R.id.tvDaysFree;
      TextView tvDaysFree = ViewBindings.findChildViewById(rootView, id);
      if (tvDaysFree == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvWeOffer;
      TextView tvWeOffer = ViewBindings.findChildViewById(rootView, id);
      if (tvWeOffer == null) {
        break missingId;
      }

      return new ViewIntroOfferBinding((ConstraintLayout) rootView, llTexts, tvDaysFree,
          tvDescription, tvWeOffer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
