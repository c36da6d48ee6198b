/*
 * Binds the views of R.layout.ag_setting_activity. inflate builds the view tree and passes its
 * root to bind, which looks up btnBack, btnDone and listView by id in that order and wraps them
 * with the root. If a view is missing, bind stops at the first id it cannot find and throws a
 * NullPointerException naming that id. Screens then use the public fields and put getRoot() on
 * screen.
 */
package com.teldebex.noteai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldebex.noteai.R;

/**
 * Holds the views of R.layout.ag_setting_activity, the language picker: back, done and the
 * language list.
 */
public final class AgSettingActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final AppCompatButton btnDone;

  @NonNull
  public final RecyclerView listView;

  private AgSettingActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnBack, @NonNull AppCompatButton btnDone, @NonNull RecyclerView listView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnDone = btnDone;
    this.listView = listView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgSettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params from the XML are not resolved against
    // any container, and the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root here; parent only supplies its layout params. Attaching
    // happens in the next step through addView, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.ag_setting_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgSettingActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnDone;
      AppCompatButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.listView;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // The cast requires rootView to be the layout's ConstraintLayout root; the three children
      // were found below it.
      return new AgSettingActivityBinding((ConstraintLayout) rootView, btnBack, btnDone, listView);
    }
    // Reached only through a break, with id still holding the id that failed. For example, when
    // btnBack was found but btnDone was not, this names R.id.btnDone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
