/*
 * Binds the menu_action_btn_flash_generate layout, whose ConstraintLayout root holds one required
 * LinearLayout, btnGenerateWithAI. inflate creates the tree and passes the root to bind. bind
 * returns a binding only when that view is found, and otherwise throws NullPointerException naming
 * its id.
 */
package com.teldebex.noteai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldebex.noteai.R;

public final class MenuActionBtnFlashGenerateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnGenerateWithAI;

  private MenuActionBtnFlashGenerateBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnGenerateWithAI) {
    this.rootView = rootView;
    this.btnGenerateWithAI = btnGenerateWithAI;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuActionBtnFlashGenerateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false and then calls addView only when asked; a true flag with a
   * null parent fails at addView.
   */
  @NonNull
  public static MenuActionBtnFlashGenerateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.menu_action_btn_flash_generate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuActionBtnFlashGenerateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // With a single lookup, a break always reports btnGenerateWithAI as the missing view.
      id = R.id.btnGenerateWithAI;
      LinearLayout btnGenerateWithAI = ViewBindings.findChildViewById(rootView, id);
      if (btnGenerateWithAI == null) {
        break missingId;
      }

      // The cast rejects, with ClassCastException, any root that is not a ConstraintLayout.
      return new MenuActionBtnFlashGenerateBinding((ConstraintLayout) rootView, btnGenerateWithAI);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
