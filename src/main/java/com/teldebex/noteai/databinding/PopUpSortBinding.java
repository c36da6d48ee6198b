/*
 * Binds the pop_up_sort layout under a LinearLayout root: two option rows, each pairing a
 * container with a check icon, plus OK and cancel texts. inflate builds the tree and passes its
 * root to bind. bind resolves all six children in a fixed order and either returns a complete
 * binding or throws, naming the first missing id. Neither this class nor its methods hold any
 * selection state, so which check icon is shown is left entirely to the callers that use these
 * fields.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldebex.noteai.R;

public final class PopUpSortBinding implements ViewBinding {
  /**
   * The root is a LinearLayout, so getRoot returns that type and bind casts to it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both actions are TextViews rather than Buttons; callers attach click listeners to them
   * directly.
   */
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnOK;

  /**
   * The two check icons are independent views; nothing here keeps only one of them visible, so
   * callers must toggle both.
   */
  @NonNull
  public final ImageView checkAlphabet;

  @NonNull
  public final ImageView checkModified;

  /**
   * Row containers for the two options, separate from their icons, so a whole row can take the
   * tap.
   */
  @NonNull
  public final LinearLayout viewCheckAlphabet;

  @NonNull
  public final LinearLayout viewCheckModified;

  private PopUpSortBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnOK, @NonNull ImageView checkAlphabet, @NonNull ImageView checkModified,
      @NonNull LinearLayout viewCheckAlphabet, @NonNull LinearLayout viewCheckModified) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOK = btnOK;
    this.checkAlphabet = checkAlphabet;
    this.checkModified = checkModified;
    this.viewCheckAlphabet = viewCheckAlphabet;
    this.viewCheckModified = viewCheckModified;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopUpSortBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopUpSortBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only for layout params; attachToParent needs a non-null parent, or
    // addView fails.
    View root = inflater.inflate(R.layout.pop_up_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopUpSortBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnOK;
      TextView btnOK = ViewBindings.findChildViewById(rootView, id);
      if (btnOK == null) {
        break missingId;
      }

      // The icons are checked before their rows. For example, if checkAlphabet and
      // viewCheckAlphabet are both missing, the error names checkAlphabet.
      id = R.id.checkAlphabet;
      ImageView checkAlphabet = ViewBindings.findChildViewById(rootView, id);
      if (checkAlphabet == null) {
        break missingId;
      }

      id = R.id.checkModified;
      ImageView checkModified = ViewBindings.findChildViewById(rootView, id);
      if (checkModified == null) {
        break missingId;
      }

      id = R.id.viewCheckAlphabet;
      LinearLayout viewCheckAlphabet = ViewBindings.findChildViewById(rootView, id);
      if (viewCheckAlphabet == null) {
        break missingId;
      }

      id = R.id.viewCheckModified;
      LinearLayout viewCheckModified = ViewBindings.findChildViewById(rootView, id);
      if (viewCheckModified == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root element; any other type throws ClassCastException here.
      return new PopUpSortBinding((LinearLayout) rootView, btnCancel, btnOK, checkAlphabet,
          checkModified, viewCheckAlphabet, viewCheckModified);
    }
    // id holds the first failed lookup in the order above, turned back into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
