/*
 * Binds the dialog_cloud_sync layout: the inflate overloads inflate it and call bind. bind looks
 * up eleven required views by id, wraps the included one in its own IapFeaturedItemBinding, and
 * passes everything to the private constructor. The lookups run in a fixed order inside a labeled
 * block, so the first absent id stops the walk and becomes the subject of a NullPointerException.
 * The resulting object exposes the views as public final fields, plus the root through getRoot.
 */
package com.teldebex.noteai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldebex.noteai.R;

public final class DialogCloudSyncBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final AppCompatButton btnContinue;

  @NonNull
  public final TextView cancelRenewable;

  @NonNull
  public final ConstraintLayout container;

  /**
   * Unlike the other fields this is a nested binding, built from the view found under
   * R.id.iapFeaturesLayout, so that layout's own children are reached through it.
   */
  @NonNull
  public final IapFeaturedItemBinding iapFeaturesLayout;

  @NonNull
  public final ImageView imageDiamond;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView viewCenter;

  @NonNull
  public final ConstraintLayout viewHeader;

  @NonNull
  public final TextView viewPremium;

  @NonNull
  public final ConstraintLayout viewTexts;

  private DialogCloudSyncBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnClose, @NonNull AppCompatButton btnContinue,
      @NonNull TextView cancelRenewable, @NonNull ConstraintLayout container,
      @NonNull IapFeaturedItemBinding iapFeaturesLayout, @NonNull ImageView imageDiamond,
      @NonNull ProgressBar progressBar, @NonNull TextView viewCenter,
      @NonNull ConstraintLayout viewHeader, @NonNull TextView viewPremium,
      @NonNull ConstraintLayout viewTexts) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnContinue = btnContinue;
    this.cancelRenewable = cancelRenewable;
    this.container = container;
    this.iapFeaturesLayout = iapFeaturesLayout;
    this.imageDiamond = imageDiamond;
    this.progressBar = progressBar;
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
  public static DialogCloudSyncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCloudSyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching happens in the next step
    // so that this call returns the new root instead of parent.
    View root = inflater.inflate(R.layout.dialog_cloud_sync, parent, false);
    // If attachToParent is true, the parent must be non-null, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCloudSyncBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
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

      id = R.id.iapFeaturesLayout;
      // Looked up as a plain View because only its presence is checked here; its children are
      // resolved by the nested binding below.
      View iapFeaturesLayout = ViewBindings.findChildViewById(rootView, id);
      if (iapFeaturesLayout == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception thrown by IapFeaturedItemBinding.bind
      // propagates out of this method and the later views are never checked.
      IapFeaturedItemBinding binding_iapFeaturesLayout = IapFeaturedItemBinding.bind(iapFeaturesLayout);

      // The id here is image_diamond while the field is imageDiamond, so a missing-view message
      // would show image_diamond.
      id = R.id.image_diamond;
      ImageView imageDiamond = ViewBindings.findChildViewById(rootView, id);
      if (imageDiamond == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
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

      // All eleven lookups have succeeded when control reaches this line; the root is cast to
      // ConstraintLayout, which throws ClassCastException for any other root type.
      return new DialogCloudSyncBinding((ConstraintLayout) rootView, btnClose, btnContinue,
          cancelRenewable, container, binding_iapFeaturesLayout, imageDiamond, progressBar,
          viewCenter, viewHeader, viewPremium, viewTexts);
    }
    // id still holds the value from the failed lookup, for example R.id.progressBar if that view
    // is absent, which becomes a name of the form package:id/progressBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
