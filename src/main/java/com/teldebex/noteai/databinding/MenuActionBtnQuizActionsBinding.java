/*
 * Binds the menu_action_btn_quiz_actions layout: a ConstraintLayout root with three LinearLayout
 * rows exposed as public fields. inflate produces the tree and forwards its root to bind. bind
 * finds btnEditQuiz, btnGenerateWithAI and btnStartQuiz in that order and builds the object only
 * when all three are present. Otherwise it throws with the resource name of the first missing one.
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

public final class MenuActionBtnQuizActionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnEditQuiz;

  @NonNull
  public final LinearLayout btnGenerateWithAI;

  @NonNull
  public final LinearLayout btnStartQuiz;

  /**
   * Private, so every instance passes through bind's checks and holds three non-null rows.
   */
  private MenuActionBtnQuizActionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnEditQuiz, @NonNull LinearLayout btnGenerateWithAI,
      @NonNull LinearLayout btnStartQuiz) {
    this.rootView = rootView;
    this.btnEditQuiz = btnEditQuiz;
    this.btnGenerateWithAI = btnGenerateWithAI;
    this.btnStartQuiz = btnStartQuiz;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuActionBtnQuizActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies only layout params during inflation; the root is added to it afterwards,
   * and only when attachToParent is true, in which case parent must not be null.
   */
  @NonNull
  public static MenuActionBtnQuizActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.menu_action_btn_quiz_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuActionBtnQuizActionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each lookup first stores its id. If btnEditQuiz and btnGenerateWithAI resolve but
      // btnStartQuiz does not, the exception names btnStartQuiz.
      id = R.id.btnEditQuiz;
      LinearLayout btnEditQuiz = ViewBindings.findChildViewById(rootView, id);
      if (btnEditQuiz == null) {
        break missingId;
      }

      id = R.id.btnGenerateWithAI;
      LinearLayout btnGenerateWithAI = ViewBindings.findChildViewById(rootView, id);
      if (btnGenerateWithAI == null) {
        break missingId;
      }

      id = R.id.btnStartQuiz;
      LinearLayout btnStartQuiz = ViewBindings.findChildViewById(rootView, id);
      if (btnStartQuiz == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a ConstraintLayout.
      return new MenuActionBtnQuizActionsBinding((ConstraintLayout) rootView, btnEditQuiz,
          btnGenerateWithAI, btnStartQuiz);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
