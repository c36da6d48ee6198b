/*
 * Binds the views of the pop_up_confirm_sign_out layout, the dialog's two buttons, image and two
 * labels under a ConstraintLayout root. inflate creates the tree from the layout resource and
 * hands the root to bind. bind resolves each child by id in a fixed order and either returns a
 * fully populated binding or throws an exception naming the first id it could not find. The
 * constructor is private and every field is final, so bind is the only way to get an instance and
 * its references never change.
 */
package com.teldebex.noteai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldebex.noteai.R;

public final class PopUpConfirmSignOutBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type is narrowed to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final AppCompatButton btnOK;

  @NonNull
  public final ImageFilterView imvPhoto;

  @NonNull
  public final TextView lbSub;

  @NonNull
  public final TextView lbTitle;

  private PopUpConfirmSignOutBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCancel,
      @NonNull AppCompatButton btnOK, @NonNull ImageFilterView imvPhoto, @NonNull TextView lbSub,
      @NonNull TextView lbTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOK = btnOK;
    this.imvPhoto = imvPhoto;
    this.lbSub = lbSub;
    this.lbTitle = lbTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopUpConfirmSignOutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no parent from which to derive layout params, and the root
    // is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopUpConfirmSignOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching, if asked for, is done separately so that bind
    // always receives the layout's own root.
    View root = inflater.inflate(R.layout.pop_up_confirm_sign_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopUpConfirmSignOutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnOK;
      // btnOK is declared as AppCompatButton while btnCancel is a plain Button. Each id must
      // resolve to a view of its declared type, or the assignment fails with a ClassCastException.
      AppCompatButton btnOK = ViewBindings.findChildViewById(rootView, id);
      if (btnOK == null) {
        break missingId;
      }

      id = R.id.imvPhoto;
      ImageFilterView imvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imvPhoto == null) {
        break missingId;
      }

      id = R.id.lbSub;
      TextView lbSub = ViewBindings.findChildViewById(rootView, id);
      if (lbSub == null) {
        break missingId;
      }

      id = R.id.lbTitle;
      TextView lbTitle = ViewBindings.findChildViewById(rootView, id);
      if (lbTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // throws ClassCastException here, even after every child was found.
      return new PopUpConfirmSignOutBinding((ConstraintLayout) rootView, btnCancel, btnOK, imvPhoto,
          lbSub, lbTitle);
    }
    // id names the first lookup that failed. For example, if only lbSub and lbTitle are missing,
    // the message reports lbSub, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
