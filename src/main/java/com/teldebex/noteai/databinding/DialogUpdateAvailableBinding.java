/*
 * Holds typed references to the nine views of the dialog_update_available layout, so callers can
 * reach the title, version and description texts, both buttons, the badge, the hero card, the
 * animation image and the top guideline without their own lookups. Either inflate method builds
 * the view tree and hands it to bind. bind looks up each id in a fixed order and either returns a
 * binding with every reference set or throws on the first absent view. All references are final
 * and set once, so a binding stays tied to the one tree it was built from.
 */
package com.teldebex.noteai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldebex.noteai.R;

public final class DialogUpdateAvailableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnLater;

  @NonNull
  public final AppCompatButton btnUpdateNow;

  @NonNull
  public final LinearLayout btnWhatsNewBadge;

  @NonNull
  public final Guideline guideTop;

  @NonNull
  public final CardView heroCard;

  @NonNull
  public final ImageView ivUpdateAnimation;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVersion;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private DialogUpdateAvailableBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnLater,
      @NonNull AppCompatButton btnUpdateNow, @NonNull LinearLayout btnWhatsNewBadge,
      @NonNull Guideline guideTop, @NonNull CardView heroCard, @NonNull ImageView ivUpdateAnimation,
      @NonNull TextView tvDesc, @NonNull TextView tvTitle, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.btnLater = btnLater;
    this.btnUpdateNow = btnUpdateNow;
    this.btnWhatsNewBadge = btnWhatsNewBadge;
    this.guideTop = guideTop;
    this.heroCard = heroCard;
    this.ivUpdateAnimation = ivUpdateAnimation;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateAvailableBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater gives the root no layout params from any container and attaches
    // nothing; the caller places getRoot() where it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateAvailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true, so inflate returns the
    // layout's own root rather than parent and bind receives the right view; parent is still
    // passed so the root gets layout params generated from it.
    View root = inflater.inflate(R.layout.dialog_update_available, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateAvailableBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: if btnLater and btnUpdateNow are found but btnWhatsNewBadge is not, id still holds
    // R.id.btnWhatsNewBadge when the break runs, and the lookups from guideTop through tvVersion
    // never happen.
    missingId: {
      id = R.id.btnLater;
      TextView btnLater = ViewBindings.findChildViewById(rootView, id);
      if (btnLater == null) {
        break missingId;
      }

      id = R.id.btnUpdateNow;
      AppCompatButton btnUpdateNow = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateNow == null) {
        break missingId;
      }

      id = R.id.btnWhatsNewBadge;
      LinearLayout btnWhatsNewBadge = ViewBindings.findChildViewById(rootView, id);
      if (btnWhatsNewBadge == null) {
        break missingId;
      }

      id = R.id.guideTop;
      Guideline guideTop = ViewBindings.findChildViewById(rootView, id);
      if (guideTop == null) {
        break missingId;
      }

      id = R.id.heroCard;
      CardView heroCard = ViewBindings.findChildViewById(rootView, id);
      if (heroCard == null) {
        break missingId;
      }

      id = R.id.ivUpdateAnimation;
      ImageView ivUpdateAnimation = ViewBindings.findChildViewById(rootView, id);
      if (ivUpdateAnimation == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast throws ClassCastException if rootView
      // is a different layout type.
      return new DialogUpdateAvailableBinding((ConstraintLayout) rootView, btnLater, btnUpdateNow,
          btnWhatsNewBadge, guideTop, heroCard, ivUpdateAnimation, tvDesc, tvTitle, tvVersion);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the absent view instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
