/*
 * Holds typed references to the ConstraintLayout root of the menu_action_btn_ai_new_note layout
 * and to the six LinearLayout rows and two TextViews inside it. Callers either call inflate, which
 * builds the view tree and passes its root to bind, or call bind on a tree they have already
 * inflated. bind resolves every child id in a fixed order and calls the private constructor only
 * after all of them are found. Any instance that exists therefore holds all eight child
 * references. A layout that lacks one of these ids makes bind throw rather than return a partial
 * object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldebex.noteai.R;

public final class MenuActionBtnAiNewNoteBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot; its type is ConstraintLayout because bind
   * casts the given root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnAutoFormatNote;

  @NonNull
  public final LinearLayout btnChatAINote;

  @NonNull
  public final LinearLayout btnKeyPoint;

  @NonNull
  public final LinearLayout btnSpellingNote;

  @NonNull
  public final LinearLayout btnSummaryNote;

  @NonNull
  public final LinearLayout btnWritingNote;

  @NonNull
  public final TextView deleteMenuNote;

  @NonNull
  public final TextView titlePinMenu;

  /**
   * Private, so instances come only from bind or from the inflate overloads that end in bind; the
   * arguments are stored without further checks.
   */
  private MenuActionBtnAiNewNoteBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnAutoFormatNote, @NonNull LinearLayout btnChatAINote,
      @NonNull LinearLayout btnKeyPoint, @NonNull LinearLayout btnSpellingNote,
      @NonNull LinearLayout btnSummaryNote, @NonNull LinearLayout btnWritingNote,
      @NonNull TextView deleteMenuNote, @NonNull TextView titlePinMenu) {
    this.rootView = rootView;
    this.btnAutoFormatNote = btnAutoFormatNote;
    this.btnChatAINote = btnChatAINote;
    this.btnKeyPoint = btnKeyPoint;
    this.btnSpellingNote = btnSpellingNote;
    this.btnSummaryNote = btnSummaryNote;
    this.btnWritingNote = btnWritingNote;
    this.deleteMenuNote = deleteMenuNote;
    this.titlePinMenu = titlePinMenu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflated root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static MenuActionBtnAiNewNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToParent false, so the parent only supplies layout params, and then
   * adds the root itself when asked; passing true needs a non-null parent because addView is
   * called on it.
   */
  @NonNull
  public static MenuActionBtnAiNewNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.menu_action_btn_ai_new_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds the binding only when every one of the eight ids is found under rootView.
   */
  @NonNull
  public static MenuActionBtnAiNewNoteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it still names the view that was not found.
      // For example, if btnAutoFormatNote and btnChatAINote resolve but btnKeyPoint does not, the
      // block exits with id equal to R.id.btnKeyPoint and the remaining five lookups never run.
      id = R.id.btnAutoFormatNote;
      LinearLayout btnAutoFormatNote = ViewBindings.findChildViewById(rootView, id);
      if (btnAutoFormatNote == null) {
        break missingId;
      }

      id = R.id.btnChatAINote;
      LinearLayout btnChatAINote = ViewBindings.findChildViewById(rootView, id);
      if (btnChatAINote == null) {
        break missingId;
      }

      id = R.id.btnKeyPoint;
      LinearLayout btnKeyPoint = ViewBindings.findChildViewById(rootView, id);
      if (btnKeyPoint == null) {
        break missingId;
      }

      id = R.id.btnSpellingNote;
      LinearLayout btnSpellingNote = ViewBindings.findChildViewById(rootView, id);
      if (btnSpellingNote == null) {
        break missingId;
      }

      id = R.id.btnSummaryNote;
      LinearLayout btnSummaryNote = ViewBindings.findChildViewById(rootView, id);
      if (btnSummaryNote == null) {
        break missingId;
      }

      id = R.id.btnWritingNote;
      LinearLayout btnWritingNote = ViewBindings.findChildViewById(rootView, id);
      if (btnWritingNote == null) {
        break missingId;
      }

      id = R.id.deleteMenuNote;
      TextView deleteMenuNote = ViewBindings.findChildViewById(rootView, id);
      if (deleteMenuNote == null) {
        break missingId;
      }

      id = R.id.titlePinMenu;
      TextView titlePinMenu = ViewBindings.findChildViewById(rootView, id);
      if (titlePinMenu == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout, even after
      // every child has been found.
      return new MenuActionBtnAiNewNoteBinding((ConstraintLayout) rootView, btnAutoFormatNote,
          btnChatAINote, btnKeyPoint, btnSpellingNote, btnSummaryNote, btnWritingNote,
          deleteMenuNote, titlePinMenu);
    }
    // Turns the numeric id into its resource name in package:type/entry form, so the message shows
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
