/*
 * Binds the menu_action_btn_flash_actions layout: a ConstraintLayout root with three LinearLayout
 * rows that callers reach as public fields. inflate builds the tree and hands its root to bind.
 * bind looks up btnEditFlashcard, btnGenerateWithAI and btnStartStudy in that order. It constructs
 * the object only when all three exist and otherwise throws with the resource name of the first
 * one absent.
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

public final class MenuActionBtnFlashActionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnEditFlashcard;

  @NonNull
  public final LinearLayout btnGenerateWithAI;

  @NonNull
  public final LinearLayout btnStartStudy;

  /**
   * Reachable only from bind, which guarantees that none of the three rows is null.
   */
  private MenuActionBtnFlashActionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnEditFlashcard, @NonNull LinearLayout btnGenerateWithAI,
      @NonNull LinearLayout btnStartStudy) {
    this.rootView = rootView;
    this.btnEditFlashcard = btnEditFlashcard;
    this.btnGenerateWithAI = btnGenerateWithAI;
    this.btnStartStudy = btnStartStudy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuActionBtnFlashActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only for layout params. Attaching happens afterwards
   * through addView, and only when attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static MenuActionBtnFlashActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.menu_action_btn_flash_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuActionBtnFlashActionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is updated before every lookup. If btnEditFlashcard is found but btnGenerateWithAI is
      // not, the break leaves id at R.id.btnGenerateWithAI and btnStartStudy is never searched.
      id = R.id.btnEditFlashcard;
      LinearLayout btnEditFlashcard = ViewBindings.findChildViewById(rootView, id);
      if (btnEditFlashcard == null) {
        break missingId;
      }

      id = R.id.btnGenerateWithAI;
      LinearLayout btnGenerateWithAI = ViewBindings.findChildViewById(rootView, id);
      if (btnGenerateWithAI == null) {
        break missingId;
      }

      id = R.id.btnStartStudy;
      LinearLayout btnStartStudy = ViewBindings.findChildViewById(rootView, id);
      if (btnStartStudy == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException.
      return new MenuActionBtnFlashActionsBinding((ConstraintLayout) rootView, btnEditFlashcard,
          btnGenerateWithAI, btnStartStudy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
