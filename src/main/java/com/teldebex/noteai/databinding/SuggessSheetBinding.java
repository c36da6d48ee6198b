/*
 * Gives typed access to the suggess_sheet layout: a LinearLayout root holding four LinearLayouts,
 * a title TextView and four more TextViews. The inflate overloads inflate the layout unattached
 * and pass its root to bind. bind resolves the nine children by ID in order, then either
 * constructs the holder or throws for the first one missing. Fields are public and final, and are
 * set once by the private constructor.
 */
package com.teldebex.noteai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldebex.noteai.R;

public final class SuggessSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * sugg1 to sugg4 and txtSuggess1 to txtSuggess4 are separate fields bound to separate IDs, not
   * an array, so code that walks them must name each one.
   */
  @NonNull
  public final LinearLayout sugg1;

  @NonNull
  public final LinearLayout sugg2;

  @NonNull
  public final LinearLayout sugg3;

  @NonNull
  public final LinearLayout sugg4;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtSuggess1;

  @NonNull
  public final TextView txtSuggess2;

  @NonNull
  public final TextView txtSuggess3;

  @NonNull
  public final TextView txtSuggess4;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private SuggessSheetBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout sugg1,
      @NonNull LinearLayout sugg2, @NonNull LinearLayout sugg3, @NonNull LinearLayout sugg4,
      @NonNull TextView title, @NonNull TextView txtSuggess1, @NonNull TextView txtSuggess2,
      @NonNull TextView txtSuggess3, @NonNull TextView txtSuggess4) {
    this.rootView = rootView;
    this.sugg1 = sugg1;
    this.sugg2 = sugg2;
    this.sugg3 = sugg3;
    this.sugg4 = sugg4;
    this.title = title;
    this.txtSuggess1 = txtSuggess1;
    this.txtSuggess2 = txtSuggess2;
    this.txtSuggess3 = txtSuggess3;
    this.txtSuggess4 = txtSuggess4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuggessSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuggessSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the sheet's own root rather than parent.
    // Attaching happens below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.suggess_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuggessSheetBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out with id still holding its ID. For example, if the four sugg
    // containers exist but title does not, id is R.id.title and the txtSuggess views are never
    // searched.
    missingId: {
      id = R.id.sugg1;
      LinearLayout sugg1 = ViewBindings.findChildViewById(rootView, id);
      if (sugg1 == null) {
        break missingId;
      }

      id = R.id.sugg2;
      LinearLayout sugg2 = ViewBindings.findChildViewById(rootView, id);
      if (sugg2 == null) {
        break missingId;
      }

      id = R.id.sugg3;
      LinearLayout sugg3 = ViewBindings.findChildViewById(rootView, id);
      if (sugg3 == null) {
        break missingId;
      }

      id = R.id.sugg4;
      LinearLayout sugg4 = ViewBindings.findChildViewById(rootView, id);
      if (sugg4 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txtSuggess1;
      TextView txtSuggess1 = ViewBindings.findChildViewById(rootView, id);
      if (txtSuggess1 == null) {
        break missingId;
      }

      id = R.id.txtSuggess2;
      TextView txtSuggess2 = ViewBindings.findChildViewById(rootView, id);
      if (txtSuggess2 == null) {
        break missingId;
      }

      id = R.id.txtSuggess3;
      TextView txtSuggess3 = ViewBindings.findChildViewById(rootView, id);
      if (txtSuggess3 == null) {
        break missingId;
      }

      id = R.id.txtSuggess4;
      TextView txtSuggess4 = ViewBindings.findChildViewById(rootView, id);
      if (txtSuggess4 == null) {
        break missingId;
      }

      // Reached only when all nine views were found; the cast requires a LinearLayout root, else
      // ClassCastException.
      return new SuggessSheetBinding((LinearLayout) rootView, sugg1, sugg2, sugg3, sugg4, title,
          txtSuggess1, txtSuggess2, txtSuggess3, txtSuggess4);
    }
    // Builds the message from the full resource name of the missing ID, then throws an unchecked
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
