/*
 * Binds the main_header_item layout, whose LinearLayout root holds a sort image button and a date
 * label, and exposes them as typed fields. Both inflate overloads hand the inflated root to bind.
 * bind looks up btnSort and then date, and throws naming the first id it cannot find.
 */
package com.teldebex.noteai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldebex.noteai.R;

public final class MainHeaderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnSort;

  @NonNull
  public final TextView date;

  private MainHeaderItemBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnSort,
      @NonNull TextView date) {
    this.rootView = rootView;
    this.btnSort = btnSort;
    this.date = date;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the item root rather than the parent; attaching, when asked,
    // is done by the addView that follows and needs a non-null parent.
    View root = inflater.inflate(R.layout.main_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainHeaderItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    missingId: {
      id = R.id.btnSort;
      ImageButton btnSort = ViewBindings.findChildViewById(rootView, id);
      if (btnSort == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      return new MainHeaderItemBinding((LinearLayout) rootView, btnSort, date);
    }
    // Example: with btnSort present and date absent, the second break leaves id as R.id.date, so
    // the message ends with the resource name for date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
