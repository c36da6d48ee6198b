/*
 * Gives typed, non-null access to the views of the iap_activity layout. Either inflate method
 * builds the layout and passes its root to bind, which looks up 29 child views by id, one after
 * another, and hands them with the root to the private constructor. The first lookup that returns
 * null stops the chain, and bind throws a NullPointerException naming that view's resource id
 * instead of returning a partly filled object. Since bind casts the root to ConstraintLayout, the
 * layout's top view must be one; getRoot then returns it for the caller to attach or show.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.teldebex.noteai.R;

/**
 * Objects of this class come only from bind, which calls the private constructor after every
 * lookup has succeeded, so each public field refers to a view inside the tree under getRoot.
 */
public final class IapActivityBinding implements ViewBinding {
  /**
   * Top view of the bound tree; it is the same object passed to bind, held as ConstraintLayout
   * because bind casts it before construction.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final AppCompatButton btnContinue;

  @NonNull
  public final AppCompatButton btnMonth;

  @NonNull
  public final AppCompatButton btnOne;

  @NonNull
  public final AppCompatButton btnPrivacy;

  /**
   * Typed as CardView although its name starts with btn, so click handling goes through the View
   * listener methods rather than any button API.
   */
  @NonNull
  public final CardView btnSave;

  @NonNull
  public final AppCompatButton btnTerms;

  @NonNull
  public final AppCompatButton btnWeek;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView imageDiamond;

  @NonNull
  public final ImageView imvSelectMonth;

  @NonNull
  public final ImageView imvSelectOne;

  @NonNull
  public final ImageView imvSelectWeek;

  @NonNull
  public final TextView lbSubMonth;

  @NonNull
  public final TextView lbSubOne;

  @NonNull
  public final TextView lbSubWeek;

  @NonNull
  public final TextView lbTitleMonth;

  @NonNull
  public final TextView lbTitleOne;

  @NonNull
  public final TextView lbTitleWeek;

  /**
   * Typed as TextView even though its name starts with view; viewPremium below is the same.
   */
  @NonNull
  public final TextView viewCenter;

  @NonNull
  public final ConstraintLayout viewHeader;

  @NonNull
  public final CardView viewMonth;

  @NonNull
  public final CardView viewOne;

  @NonNull
  public final TextView viewPremium;

  @NonNull
  public final LinearLayout viewPrivacy;

  @NonNull
  public final ConstraintLayout viewScroll;

  @NonNull
  public final ConstraintLayout viewTexts;

  @NonNull
  public final CardView viewWeek;

  /**
   * Stores each view as given and checks nothing; the null checks happen in bind, the only caller.
   */
  private IapActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull ImageButton btnClose,
      @NonNull AppCompatButton btnContinue, @NonNull AppCompatButton btnMonth,
      @NonNull AppCompatButton btnOne, @NonNull AppCompatButton btnPrivacy,
      @NonNull CardView btnSave, @NonNull AppCompatButton btnTerms,
      @NonNull AppCompatButton btnWeek, @NonNull ConstraintLayout container,
      @NonNull ImageView imageDiamond, @NonNull ImageView imvSelectMonth,
      @NonNull ImageView imvSelectOne, @NonNull ImageView imvSelectWeek, @NonNull TextView lbSubMonth,
      @NonNull TextView lbSubOne, @NonNull TextView lbSubWeek, @NonNull TextView lbTitleMonth,
      @NonNull TextView lbTitleOne, @NonNull TextView lbTitleWeek, @NonNull TextView viewCenter,
      @NonNull ConstraintLayout viewHeader, @NonNull CardView viewMonth, @NonNull CardView viewOne,
      @NonNull TextView viewPremium, @NonNull LinearLayout viewPrivacy,
      @NonNull ConstraintLayout viewScroll, @NonNull ConstraintLayout viewTexts,
      @NonNull CardView viewWeek) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.btnClose = btnClose;
    this.btnContinue = btnContinue;
    this.btnMonth = btnMonth;
    this.btnOne = btnOne;
    this.btnPrivacy = btnPrivacy;
    this.btnSave = btnSave;
    this.btnTerms = btnTerms;
    this.btnWeek = btnWeek;
    this.container = container;
    this.imageDiamond = imageDiamond;
    this.imvSelectMonth = imvSelectMonth;
    this.imvSelectOne = imvSelectOne;
    this.imvSelectWeek = imvSelectWeek;
    this.lbSubMonth = lbSubMonth;
    this.lbSubOne = lbSubOne;
    this.lbSubWeek = lbSubWeek;
    this.lbTitleMonth = lbTitleMonth;
    this.lbTitleOne = lbTitleOne;
    this.lbTitleWeek = lbTitleWeek;
    this.viewCenter = viewCenter;
    this.viewHeader = viewHeader;
    this.viewMonth = viewMonth;
    this.viewOne = viewOne;
    this.viewPremium = viewPremium;
    this.viewPrivacy = viewPrivacy;
    this.viewScroll = viewScroll;
    this.viewTexts = viewTexts;
    this.viewWeek = viewWeek;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): no parent is given, so the root's layout_ attributes
   * are not turned into layout params until the caller adds it to a parent.
   */
  @NonNull
  public static IapActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Requires a non-null parent when attachToParent is true, because the root is then added to it
   * with addView; a null parent with false behaves like the one-argument form.
   */
  @NonNull
  public static IapActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here so the inflater returns the layout's own root, not the
    // parent, which is what bind needs; the parent is still passed so the root gets layout params
    // that fit it.
    View root = inflater.inflate(R.layout.iap_activity, parent, false);
    if (attachToParent) {
      // Attaching after inflation gives the same result as letting the inflater attach, while bind
      // still receives the layout root.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also accepts a view inflated elsewhere, as long as it is the root of this layout; the child
   * ids are searched under rootView. A root that is not a ConstraintLayout fails with
   * ClassCastException at construction, but only if every id is found first.
   */
  @NonNull
  public static IapActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in field order, and that order decides which id the error reports: if both
      // btnClose and viewWeek are absent, the message names btnClose, since its check breaks out
      // first.
      id = R.id.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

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

      id = R.id.btnMonth;
      AppCompatButton btnMonth = ViewBindings.findChildViewById(rootView, id);
      if (btnMonth == null) {
        break missingId;
      }

      id = R.id.btnOne;
      AppCompatButton btnOne = ViewBindings.findChildViewById(rootView, id);
      if (btnOne == null) {
        break missingId;
      }

      id = R.id.btnPrivacy;
      AppCompatButton btnPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivacy == null) {
        break missingId;
      }

      id = R.id.btnSave;
      CardView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btnTerms;
      AppCompatButton btnTerms = ViewBindings.findChildViewById(rootView, id);
      if (btnTerms == null) {
        break missingId;
      }

      id = R.id.btnWeek;
      AppCompatButton btnWeek = ViewBindings.findChildViewById(rootView, id);
      if (btnWeek == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // This resource id uses an underscore, image_diamond, unlike the field name imageDiamond and
      // the other ids in this block.
      id = R.id.image_diamond;
      ImageView imageDiamond = ViewBindings.findChildViewById(rootView, id);
      if (imageDiamond == null) {
        break missingId;
      }

      id = R.id.imvSelectMonth;
      ImageView imvSelectMonth = ViewBindings.findChildViewById(rootView, id);
      if (imvSelectMonth == null) {
        break missingId;
      }

      id = R.id.imvSelectOne;
      ImageView imvSelectOne = ViewBindings.findChildViewById(rootView, id);
      if (imvSelectOne == null) {
        break missingId;
      }

      id = R.id.imvSelectWeek;
      ImageView imvSelectWeek = ViewBindings.findChildViewById(rootView, id);
      if (imvSelectWeek == null) {
        break missingId;
      }

      id = R.id.lbSubMonth;
      TextView lbSubMonth = ViewBindings.findChildViewById(rootView, id);
      if (lbSubMonth == null) {
        break missingId;
      }

      id = R.id.lbSubOne;
      TextView lbSubOne = ViewBindings.findChildViewById(rootView, id);
      if (lbSubOne == null) {
        break missingId;
      }

      id = R.id.lbSubWeek;
      TextView lbSubWeek = ViewBindings.findChildViewById(rootView, id);
      if (lbSubWeek == null) {
        break missingId;
      }

      id = R.id.lbTitleMonth;
      TextView lbTitleMonth = ViewBindings.findChildViewById(rootView, id);
      if (lbTitleMonth == null) {
        break missingId;
      }

      id = R.id.lbTitleOne;
      TextView lbTitleOne = ViewBindings.findChildViewById(rootView, id);
      if (lbTitleOne == null) {
        break missingId;
      }

      id = R.id.lbTitleWeek;
      TextView lbTitleWeek = ViewBindings.findChildViewById(rootView, id);
      if (lbTitleWeek == null) {
        break missingId;
      }

      id = R.id.viewCenter;
      TextView viewCenter = ViewBindings.findChildViewById(rootView, id);
      if (viewCenter == null) {
        break missingId;
      }

      id = R.id.viewHeader;
      ConstraintLayout viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      id = R.id.viewMonth;
      CardView viewMonth = ViewBindings.findChildViewById(rootView, id);
      if (viewMonth == null) {
        break missingId;
      }

      id = R.id.viewOne;
      CardView viewOne = ViewBindings.findChildViewById(rootView, id);
      if (viewOne == null) {
        break missingId;
      }

      id = R.id.viewPremium;
      TextView viewPremium = ViewBindings.findChildViewById(rootView, id);
      if (viewPremium == null) {
        break missingId;
      }

      id = R.id.viewPrivacy;
      LinearLayout viewPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (viewPrivacy == null) {
        break missingId;
      }

      id = R.id.viewScroll;
      ConstraintLayout viewScroll = ViewBindings.findChildViewById(rootView, id);
      if (viewScroll == null) {
        break missingId;
      }

      id = R.id.viewTexts;
      ConstraintLayout viewTexts = ViewBindings.findChildViewById(rootView, id);
      if (viewTexts == null) {
        break missingId;
      }

      id = R.id.viewWeek;
      CardView viewWeek = ViewBindings.findChildViewById(rootView, id);
      if (viewWeek == null) {
        break missingId;
      }

      // Reached only when all 29 lookups returned views; the cast of rootView happens here, after
      // the id checks.
      return new IapActivityBinding((ConstraintLayout) rootView, animationView, btnClose,
          btnContinue, btnMonth, btnOne, btnPrivacy, btnSave, btnTerms, btnWeek, container,
          imageDiamond, imvSelectMonth, imvSelectOne, imvSelectWeek, lbSubMonth, lbSubOne,
          lbSubWeek, lbTitleMonth, lbTitleOne, lbTitleWeek, viewCenter, viewHeader, viewMonth,
          viewOne, viewPremium, viewPrivacy, viewScroll, viewTexts, viewWeek);
    }
    // Only reached through a break, so id still holds the id whose lookup just returned null;
    // getResourceName turns it into the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so callers of bind and inflate are not forced to catch
    // anything; a layout missing a view fails at bind time rather than when the field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
