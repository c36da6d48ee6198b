/*
 * Holds typed references to the views of the translate_sheet layout: two ConstraintLayout buttons,
 * a RecyclerView, two titles and a LinearLayout. The inflate overloads inflate the layout and pass
 * the root to bind. bind searches for each view by id in declaration order and builds the binding
 * only when all six are found. Otherwise it throws, naming the first missing id.
 */
package com.teldebex.noteai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldebex.noteai.R;

public final class TranslateSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The cancel and enter buttons are typed as ConstraintLayout, so only ConstraintLayout and View
   * methods are available through them.
   */
  @NonNull
  public final ConstraintLayout btnCancel;

  @NonNull
  public final ConstraintLayout btnEnter;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleAddMainTask;

  @NonNull
  public final LinearLayout viewAddLanguage;

  private TranslateSheetBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout btnCancel, @NonNull ConstraintLayout btnEnter,
      @NonNull RecyclerView listView, @NonNull TextView title, @NonNull TextView titleAddMainTask,
      @NonNull LinearLayout viewAddLanguage) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnEnter = btnEnter;
    this.listView = listView;
    this.title = title;
    this.titleAddMainTask = titleAddMainTask;
    this.viewAddLanguage = viewAddLanguage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TranslateSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TranslateSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout root itself, which bind needs.
    // Attaching happens afterwards by hand.
    View root = inflater.inflate(R.layout.translate_sheet, parent, false);
    // A null parent together with attachToParent true throws NullPointerException on this line.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TranslateSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is assigned before each search, so a break keeps the id of the view that was not found.
    // The search covers only the descendants of rootView.
    missingId: {
      id = R.id.btnCancel;
      ConstraintLayout btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnEnter;
      ConstraintLayout btnEnter = ViewBindings.findChildViewById(rootView, id);
      if (btnEnter == null) {
        break missingId;
      }

      id = R.id.listView;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // The lookup uses the plain id title. If the layout has several views with that id, the
      // first match found below rootView is taken.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleAddMainTask;
      TextView titleAddMainTask = ViewBindings.findChildViewById(rootView, id);
      if (titleAddMainTask == null) {
        break missingId;
      }

      id = R.id.viewAddLanguage;
      LinearLayout viewAddLanguage = ViewBindings.findChildViewById(rootView, id);
      if (viewAddLanguage == null) {
        break missingId;
      }

      // This line is reached only after all six lookups succeed. The cast requires the root to be
      // a LinearLayout.
      return new TranslateSheetBinding((LinearLayout) rootView, btnCancel, btnEnter, listView,
          title, titleAddMainTask, viewAddLanguage);
    }
    // The missing id is turned into its resource name so the exception text identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
