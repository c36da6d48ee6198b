/*
 * Wraps the dialog_over_word_fragment layout as typed final fields. The inflate overloads end in
 * bind, which looks up seven views beneath the root in order and throws a NullPointerException
 * naming the first one that is absent. Only a full set of views produces an instance, so the
 * fields are never null.
 */
package com.teldebex.noteai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldebex.noteai.R;

public final class DialogOverWordFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout btnCancel;

  @NonNull
  public final RelativeLayout btnUpgrade;

  @NonNull
  public final CardView cardView3;

  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView txtDes;

  /**
   * Private so bind is the sole creator; the arguments arrive in the order bind passes them, which
   * is also the order of the fields, and the two RelativeLayout parameters could be swapped
   * without a compile error.
   */
  private DialogOverWordFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout btnCancel, @NonNull RelativeLayout btnUpgrade,
      @NonNull CardView cardView3, @NonNull ConstraintLayout contentView,
      @NonNull LinearLayout linearLayout4, @NonNull TextView tvDelete, @NonNull TextView txtDes) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnUpgrade = btnUpgrade;
    this.cardView3 = cardView3;
    this.contentView = contentView;
    this.linearLayout4 = linearLayout4;
    this.tvDelete = tvDelete;
    this.txtDes = txtDes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOverWordFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that uses no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOverWordFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching afterwards keeps the returned view as
    // the layout root that bind needs for its cast.
    View root = inflater.inflate(R.layout.dialog_over_word_fragment, parent, false);
    // A true flag with a null parent ends in a NullPointerException at the add.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOverWordFragmentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // The ids btn_cancel and tv_delete use underscores while their fields are camel case, so
      // renames in the layout must match these id names, not the field names.
      id = R.id.btn_cancel;
      RelativeLayout btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnUpgrade;
      RelativeLayout btnUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (btnUpgrade == null) {
        break missingId;
      }

      id = R.id.cardView3;
      CardView cardView3 = ViewBindings.findChildViewById(rootView, id);
      if (cardView3 == null) {
        break missingId;
      }

      id = R.id.contentView;
      ConstraintLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.txtDes;
      TextView txtDes = ViewBindings.findChildViewById(rootView, id);
      if (txtDes == null) {
        break missingId;
      }

      // Runs only after all seven lookups succeed; the root must itself be a ConstraintLayout or
      // the cast throws ClassCastException.
      return new DialogOverWordFragmentBinding((ConstraintLayout) rootView, btnCancel, btnUpgrade,
          cardView3, contentView, linearLayout4, tvDelete, txtDes);
    }
    // Names the first failed id, for example com.teldebex.noteai:id/txtDes when only that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
