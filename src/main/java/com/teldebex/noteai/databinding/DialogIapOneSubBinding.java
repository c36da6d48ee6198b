/*
 * Wraps the dialog_iap_one_sub layout, including a Lottie animation view, as typed final fields.
 * Both inflate overloads funnel into bind, which resolves ten required views beneath the root in
 * declaration order. bind constructs the binding only when none of them is missing. A missing view
 * raises a NullPointerException naming its resource, so any binding that exists has every field
 * set.
 */
package com.teldebex.noteai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.teldebex.noteai.R;

public final class DialogIapOneSubBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final AppCompatButton btnContinue;

  @NonNull
  public final TextView cancelRenewable;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView imageDiamond;

  @NonNull
  public final TextView viewCenter;

  @NonNull
  public final ConstraintLayout viewHeader;

  @NonNull
  public final TextView viewPremium;

  @NonNull
  public final ConstraintLayout viewTexts;

  /**
   * Only bind calls this constructor; the parameter order must match that call because several
   * parameters share the same view types and a swap would still compile.
   */
  private DialogIapOneSubBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull ImageButton btnClose,
      @NonNull AppCompatButton btnContinue, @NonNull TextView cancelRenewable,
      @NonNull ConstraintLayout container, @NonNull ImageView imageDiamond,
      @NonNull TextView viewCenter, @NonNull ConstraintLayout viewHeader,
      @NonNull TextView viewPremium, @NonNull ConstraintLayout viewTexts) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.btnClose = btnClose;
    this.btnContinue = btnContinue;
    this.cancelRenewable = cancelRenewable;
    this.container = container;
    this.imageDiamond = imageDiamond;
    this.viewCenter = viewCenter;
    this.viewHeader = viewHeader;
    this.viewPremium = viewPremium;
    this.viewTexts = viewTexts;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIapOneSubBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root carries no container layout parameters and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIapOneSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout parameters; attaching is done separately so that
    // bind receives the layout's root instead of the parent that an attaching inflate would
    // return.
    View root = inflater.inflate(R.layout.dialog_iap_one_sub, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, since the add goes straight
      // through parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIapOneSubBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // The animation view is checked first, so a layout missing both it and any later view
      // reports only animationView.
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

      id = R.id.cancelRenewable;
      TextView cancelRenewable = ViewBindings.findChildViewById(rootView, id);
      if (cancelRenewable == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The field is camel case while its id uses an underscore, so the layout must keep the id
      // image_diamond, not imageDiamond, or bind fails at this lookup.
      id = R.id.image_diamond;
      ImageView imageDiamond = ViewBindings.findChildViewById(rootView, id);
      if (imageDiamond == null) {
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

      id = R.id.viewPremium;
      TextView viewPremium = ViewBindings.findChildViewById(rootView, id);
      if (viewPremium == null) {
        break missingId;
      }

      id = R.id.viewTexts;
      ConstraintLayout viewTexts = ViewBindings.findChildViewById(rootView, id);
      if (viewTexts == null) {
        break missingId;
      }

      // Reached after all ten lookups succeed; a root that is not a ConstraintLayout still fails
      // here with a ClassCastException.
      return new DialogIapOneSubBinding((ConstraintLayout) rootView, animationView, btnClose,
          btnContinue, cancelRenewable, container, imageDiamond, viewCenter, viewHeader,
          viewPremium, viewTexts);
    }
    // id holds the value from the failing lookup; for a missing container view it resolves to
    // com.teldebex.noteai:id/container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
