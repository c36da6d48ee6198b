/*
 * Maps the activity_security layout onto typed fields. inflate builds the tree and passes it to
 * bind, which finds eight child views by id, among them two MaterialSwitch controls and two
 * MaterialCardView cards. It then constructs the binding around the ConstraintLayout root. Lookup
 * stops at the first id missing from the tree and throws a NullPointerException with that id's
 * resource name, so a binding exists only when all eight views were found.
 */
package com.teldebex.noteai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.materialswitch.MaterialSwitch;

import com.teldebex.noteai.R;

/**
 * Holds the views of R.layout.activity_security: the passcode switch, the change-passcode card
 * and the fingerprint card with its switch.
 */
public final class ActivitySecurityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  /**
   * MaterialSwitch is a Material Components class. The view under this id must be one, or a
   * subclass, for the assignment in bind to succeed.
   */
  @NonNull
  public final MaterialSwitch switchFinger;

  @NonNull
  public final MaterialSwitch switchNewPassCode;

  @NonNull
  public final TextView titleChangePassCode;

  @NonNull
  public final TextView titleFinger;

  @NonNull
  public final TextView titleViewFinger;

  @NonNull
  public final MaterialCardView viewChangePassCode;

  @NonNull
  public final MaterialCardView viewFinger;

  /**
   * Private and called only from bind, so every field is assigned from a successful lookup.
   */
  private ActivitySecurityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnBack, @NonNull MaterialSwitch switchFinger, @NonNull MaterialSwitch switchNewPassCode, @NonNull TextView titleChangePassCode, @NonNull TextView titleFinger, @NonNull TextView titleViewFinger, @NonNull MaterialCardView viewChangePassCode, @NonNull MaterialCardView viewFinger) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.switchFinger = switchFinger;
    this.switchNewPassCode = switchNewPassCode;
    this.titleChangePassCode = titleChangePassCode;
    this.titleFinger = titleFinger;
    this.titleViewFinger = titleViewFinger;
    this.viewChangePassCode = viewChangePassCode;
    this.viewFinger = viewFinger;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySecurityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes give no layout params and the tree stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the call return the layout root, which bind needs.
    // Attaching is done by addView when requested, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_security, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySecurityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // If both switchFinger and viewFinger are missing, only switchFinger is reported. Lookups
      // run in the order written and stop at the first failure.
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.switchFinger;
      MaterialSwitch switchFinger = ViewBindings.findChildViewById(rootView, id);
      if (switchFinger == null) {
        break missingId;
      }

      id = R.id.switchNewPassCode;
      MaterialSwitch switchNewPassCode = ViewBindings.findChildViewById(rootView, id);
      if (switchNewPassCode == null) {
        break missingId;
      }

      id = R.id.titleChangePassCode;
      TextView titleChangePassCode = ViewBindings.findChildViewById(rootView, id);
      if (titleChangePassCode == null) {
        break missingId;
      }

      id = R.id.titleFinger;
      TextView titleFinger = ViewBindings.findChildViewById(rootView, id);
      if (titleFinger == null) {
        break missingId;
      }

      id = R.id.titleViewFinger;
      TextView titleViewFinger = ViewBindings.findChildViewById(rootView, id);
      if (titleViewFinger == null) {
        break missingId;
      }

      id = R.id.viewChangePassCode;
      MaterialCardView viewChangePassCode = ViewBindings.findChildViewById(rootView, id);
      if (viewChangePassCode == null) {
        break missingId;
      }

      id = R.id.viewFinger;
      MaterialCardView viewFinger = ViewBindings.findChildViewById(rootView, id);
      if (viewFinger == null) {
        break missingId;
      }

      // Reached only after all eight views resolved. Casting the root throws ClassCastException
      // unless it is a ConstraintLayout.
      return new ActivitySecurityBinding((ConstraintLayout) rootView, btnBack, switchFinger, switchNewPassCode, titleChangePassCode, titleFinger, titleViewFinger, viewChangePassCode, viewFinger);
    }
    // For a missing titleFinger, the message ends in id/titleFinger, the resource name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
