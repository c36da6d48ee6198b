/*
 * Binds the menu_flashcard_popup layout: a ConstraintLayout root with two LinearLayout rows,
 * btnDeleteMenu and btnEditMenu. inflate builds the tree and forwards the root to bind. bind finds
 * both rows, in that order, and returns a binding only if both exist. Otherwise it throws
 * NullPointerException naming the first one missing.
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

public final class MenuFlashcardPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnDeleteMenu;

  @NonNull
  public final LinearLayout btnEditMenu;

  /**
   * Private, so every instance has passed bind's lookups and holds two non-null rows.
   */
  private MenuFlashcardPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnDeleteMenu, @NonNull LinearLayout btnEditMenu) {
    this.rootView = rootView;
    this.btnDeleteMenu = btnDeleteMenu;
    this.btnEditMenu = btnEditMenu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuFlashcardPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false and adds the root to parent only when asked; asking with a
   * null parent fails at addView.
   */
  @NonNull
  public static MenuFlashcardPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.menu_flashcard_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuFlashcardPopupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // If btnDeleteMenu is absent the break happens here with id at R.id.btnDeleteMenu, and
      // btnEditMenu is never looked up.
      id = R.id.btnDeleteMenu;
      LinearLayout btnDeleteMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteMenu == null) {
        break missingId;
      }

      id = R.id.btnEditMenu;
      LinearLayout btnEditMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnEditMenu == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new MenuFlashcardPopupBinding((ConstraintLayout) rootView, btnDeleteMenu, btnEditMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
